/*
 * Dialog button handler for the change screen: it dismisses the dialog and then opens the
 * ID-number editing screen through the activity's class-based launcher.
 */
package com.almerex.bigdata.activity.guess;

import android.content.DialogInterface;

class ChangeIdNumberListener implements DialogInterface.OnClickListener {
    final ChangeActivity activity;

    ChangeIdNumberListener(ChangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        this.activity.startActivityByClass(EditIDNumberActivity.class);
    }
}
