/*
 * Stores a trimmed keyword on QiuBaSettingActivity and asks its list to reload.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Searches the bar's members by user name: the typed name becomes the keyword of the member
 * list, which reloads from its first page.
 */
class SettingDialogListener implements DialogInterface.OnClickListener {
    final QiuBaSettingActivity activity;
    final EditText input;

    SettingDialogListener(QiuBaSettingActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Only the keyword and a refresh are applied; the adapter is not emptied here.
        activity.keyword = input.getText().toString().trim();
        activity.listView.refresh();
    }
}
