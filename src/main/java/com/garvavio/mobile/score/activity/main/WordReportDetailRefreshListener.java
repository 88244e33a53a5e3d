/*
 * Performs a manual refresh by showing the loading indicator and then calling loadDetail(true),
 * the same call the timed handler makes. It does not check the match status first.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

/** Refresh button click - refreshes report detail data. */
class WordReportDetailRefreshListener implements View.OnClickListener {
    final Lq_WordReportDetailActivity activity;

    WordReportDetailRefreshListener(Lq_WordReportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRefreshLoading();
        activity.loadDetail(true);
    }
}
