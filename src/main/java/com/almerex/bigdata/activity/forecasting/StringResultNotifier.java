/*
 * Rx action that ignores the incoming string and calls notifyDataSetChanged on the activity's
 * adapter, so the visible rows rebind.
 */
package com.almerex.bigdata.activity.forecasting;

import rx.functions.Action1;

class StringResultNotifier implements Action1<String> {

	final ForecastingActivity activity;

	StringResultNotifier(ForecastingActivity forecastingActivity) {
		this.activity = forecastingActivity;
	}

	public void notifyAdapter(String s) {
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void call(String t) {
		notifyAdapter(t);
	}
}
