/*
 * When the dialog is confirmed, dismisses it and sends the user from ChangeActivity to
 * EditIDNumberActivity via startActivityByClass.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

class IdentityVerifyListener implements DialogInterface.OnClickListener {
    IdentityVerifyListener(ChangeActivity activity) {
        this.activity = activity;
    }

    final ChangeActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivityByClass(EditIDNumberActivity.class);
    }
}
