/*
 * An error callback for Rx subscriptions that only prints the throwable's stack trace. It shows
 * nothing to the user and does not retry.
 */
package com.almerex.bigdata.activity.forecasting;

class PrintErrorAction implements rx.functions.Action1 {
    final com.almerex.bigdata.activity.common.RXBaseActivity activity;

    PrintErrorAction(com.almerex.bigdata.activity.common.RXBaseActivity forecastingRecordActivity) {
        this.activity = forecastingRecordActivity;
    }

    @Override
    public void call(Object obj) {
        printError((Throwable) obj);
    }

    public void printError(Throwable th) {
        th.printStackTrace();
    }
}
