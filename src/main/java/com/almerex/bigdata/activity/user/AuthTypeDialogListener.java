/*
 * Dialog click listener that passes the chosen item index straight to
 * UserAuthActivity.selectAuthOption and keeps no state besides the activity reference.
 */
package com.almerex.bigdata.activity.user;

import android.content.DialogInterface;

class AuthTypeDialogListener implements DialogInterface.OnClickListener {
    final UserAuthActivity activity;

    AuthTypeDialogListener(UserAuthActivity a) {
        activity = a;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.selectAuthOption(which);
    }
}
