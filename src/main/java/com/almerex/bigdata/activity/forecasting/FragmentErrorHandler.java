/*
 * Error callback for the fragment's subscriptions. A Gson JsonSyntaxException is logged as an info
 * line under the fragment's tag whatever the debug flag says. Any other throwable prints its stack
 * trace only when ForecastingFragment.isDebuggable is set.
 */
package com.almerex.bigdata.activity.forecasting;

import com.garvavio.mobile.score.common.LogUtil;
import com.google.gson.JsonSyntaxException;

import rx.functions.Action1;

class FragmentErrorHandler implements Action1 {

    final ForecastingFragment fragment;

    FragmentErrorHandler(ForecastingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object error) {
        handleError((Throwable)error);
    }

    public void handleError(Throwable error) {
        if (error instanceof JsonSyntaxException) {
            LogUtil.info(ForecastingFragment.TAG, "json语法错误!");
        } else if (ForecastingFragment.isDebuggable) {
            error.printStackTrace();
        }
    }
}
