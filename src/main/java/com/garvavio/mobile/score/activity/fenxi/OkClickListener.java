/*
 * Handles a dialog button for Lq_FenXi. It saves Key_Guess_Image_Set as true, dismisses the dialog
 * and starts ManagerActivity with the extra initType set to 1. No data request is sent here.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.content.DialogInterface;
import android.content.Intent;

import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

// Marks the guess image hint as shown and opens ManagerActivity
class OkClickListener implements DialogInterface.OnClickListener {
    final Lq_FenXi owner;

    OkClickListener(Lq_FenXi activity) {
        this.owner = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        ScoreApplication.putBooleanSetting(owner, "Key_Guess_Image_Set", true);
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(owner, ManagerActivity.class);
        // The receiving activity reads initType; the value 1 is fixed for this path.
        intent.putExtra("initType", 1);
        owner.startActivity(intent);
    }
}
