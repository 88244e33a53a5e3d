/*
 * Button handler that closes the dialog it was built with; the click does not touch the stored
 * activity.
 */
package com.almerex.bigdata.activity;

import android.app.Dialog;
import android.view.View;

class DialogDismissClickListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final Dialog dialog;

    DialogDismissClickListener(AppBaseActivity appBaseActivity, Dialog dialog) {
        this.activity = appBaseActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
