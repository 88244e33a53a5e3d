/*
 * Rx step that splits a successful response and passes each section to the activity's parsers,
 * then emits success. Error markers and empty text pass through unchanged, and fewer than four
 * sections emit an empty string.
 */
package com.almerex.bigdata.activity.forecasting;

import android.text.TextUtils;

import rx.Observable;
import rx.functions.Func1;

class ResultParser implements Func1<String, Observable<String>> {

	final ForecastingActivity activity;

	ResultParser(ForecastingActivity forecastingActivity) {
		this.activity = forecastingActivity;
	}

	public Observable<String> parseResult(String string) {
		if ("NETWORK_ERROR".equals(string) || "SERVER_ERROR".equals(string) || TextUtils.isEmpty(string)) {
			return Observable.just(string);
		}
		// The response holds four '$'-separated sections
		String[] results = string.split("\\$", -1);
		if (results.length < 4) {
			return Observable.just("");
		}
		activity.parseLeagues(results[0]);
		activity.parseTeams(results[1]);
		activity.applyMatchData(results[2]);
		activity.updateTopMatches();
		activity.parseMatches(results[3]);
		return Observable.just("success");
	}

	@Override
	public Observable<String> call(String t) {
		return parseResult(t);
	}
}
