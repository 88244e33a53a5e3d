/*
 * On each timer tick, starts a new polling subscription through subscribePolling. It stores that
 * subscription in reloadSubscription, replacing the reference held before.
 */
package com.almerex.bigdata.activity.forecasting;

class TimestampAction implements rx.functions.Action1 {
    final ForecastingFragment fragment;

    TimestampAction(ForecastingFragment forecastingFragment) {
        this.fragment = forecastingFragment;
    }

    @Override
    public void call(Object obj) {
        onTick((Long) obj);
    }

    public void onTick(Long l) {
        fragment.reloadSubscription = fragment.subscribePolling();
    }
}
