/*
 * Rx action for timer ticks that ignores the tick value and replaces the activity's
 * dataSubscription with a new one from startDataSubscription.
 */
package com.almerex.bigdata.activity.forecasting;

import rx.functions.Action1;

class TimestampUpdater implements Action1<Long> {

	final ForecastingActivity activity;

	TimestampUpdater(ForecastingActivity forecastingActivity) {
		this.activity = forecastingActivity;
	}

	public void updateTimestamp(Long timestamp) {
		activity.dataSubscription = activity.startDataSubscription();
	}

	@Override
	public void call(Long t) {
		updateTimestamp(t);
	}
}
