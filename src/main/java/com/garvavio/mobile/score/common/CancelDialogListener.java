/*
 * Click handler that only dismisses the dialog given at construction; the stored activity
 * reference is never read in onClick.
 */
package com.garvavio.mobile.score.common;

import android.app.Dialog;
import android.view.View;

class CancelDialogListener implements View.OnClickListener {
    final BaseActivity activity;
    final Dialog dialog;

    CancelDialogListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
