/*
 * Dismisses the given dialog on click, for a dialog shown from a MainActivity.
 */
package com.almerex.bigdata.activity;

import android.app.Dialog;
import android.view.View;

class DismissMainDialogListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    DismissMainDialogListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
