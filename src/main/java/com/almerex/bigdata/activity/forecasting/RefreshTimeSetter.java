/*
 * Rx action on the record detail screen that ignores the string, stores the current time as
 * lastLoadTime, and then calls refreshList2.
 */
package com.almerex.bigdata.activity.forecasting;

import rx.functions.Action1;

class RefreshTimeSetter implements Action1<String> {

	final ForecastingRecordDetailActivity activity;

	RefreshTimeSetter(ForecastingRecordDetailActivity detailActivity) {
		this.activity = detailActivity;
	}

	public void onRefreshed(String string) {
		activity.lastLoadTime = System.currentTimeMillis();
		activity.refreshList2();
	}

	@Override
	public void call(String string) {
		onRefreshed(string);
	}
}
