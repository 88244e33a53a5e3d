/*
 * Rx step that ignores its input string and emits the schedule list URL for the current user's id,
 * with both remaining arguments fixed at 0.
 */
package com.almerex.bigdata.activity.forecasting;

import com.almerex.bigdata.network.ApiUrls;

import rx.Observable;
import rx.functions.Func1;

class ForecastingFetcher implements Func1<String, Observable<String>> {

	final ForecastingActivity activity;

	ForecastingFetcher(ForecastingActivity forecastingActivity) {
		this.activity = forecastingActivity;
	}

	public Observable<String> fetchForecasting(String s) {
		String url = ApiUrls.scoreScheduleListUrl(activity.getCurrentUser().getUserId(), 0, 0);
		return Observable.just(url);
	}

	@Override
	public Observable<String> call(String t) {
		return fetchForecasting(t);
	}
}
