/*
 * Builds the schedule-list value for the signed-in user and the activity's dayCount, starting at
 * 0. With no user, it posts a task that closes the activity and opens the login screen, and emits
 * an empty string instead.
 */
package com.almerex.bigdata.activity.forecasting;

import com.almerex.bigdata.network.ApiUrls;

class FetchRecordFunc implements rx.functions.Func1 {
    final ForecastingRecordActivity activity;

    FetchRecordFunc(ForecastingRecordActivity forecastingRecordActivity) {
        this.activity = forecastingRecordActivity;
    }

    @Override
    public Object call(Object obj) {
        return fetchRecordData((String) obj);
    }

    public rx.Observable<String> fetchRecordData(String str) {
        if (activity.getCurrentUser() == null) {
            // The redirect is posted to the handler rather than run inline, so finish and
            // startActivity happen on the handler's thread.
            activity.handler.post(new RedirectToLoginTask(this));
            return rx.Observable.just("");
        }
        return rx.Observable.just(ApiUrls.scoreScheduleListUrl(activity.getCurrentUser().getUserId(), activity.dayCount, 0));
    }
}
