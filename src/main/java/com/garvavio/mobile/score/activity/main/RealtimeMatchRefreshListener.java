/*
 * Forwards a pull-to-refresh gesture on the realtime match list to the activity's
 * onRefreshRequested, which handles the reload.
 */
package com.garvavio.mobile.score.activity.main;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class RealtimeMatchRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
	final Wq_RealtimeMatchActivity activity;

	RealtimeMatchRefreshListener(Wq_RealtimeMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.onRefreshRequested();
	}
}
