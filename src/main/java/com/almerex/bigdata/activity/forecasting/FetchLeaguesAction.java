/*
 * Maps each Long tick to a one-item stream holding the string from ApiUrls.scoreOddsTxtUrl(). The
 * tick's value is ignored, so every tick produces a fresh call.
 */
package com.almerex.bigdata.activity.forecasting;

import com.almerex.bigdata.network.ApiUrls;

class FetchLeaguesAction implements rx.functions.Func1 {
    final ForecastingFragment fragment;

    FetchLeaguesAction(ForecastingFragment forecastingFragment) {
        this.fragment = forecastingFragment;
    }

    @Override
    public Object call(Object obj) {
        return fetchCount((Long) obj);
    }

    public rx.Observable<String> fetchCount(Long l) {
        return rx.Observable.just(ApiUrls.scoreOddsTxtUrl());
    }
}
