/*
 * Starts the Intent returned by the activity's isMenuShowing() and then dismisses the dialog this
 * listener was built with.
 */
package com.almerex.bigdata.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

class DialogIntentClickListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final Dialog dialog;

    DialogIntentClickListener(AppBaseActivity appBaseActivity, Dialog dialog) {
        this.activity = appBaseActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        Intent isMenuShowing = this.activity.isMenuShowing();
        this.activity.startActivity(isMenuShowing);
        // The dialog is closed only after the launch call has returned.
        this.dialog.dismiss();
    }
}
