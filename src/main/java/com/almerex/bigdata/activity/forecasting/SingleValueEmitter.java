/*
 * OnSubscribe that emits the value 1 to each new subscriber; DataFetcher does its cache work only
 * when it receives 1.
 */
package com.almerex.bigdata.activity.forecasting;

import rx.Observable;
import rx.Subscriber;

class SingleValueEmitter implements Observable.OnSubscribe<Integer> {

	final BaseForecastingActivity activity;

	SingleValueEmitter(BaseForecastingActivity baseActivity) {
		this.activity = baseActivity;
	}

	public void emitOne(Subscriber<? super Integer> subscriber) {
		subscriber.onNext(1);
	}

	@Override
	public void call(Subscriber<? super Integer> subscriber) {
		emitOne(subscriber);
	}
}
