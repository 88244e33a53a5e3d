/*
 * Dialog button handler for the manager screen that dismisses the dialog first and then opens the
 * ID-number editing screen.
 */
package com.almerex.bigdata.activity.guess;

import android.content.DialogInterface;

class ManagerIdNumberListener implements DialogInterface.OnClickListener {
    final ManagerActivity activity;

    ManagerIdNumberListener(ManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.startActivityByClass(EditIDNumberActivity.class);
    }
}
