/*
 * Dialog button handler that dismisses the clicked dialog, then calls cancel(true) on the download
 * task captured at construction; the button index is ignored.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;

class CancelTaskListener implements DialogInterface.OnClickListener {
    final BaseActivity activity;
    final BaseActivity.DownloadTask task;

    CancelTaskListener(BaseActivity activity, BaseActivity.DownloadTask task) {
        this.activity = activity;
        this.task = task;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        task.cancel(true);
    }
}
