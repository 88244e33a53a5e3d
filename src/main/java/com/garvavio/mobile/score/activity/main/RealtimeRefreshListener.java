/*
 * Connects the pull-to-refresh ListView of the realtime screen to
 * Lq_RealtimeMatchActivity.onRefreshRequested, which receives every pull with no checks in
 * between.
 */
package com.garvavio.mobile.score.activity.main;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/** Pull-to-refresh listener - reloads match data. */
class RealtimeRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final Lq_RealtimeMatchActivity activity;

    RealtimeRefreshListener(Lq_RealtimeMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.onRefreshRequested();
    }
}
