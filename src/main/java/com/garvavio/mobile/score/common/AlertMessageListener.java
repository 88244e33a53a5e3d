/*
 * Click handler that dismisses the dialog it was built with, then asks the owning activity to show
 * its download dialog using the app-name string plus the title and message captured at
 * construction.
 */
package com.garvavio.mobile.score.common;

import android.app.Dialog;
import android.view.View;

import com.garvavio.mobile.score.R;

class AlertMessageListener implements View.OnClickListener {
    final BaseActivity activity;
    final Dialog dialog;
    final String title;
    final String message;

    AlertMessageListener(BaseActivity activity, Dialog dialog, String title, String message) {
        this.activity = activity;
        this.dialog = dialog;
        this.title = title;
        this.message = message;
    }

    public void onClick(View view) {
        dialog.dismiss();
        this.activity.showDownloadDialog(ResourceUtil.getString(R.string.app_name), this.title, this.message);
    }
}
