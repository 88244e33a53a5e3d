/*
 * Dialog button on the login screen that opens EditPwdActivity and finishes LoginActivity, so
 * going back from the password screen does not return to login.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

class EditPwdOpenListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;

    EditPwdOpenListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivityByClass(EditPwdActivity.class);
        activity.finish();
    }
}
