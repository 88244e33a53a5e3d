/*
 * Replaces whatever integer arrives with the constant code 2. The next step always receives 2,
 * whatever the input was.
 */
package com.almerex.bigdata.activity.forecasting;

class DetailFilter implements rx.functions.Func1 {
    final ForecastingFragment fragment;

    DetailFilter(ForecastingFragment forecastingFragment) {
        this.fragment = forecastingFragment;
    }

    @Override
    public Object call(Object obj) {
        return requestRefresh((Integer) obj);
    }

    public rx.Observable<Integer> requestRefresh(Integer num) {
        return rx.Observable.just(2);
    }
}
