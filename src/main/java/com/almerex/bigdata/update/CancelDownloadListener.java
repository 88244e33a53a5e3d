/*
 * Cancel button of the download dialog: dismisses it and cancels the DownloadTask with
 * interruption allowed, so the task's loop deletes the partial file.
 */
package com.almerex.bigdata.update;

import android.content.DialogInterface;

final class CancelDownloadListener implements DialogInterface.OnClickListener {
    final AppUpdater.DownloadTask task;
    CancelDownloadListener(AppUpdater.DownloadTask task) {
        this.task = task;
    }
    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
        task.cancel(true);
    }
}
