/*
 * Handles each error of the stream built by RetryWhenFunc. It logs the error, logs the fragment's
 * loadState and then increments it, and returns a ten-second timer. For example, the first error
 * logs 0 and leaves loadState at 1.
 */
package com.almerex.bigdata.activity.forecasting;

import java.util.concurrent.TimeUnit;

import com.garvavio.mobile.score.common.LogUtil;

import rx.Observable;
import rx.functions.Func1;

class RetryDelayFunc implements Func1 {

    final RetryWhenFunc owner;

    RetryDelayFunc(RetryWhenFunc owner) {
        this.owner = owner;
    }

    @Override
    public Object call(Object error) {
        return delayRetry((Throwable)error);
    }

    public Observable<?> delayRetry(Throwable error) {
        LogUtil.error(error.toString());
        LogUtil.info(ForecastingFragment.TAG, "重试次数: " + (owner.fragment.loadState++));
        return Observable.timer(10L, TimeUnit.SECONDS);
    }
}
