/*
 * On a pull-to-refresh gesture, either resubscribes the activity's data stream or, when the data
 * is recent, only closes the spinner one second later through DelayedRefreshAction and
 * ListRefreshTask.
 */
package com.almerex.bigdata.activity.forecasting;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.concurrent.TimeUnit;

class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {
    final ForecastingRecordActivity activity;

    PullRefreshListener(ForecastingRecordActivity forecastingRecordActivity) {
        this.activity = forecastingRecordActivity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // reload only if the last load is older than a minute or the selected day changed
        if (activity.lastLoadTime == 0L || System.currentTimeMillis() - activity.lastLoadTime >= 60000L || activity.selectedIndex != activity.previousIndex) {
            // A lastLoadTime of 0 means nothing has loaded yet, which forces a load. For example,
            // a load 30 seconds ago with the same day still selected skips this branch.
            activity.subscription = activity.dataObservable.subscribe(activity.dataSubscriber);
        } else {
            // The timer's single tick goes to DelayedRefreshAction, which posts the
            // spinner-closing task to the handler.
            rx.Observable.timer(1000L, TimeUnit.MILLISECONDS).subscribe(new DelayedRefreshAction(this));
        }
    }
}
