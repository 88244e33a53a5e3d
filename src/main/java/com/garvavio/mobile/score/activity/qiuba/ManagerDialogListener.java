/*
 * Closes the editor from a dialog button and reports success to whatever screen started it.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;

/**
 * Closes the editor once a shared post has been sent and its reply read.
 */
class ManagerDialogListener implements DialogInterface.OnClickListener {
    final EditActivity activity;

    ManagerDialogListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The result has to be set before finish() so the starting activity receives RESULT_OK.
        activity.setResult(android.app.Activity.RESULT_OK);
        activity.finish();
    }
}
