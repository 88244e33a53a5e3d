/*
 * Forwards each pull-to-refresh gesture on the football realtime match list to the activity's
 * onRefreshRequested; the refresh view argument is not used.
 */
package com.garvavio.mobile.score.activity.main;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RealtimeMatchRefreshListener2 implements PullToRefreshBase.OnRefreshListener<ListView> {

    final Zq_RealtimeMatchActivity activity;

    RealtimeMatchRefreshListener2(Zq_RealtimeMatchActivity a) {
        activity = a;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.onRefreshRequested();
    }
}
