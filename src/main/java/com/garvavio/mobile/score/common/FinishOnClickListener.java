/*
 * Dialog button handler that dismisses the dialog before finishing the owning activity; the button
 * index is not examined.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

class FinishOnClickListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;

    FinishOnClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        activity.finish();
    }
}
