package com.almerex.bigdata.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Pull-to-refresh handler. On the trend screen it limits reloads to once every 30 seconds; on
 * the real-time match screen it forwards the gesture to the activity.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final SBTrendActivity activity;
    final ZqRealtimeMatchActivity realtimeActivity;

    RefreshListener(SBTrendActivity sBTrendActivity) {
        this.activity = sBTrendActivity;
        this.realtimeActivity = null;
    }

    RefreshListener(ZqRealtimeMatchActivity zqRealtimeMatchActivity) {
        this.activity = null;
        this.realtimeActivity = zqRealtimeMatchActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        if (this.realtimeActivity != null) {
            // The activity is expected to end the refresh state itself.
            this.realtimeActivity.onRefreshRequested();
            return;
        }
        // Reload only if the last load is more than 30 seconds old
        if (this.activity.lastUpdateTime == 0 || System.currentTimeMillis() - this.activity.lastUpdateTime <= 30000) {
            // Too soon, or never loaded: after one second, message 1642 just closes the refresh
            // spinner.
            this.activity.messageHandler2.sendEmptyMessageDelayed(1642, 1000L);
        } else {
            this.activity.loadOddsAsync();
        }
    }
}
