/*
 * A Func1 that ignores the incoming Long and returns a single-item Observable holding the URL from
 * ApiUrls.scoreOddsTxtUrl; RefreshSourceFunc does the same with another URL.
 */
package com.almerex.bigdata.activity.forecasting;

import com.almerex.bigdata.network.ApiUrls;

import rx.Observable;
import rx.functions.Func1;

class SourceLoadFunc implements Func1 {

    final ForecastingActivity activity;

    SourceLoadFunc(ForecastingActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(Object click) {
        return fetchSource((Long)click);
    }

    public Observable<String> fetchSource(Long click) {
        return Observable.just(ApiUrls.scoreOddsTxtUrl());
    }
}
