/*
 * Resets the editor's fee state from the dialog's cancel button.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;

/**
 * Cancelling the fee dialog leaves the topic free.
 */
class FeeResetListener implements DialogInterface.OnClickListener {
    final EditActivity activity;

    FeeResetListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The same three resets as the rejected-input branch of FeeInputListener, so either way
        // out of the dialog leaves amount, checkbox and label consistent.
        activity.payAmount = 0;
        activity.payMoneyCheck.setChecked(false);
        activity.payMoneyCheck.setText("设置收费");
    }
}
