/*
 * Applies a name search to the bar list: it stores the key on the activity, empties the adapter
 * and asks the list to reload.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Searches the bars by name: the typed name becomes the search key and the list reloads from its
 * first page.
 */
class SearchConfirmListener implements DialogInterface.OnClickListener {
    final QiuBaListActivity activity;
    final EditText input;

    SearchConfirmListener(QiuBaListActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The trimmed text replaces any earlier key, so an empty input becomes "".
        activity.searchKey = input.getText().toString().trim();
        // Emptying the adapter first keeps rows from the old search out of the reloaded list.
        activity.adapter.clearItems();
        activity.listView.refresh();
    }
}
