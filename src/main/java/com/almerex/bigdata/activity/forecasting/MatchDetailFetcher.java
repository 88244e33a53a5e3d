/*
 * Rx step that ignores its input and emits the odds URL for the match whose id arrived in the
 * record detail activity's matchId intent extra.
 */
package com.almerex.bigdata.activity.forecasting;

import com.almerex.bigdata.network.ApiUrls;

import rx.Observable;
import rx.functions.Func1;

class MatchDetailFetcher implements Func1<String, Observable<String>> {

	final ForecastingRecordDetailActivity activity;

	MatchDetailFetcher(ForecastingRecordDetailActivity detailActivity) {
		this.activity = detailActivity;
	}

	public Observable<String> fetchMatchDetail(String s) {
		String scheduleId = activity.getIntent().getStringExtra("matchId");
		return Observable.just(ApiUrls.scoreOddsUrl(scheduleId));
	}

	@Override
	public Observable<String> call(String string) {
		return fetchMatchDetail(string);
	}
}
