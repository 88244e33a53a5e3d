/*
 * Closes the dialog and then opens LoginActivity through the object returned by
 * MainApplication.acquireWakeLock(), with the activity as the starting context.
 */
package com.almerex.bigdata.activity;

import android.app.Dialog;
import android.view.View;

import com.almerex.bigdata.activity.guess.LoginActivity;
import com.almerex.bigdata.base.MainApplication;

class LoginDialogClickListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final Dialog dialog;

    LoginDialogClickListener(AppBaseActivity appBaseActivity, Dialog dialog) {
        this.activity = appBaseActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
        // The dismiss comes first, so the dialog is gone before the login screen starts.
        MainApplication.acquireWakeLock().startActivity(this.activity, LoginActivity.class, null, false);
    }
}
