/*
 * Dialog button handler that dismisses the dialog, then opens ChangeActivity through the
 * activity's startActivityByClass. The button index argument is not used.
 */
package com.almerex.bigdata.activity;

import android.content.DialogInterface;

import com.almerex.bigdata.activity.guess.ChangeActivity;

class ZqGoingOddsChangeListener implements DialogInterface.OnClickListener {
    final ZqGoingOddsActivity activity;

    ZqGoingOddsChangeListener(ZqGoingOddsActivity zqGoingOddsActivity) {
        this.activity = zqGoingOddsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.startActivityByClass(ChangeActivity.class);
    }
}
