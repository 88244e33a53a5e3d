/*
 * A Func1 that ignores the incoming Long and returns a single-item Observable holding the URL from
 * ApiUrls.chScoreOddsTxtUrl.
 */
package com.almerex.bigdata.activity.forecasting;

import com.almerex.bigdata.network.ApiUrls;

import rx.Observable;
import rx.functions.Func1;

class RefreshSourceFunc implements Func1 {

    final ForecastingActivity activity;

    RefreshSourceFunc(ForecastingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object click) {
        return fetchBackupSource((Long)click);
    }

    public Observable<String> fetchBackupSource(Long click) {
        return Observable.just(ApiUrls.chScoreOddsTxtUrl());
    }
}
