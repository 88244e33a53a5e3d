/*
 * Dialog button handler that records the "Key_Guess_Image_Set" setting as true, closes the dialog
 * and opens ManagerActivity with the extra "initType" set to 1.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;

import android.content.DialogInterface;
import android.content.Intent;

import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

class GuessManagerClickListener implements DialogInterface.OnClickListener {

    final Zq_FenXi fenxiActivity;

    GuessManagerClickListener(Zq_FenXi fenxiActivity) {
        this.fenxiActivity = fenxiActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The setting is written before the dialog closes, the same first step
        // GuessSetConfirmListener takes, so either button marks it set.
        ScoreApplication.putBooleanSetting(fenxiActivity, "Key_Guess_Image_Set", true);
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(fenxiActivity, ManagerActivity.class);
        intent.putExtra("initType", 1);
        fenxiActivity.startActivity(intent);
    }
}
