/*
 * Dialog button handler that dismisses the dialog and then starts LoginActivity from the held
 * AppBaseActivity; unlike the other listeners here it leaves the current activity open.
 */
package com.almerex.bigdata.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.almerex.bigdata.activity.guess.LoginActivity;

class LoginRedirectListener implements DialogInterface.OnClickListener {
    final AppBaseActivity activity;

    LoginRedirectListener(AppBaseActivity appBaseActivity) {
        this.activity = appBaseActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.startActivity(new Intent(this.activity, LoginActivity.class));
    }
}
