/*
 * Handler that drives the trend screen. Message 859 starts an odds load, 946 refreshes the odds
 * list adapter, 1642 ends a running pull-to-refresh, and every other code is ignored.
 */
package com.almerex.bigdata.activity;

import android.os.Handler;
import android.os.Message;

class SBTrendHandler extends Handler {
    final SBTrendActivity activity;

    SBTrendHandler(SBTrendActivity sBTrendActivity) {
        this.activity = sBTrendActivity;
    }

    @Override
    public void handleMessage(Message message) {
        int i = message.what;
        if (i == 859) {
            this.activity.loadOddsAsync();
        } else if (i == 946) {
            this.activity.oddsAdapter.notifyDataSetChanged();
        } else if (i != 1642) {
        } else {
            // Ends a pull-to-refresh that was not allowed to reload yet
            if (this.activity.oddsListView.isRefreshing()) {
                // The isRefreshing check comes first, so onRefreshComplete is called only while a
                // refresh is in progress.
                this.activity.oddsListView.onRefreshComplete();
            }
        }
    }
}
