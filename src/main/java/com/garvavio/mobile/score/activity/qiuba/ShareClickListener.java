/*
 * Makes sure the dataManager has rows before it shows a single-choice dialog built from them, with
 * the activity as both context and listener.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;

/**
 * The title of a category's bar list opens the category picker. The categories come with the
 * intent (typelist); onItemClick then reloads the list for the one picked.
 */
class ShareClickListener implements View.OnClickListener {
    final QiuBaListActivity activity;

    ShareClickListener(QiuBaListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The type list from the intent is loaded into the data manager only once, while it still
        // has no rows.
        if (activity.dataManager.getDataRows().size() == 0 && activity.typeList != null) {
            activity.dataManager.setRawData(activity.typeList);
        }
        // If there is still nothing to pick, for example because typelist was null, no dialog is
        // shown.
        if (activity.dataManager.getDataRows().size() == 0) {
            return;
        }
        // The activity is passed twice, as the dialog's context and as the listener that receives
        // the chosen item.
        AppUtils.showSingleChoiceDialog(activity, activity, "", activity.dataManager.getDataRows(), -1, "", null);
    }
}
