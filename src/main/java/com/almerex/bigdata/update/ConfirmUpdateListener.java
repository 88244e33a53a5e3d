/*
 * Confirm button of the update dialog: closes it, then calls AppUpdater.showDownloadDialog with
 * the app name as title to download the given URL into the given file name. The fields are
 * captured when the dialog is built, so the URL already includes any channel directory.
 */
package com.almerex.bigdata.update;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.garvavio.mobile.score.common.ResourceUtil;
import com.almerex.bigdata.R;

final class ConfirmUpdateListener implements View.OnClickListener {
    final Dialog dialog;
    final Context context;
    final String fileName;
    final String downloadUrl;

    ConfirmUpdateListener(Dialog dialog, Context context, String fileName, String downloadUrl) {
        this.dialog = dialog;
        this.context = context;
        this.fileName = fileName;
        this.downloadUrl = downloadUrl;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        AppUpdater.showDownloadDialog(context, ResourceUtil.getString(R.string.app_name), fileName, downloadUrl);
    }
}
