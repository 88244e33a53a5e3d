/*
 * Closes the dialog it was built with whenever the view is clicked; nothing else changes.
 */
package com.almerex.bigdata.activity;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final Dialog dialog;

    DismissClickListener(AppBaseActivity appBaseActivity, Dialog dialog) {
        this.activity = appBaseActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
