/*
 * Subscriber callback that ignores the emitted string and has the activity rebind its views, so
 * any emission causes a redraw.
 */
package com.almerex.bigdata.activity.forecasting;

import rx.functions.Action1;

class RefreshAction implements Action1 {

    final ForecastingActivity activity;

    RefreshAction(ForecastingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        handleRefresh((String) data);
    }

    public void handleRefresh(String data) {
        activity.bindViews();
    }
}
