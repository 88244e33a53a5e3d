/*
 * Error callback that prints the throwable's stack trace only when ForecastingActivity.DEBUGGABLE
 * is set; otherwise the error is dropped.
 */
package com.almerex.bigdata.activity.forecasting;

import rx.functions.Action1;

class DebugErrorAction implements Action1 {

    final ForecastingActivity activity;

    DebugErrorAction(ForecastingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object error) {
        logError((Throwable)error);
    }

    public void logError(Throwable error) {
        if (ForecastingActivity.DEBUGGABLE) {
            error.printStackTrace();
        }
    }
}
