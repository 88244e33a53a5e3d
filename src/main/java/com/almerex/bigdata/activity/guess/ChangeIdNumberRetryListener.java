/*
 * Dismisses the dialog it is attached to, then opens EditIDNumberActivity from the change screen
 * so the ID number can be edited.
 */
package com.almerex.bigdata.activity.guess;

import android.content.DialogInterface;

class ChangeIdNumberRetryListener implements DialogInterface.OnClickListener {
    final ChangeActivity activity;

    ChangeIdNumberRetryListener(ChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.startActivityByClass(EditIDNumberActivity.class);
    }
}
