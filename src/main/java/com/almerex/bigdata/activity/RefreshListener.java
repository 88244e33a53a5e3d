package com.almerex.bigdata.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler that limits reloads to once every 30 seconds.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SBTrendActivity activity;

    RefreshListener(SBTrendActivity sBTrendActivity) {
        this.activity = sBTrendActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Reload only if the last load is more than 30 seconds old
        if (this.activity.lastLoadTime == 0 || System.currentTimeMillis() - this.activity.lastLoadTime <= 30000) {
            // Too soon, or never loaded: after one second, message 1642 just closes the refresh
            // spinner.
            this.activity.messageHandler2.sendEmptyMessageDelayed(1642, 1000L);
        } else {
            this.activity.loadOddsAsync();
        }
    }
}
