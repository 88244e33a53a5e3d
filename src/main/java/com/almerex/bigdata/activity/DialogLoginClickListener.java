/*
 * Button handler that closes its dialog, then opens LoginActivity from the stored activity with no
 * extras. It does this through the object that MainApplication.acquireWakeLock() returns.
 */
package com.almerex.bigdata.activity;

import android.app.Dialog;
import android.view.View;

import com.almerex.bigdata.activity.guess.LoginActivity;
import com.almerex.bigdata.base.MainApplication;

class DialogLoginClickListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final Dialog dialog;

    DialogLoginClickListener(AppBaseActivity appBaseActivity, Dialog dialog) {
        this.activity = appBaseActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        MainApplication.acquireWakeLock().startActivity(this.activity, LoginActivity.class, null, false);
    }
}
