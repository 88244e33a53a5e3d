/*
 * Rx error action: a JSON syntax error is always logged under the base activity's tag, and any
 * other throwable prints a stack trace only when DEBUGGABLE is set; nothing is rethrown.
 */
package com.almerex.bigdata.activity.forecasting;

import com.garvavio.mobile.score.common.LogUtil;
import com.google.gson.JsonSyntaxException;

import rx.functions.Action1;

class JsonSyntaxErrorHandler implements Action1<Throwable> {

	final BaseForecastingActivity activity;

	JsonSyntaxErrorHandler(BaseForecastingActivity baseActivity) {
		this.activity = baseActivity;
	}

	public void handleError(Throwable throwable) {
		if (throwable instanceof JsonSyntaxException) {
			LogUtil.log(BaseForecastingActivity.TAG, "json语法错误!");
		} else if (BaseForecastingActivity.DEBUGGABLE) {
			throwable.printStackTrace();
		}
	}

	@Override
	public void call(Throwable throwable) {
		handleError(throwable);
	}
}
