/*
 * Dismisses the dialog passed at construction when the bound view is clicked, leaving the activity
 * itself open.
 */
package com.almerex.bigdata.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final Dialog dialog;

    DismissDialogListener(AppBaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
