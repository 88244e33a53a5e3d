/*
 * Maps the stream of errors to a stream of delays through RetryDelayFunc, so each error gets one
 * ten-second timer. The fragment reaches RetryDelayFunc through this object's field.
 */
package com.almerex.bigdata.activity.forecasting;

import rx.Observable;
import rx.functions.Func1;

class RetryWhenFunc implements Func1 {

    final ForecastingFragment fragment;

    RetryWhenFunc(ForecastingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call(Object obs) {
        return buildRetry((Observable<? extends Throwable>)obs);
    }

    public Observable<?> buildRetry(Observable<? extends Throwable> errors) {
        return errors.flatMap(new RetryDelayFunc(this));
    }
}
