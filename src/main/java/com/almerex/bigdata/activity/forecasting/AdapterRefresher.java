/*
 * Rx callback that ignores the emitted string and tells the activity's adapter its data changed,
 * so the list redraws.
 */
package com.almerex.bigdata.activity.forecasting;

import rx.functions.Action1;

class AdapterRefresher implements Action1<String> {

	final ForecastingActivity activity;

	AdapterRefresher(ForecastingActivity forecastingActivity) {
		this.activity = forecastingActivity;
	}

	public void refreshAdapter(String s) {
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void call(String t) {
		refreshAdapter(t);
	}
}
