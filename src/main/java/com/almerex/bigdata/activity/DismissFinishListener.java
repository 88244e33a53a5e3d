/*
 * Closes the dialog and then finishes the target activity, which need not be the same object as
 * the stored activity.
 */
package com.almerex.bigdata.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

class DismissFinishListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final Dialog dialog;
    final Activity target;

    DismissFinishListener(AppBaseActivity activity, Dialog dialog, Activity target) {
        this.activity = activity;
        this.dialog = dialog;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so its window is closed before the target activity goes
        // away.
        dialog.dismiss();
        target.finish();
    }
}
