/*
 * Dialog button handler that dismisses the dialog, calls resetPendingState, and only then calls
 * fetchFromServer(false), so the fetch runs after the reset.
 */
package com.almerex.bigdata.activity;

import android.content.DialogInterface;

class ZqGoingOddsResetListener implements DialogInterface.OnClickListener {
    final ZqGoingOddsActivity activity;

    ZqGoingOddsResetListener(ZqGoingOddsActivity zqGoingOddsActivity) {
        this.activity = zqGoingOddsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.resetPendingState();
        this.activity.fetchFromServer(false);
    }
}
