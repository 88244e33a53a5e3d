/*
 * Click handler that dismisses the dialog captured at construction, whatever view was clicked; the
 * activity field is kept but not read.
 */
package com.garvavio.mobile.score.common;

import android.app.Dialog;
import android.view.View;

class HideDialogListener implements View.OnClickListener {
    final BaseActivity activity;
    final Dialog dialog;

    HideDialogListener(BaseActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
