/*
 * Dialog button handler that closes the dialog and then asks the change screen to send its change
 * request through sendChangeRequest.
 */
package com.almerex.bigdata.activity.guess;

import android.content.DialogInterface;

class ChangeRetryListener implements DialogInterface.OnClickListener {
    final ChangeActivity activity;

    ChangeRetryListener(ChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.sendChangeRequest();
    }
}
