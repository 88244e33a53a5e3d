/*
 * Dialog button handler that dismisses the dialog and then starts LoginActivity from the owning
 * activity with an explicit intent; the button index is ignored.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;
import android.content.Intent;

import com.garvavio.mobile.score.activity.guess.LoginActivity;

class LoginRedirectListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    LoginRedirectListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        Intent intent;
        dialogInterface.dismiss();
        intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
    }
}
