/*
 * Per-error step for RetryHandler: it logs the error, logs the activity's currentMode before
 * incrementing it, and returns a timer that fires once after 10 seconds.
 */
package com.almerex.bigdata.activity.forecasting;

import com.garvavio.mobile.score.common.LogUtil;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class RetryDelayer implements Func1<Throwable, Observable<?>> {

	final RetryHandler retryHandler;

	RetryDelayer(RetryHandler parentRetryHandler) {
		retryHandler = parentRetryHandler;
	}

	public Observable<?> logAndDelay(Throwable localThrowable) {
		LogUtil.e(localThrowable.toString());
		LogUtil.log(ForecastingActivity.TAG, "重试次数: " + retryHandler.activity.currentMode++);
		return Observable.timer(10, TimeUnit.SECONDS);
	}

	@Override
	public Observable<?> call(Throwable t) {
		return logAndDelay(t);
	}
}
