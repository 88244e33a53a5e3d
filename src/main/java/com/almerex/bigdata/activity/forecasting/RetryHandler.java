/*
 * Maps a stream of errors to a stream of signals by flat-mapping each error through a new
 * RetryDelayer, which logs it and emits after ten seconds.
 */
package com.almerex.bigdata.activity.forecasting;

import rx.Observable;
import rx.functions.Func1;

class RetryHandler implements Func1<Observable<? extends Throwable>, Observable<?>> {

	final ForecastingActivity activity;

	RetryHandler(ForecastingActivity forecastingActivity) {
		this.activity = forecastingActivity;
	}

	public Observable<?> retryOnError(Observable<? extends Throwable> errorObs) {
		return errorObs.flatMap(new RetryDelayer(this));
	}

	@Override
	public Observable<?> call(Observable<? extends Throwable> t) {
		return retryOnError(t);
	}
}
