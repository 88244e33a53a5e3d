/*
 * An OnSubscribe that emits the single code 1 to each subscriber and calls neither onCompleted nor
 * onError. The chain therefore starts with 1, the code on which DetailMapper decides whether to
 * fetch.
 */
package com.almerex.bigdata.activity.forecasting;

import rx.Subscriber;

class LoadDetailAction implements rx.Observable.OnSubscribe {
    final ForecastingFragment fragment;

    LoadDetailAction(ForecastingFragment forecastingFragment) {
        this.fragment = forecastingFragment;
    }

    @Override
    public void call(Object obj) {
        emitValue((Subscriber<? super Integer>) obj);
    }

    public void emitValue(Subscriber<? super Integer> subscriber) {
        subscriber.onNext(1);
    }
}
