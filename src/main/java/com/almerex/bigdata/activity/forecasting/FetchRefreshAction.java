/*
 * Maps each timer tick to a one-item stream holding the string from ApiUrls.chScoreOddsTxtUrl().
 * The tick's value is ignored, so each tick yields a fresh value for the next step.
 */
package com.almerex.bigdata.activity.forecasting;

import com.almerex.bigdata.network.ApiUrls;

class FetchRefreshAction implements rx.functions.Func1 {
    final ForecastingFragment fragment;

    FetchRefreshAction(ForecastingFragment forecastingFragment) {
        this.fragment = forecastingFragment;
    }

    @Override
    public Object call(Object obj) {
        return fetchData((Long) obj);
    }

    public rx.Observable<String> fetchData(Long l) {
        return rx.Observable.just(ApiUrls.chScoreOddsTxtUrl());
    }
}
