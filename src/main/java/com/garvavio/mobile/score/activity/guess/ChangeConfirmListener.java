/*
 * Confirm button of a dialog on ChangeActivity: it closes the dialog, then calls the activity's
 * sendChangeRequest, which makes the request itself.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

class ChangeConfirmListener implements DialogInterface.OnClickListener {

    final ChangeActivity activity;

    ChangeConfirmListener(ChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.sendChangeRequest();
    }
}
