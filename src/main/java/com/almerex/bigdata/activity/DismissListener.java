/*
 * Click listener that dismisses the given dialog and then, only when finishOnDismiss is true,
 * finishes hostActivity, so the same listener can close just the dialog or the dialog and its
 * screen.
 */
package com.almerex.bigdata.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class DismissListener implements View.OnClickListener {

    final AppBaseActivity activity;
    final Dialog dialog;

    final boolean finishOnDismiss;

    final Activity hostActivity;

    DismissListener(AppBaseActivity activity, Dialog dialog, boolean finishOnDismiss, Activity hostActivity) {
        this.activity = activity;
        this.dialog = dialog;

        this.finishOnDismiss = finishOnDismiss;
        this.hostActivity = hostActivity;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (finishOnDismiss) {
            hostActivity.finish();
        }
    }
}
