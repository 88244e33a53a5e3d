/*
 * Dialog button handler that closes the activity held by its LoginResultListener owner; it is the
 * negative choice of the password-change prompt built there.
 */
package com.almerex.bigdata.activity;

import android.content.DialogInterface;

class FinishListener implements DialogInterface.OnClickListener {
    final LoginResultListener owner;

    FinishListener(LoginResultListener loginResultListener) {
        this.owner = loginResultListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.owner.activity.finish();
    }
}
