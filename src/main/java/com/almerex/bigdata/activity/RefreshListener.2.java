package com.almerex.bigdata.activity;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Forwards a pull-to-refresh gesture on the list to the activity.
 */
class RefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ZqRealtimeMatchActivity activity;

    RefreshListener(ZqRealtimeMatchActivity zqRealtimeMatchActivity) {
        this.activity = zqRealtimeMatchActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // The activity is expected to end the refresh state itself.
        activity.onRefreshRequested();
    }
}
