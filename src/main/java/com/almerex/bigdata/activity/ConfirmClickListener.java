/*
 * Confirms a dialog choice: it closes the dialog, shows the activity's refresh spinner and asks
 * the DataLoader for a ranking using the index and two strings fixed at construction.
 */
package com.almerex.bigdata.activity;

import android.app.Dialog;
import android.view.View;

import com.almerex.bigdata.mvp.DataLoader;

class ConfirmClickListener implements View.OnClickListener {
    final String extra;
    final AppBaseActivity activity;
    final Dialog dialog;
    final DataLoader callback;
    final int index;
    final String value;

    ConfirmClickListener(AppBaseActivity appBaseActivity, Dialog dialog, DataLoader dataLoader, int i, String str, String str2) {
        this.activity = appBaseActivity;
        this.dialog = dialog;
        this.callback = dataLoader;
        this.index = i;
        this.value = str;
        this.extra = str2;
    }

    public void onClick(View view) {
        // The dialog is dismissed and the spinner shown before loadRank, so the loading state is
        // already visible while the request runs.
        this.dialog.dismiss();
        this.activity.showRefreshLoading();
        this.callback.loadRank(this.index, this.value, this.extra);
    }
}
