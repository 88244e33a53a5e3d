/*
 * Rx step that discards whatever integer arrives and always emits 2, so the next stage sees the
 * same code whatever the input.
 */
package com.almerex.bigdata.activity.forecasting;

import rx.Observable;
import rx.functions.Func1;

class RefreshStateEmitter implements Func1<Integer, Observable<Integer>> {

	final BaseForecastingActivity activity;

	RefreshStateEmitter(BaseForecastingActivity baseActivity) {
		this.activity = baseActivity;
	}

	public Observable<Integer> emitRefreshState(Integer startValue) {
		return Observable.just(Integer.valueOf(2));
	}

	@Override
	public Observable<Integer> call(Integer t) {
		return emitRefreshState(t);
	}
}
