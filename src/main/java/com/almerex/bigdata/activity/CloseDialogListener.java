/*
 * Dismisses the dialog given at construction whenever the bound view is clicked; each click calls
 * dismiss on that same Dialog instance.
 */
package com.almerex.bigdata.activity;

import android.app.Dialog;
import android.view.View;

class CloseDialogListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final Dialog dialog;

    CloseDialogListener(AppBaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
