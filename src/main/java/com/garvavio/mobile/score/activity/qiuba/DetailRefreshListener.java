/*
 * A confirm button that shows the detail screen's loading state, then asks its dataManager for a
 * join request on the current bar with the flag set to true.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;

/**
 * Confirms a moderator's resignation: the bar is left, which ends the moderator role too. The reply comes back tagged "unjoin".
 */
class DetailRefreshListener implements DialogInterface.OnClickListener {
    final QiuBaDetailActivity activity;

    DetailRefreshListener(QiuBaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed before the request so the loading state is not hidden behind it.
        dialog.dismiss();
        activity.showRefreshLoading();
        activity.dataManager.requestJoin(activity, activity.qiubaId, true);
    }
}
