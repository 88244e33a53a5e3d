/*
 * Dialog button that finishes LoginActivity; it does not dismiss the dialog itself.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

class LoginCancelListener implements DialogInterface.OnClickListener {

    final LoginActivity activity;

    LoginCancelListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
