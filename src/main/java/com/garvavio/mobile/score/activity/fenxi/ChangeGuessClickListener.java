/*
 * Dialog button handler that closes the dialog and then opens ChangeActivity through the
 * activity's startActivityByClass helper; GotoChangeClickListener reaches the same screen with an
 * explicit Intent.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;

import android.content.DialogInterface;

import com.garvavio.mobile.score.activity.guess.ChangeActivity;

class ChangeGuessClickListener implements DialogInterface.OnClickListener {

    final Zq_FenXi fenxiActivity;

    ChangeGuessClickListener(Zq_FenXi fenxiActivity) {
        this.fenxiActivity = fenxiActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fenxiActivity.startActivityByClass(ChangeActivity.class);
    }
}
