/*
 * Rx action that opens ForecastingRecordActivity through the activity's startActivityByClass. call
 * forwards to openForecastingRecordActivity, and the Void argument is not used.
 */
package com.almerex.bigdata.activity;

import com.almerex.bigdata.activity.forecasting.ForecastingRecordActivity;

import rx.functions.Action1;

class MoreForecastingListener implements Action1<Void> {
    final MoreActivity activity;

    MoreForecastingListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void call(Void v) {
        openForecastingRecordActivity(v);
    }

    public void openForecastingRecordActivity(Void v) {
        this.activity.startActivityByClass(ForecastingRecordActivity.class);
    }
}
