/*
 * A confirm button that makes the same call as DetailRefreshListener: show loading, then a join
 * request for activity.qiubaId with the flag true.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;

/**
 * Confirms leaving the bar. The reply comes back tagged "unjoin".
 */
class DetailRetryListener implements DialogInterface.OnClickListener {
    final QiuBaDetailActivity activity;

    DetailRetryListener(QiuBaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The bar id is read when the button is clicked, not when the listener is built.
        activity.showRefreshLoading();
        activity.dataManager.requestJoin(activity, activity.qiubaId, true);
    }
}
