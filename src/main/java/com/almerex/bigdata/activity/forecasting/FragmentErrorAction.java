/*
 * Error callback for the fragment that prints the throwable's stack trace only when
 * ForecastingFragment.isDebuggable is set; otherwise the error is discarded.
 */
package com.almerex.bigdata.activity.forecasting;

import rx.functions.Action1;

class FragmentErrorAction implements Action1 {

    final ForecastingFragment fragment;

    FragmentErrorAction(ForecastingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object error) {
        logError((Throwable)error);
    }

    public void logError(Throwable error) {
        if (ForecastingFragment.isDebuggable) {
            error.printStackTrace();
        }
    }
}
