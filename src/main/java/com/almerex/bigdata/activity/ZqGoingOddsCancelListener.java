package com.almerex.bigdata.activity;

import android.content.DialogInterface;

/**
 * Dialog button that dismisses the dialog and fetches again with false.
 */
class ZqGoingOddsCancelListener implements DialogInterface.OnClickListener {
    final ZqGoingOddsActivity activity;

    ZqGoingOddsCancelListener(ZqGoingOddsActivity zqGoingOddsActivity) {
        this.activity = zqGoingOddsActivity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        this.activity.fetchFromServer(false);
    }
}
