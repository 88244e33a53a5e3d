/*
 * On each timer tick, switches the activity's pull-to-refresh list view into its refreshing state.
 * The tick's value is ignored.
 */
package com.almerex.bigdata.activity.forecasting;

class PeriodicRefreshAction implements rx.functions.Action1 {
    final ForecastingRecordActivity activity;

    PeriodicRefreshAction(ForecastingRecordActivity forecastingRecordActivity) {
        this.activity = forecastingRecordActivity;
    }

    @Override
    public void call(Object obj) {
        triggerRefresh((Long) obj);
    }

    public void triggerRefresh(Long l) {
        activity.listView.setRefreshing();
    }
}
