/*
 * On each string emission, whose value is ignored, asks the fragment to expand all of its list
 * groups.
 */
package com.almerex.bigdata.activity.forecasting;

class RefreshAction2 implements rx.functions.Action1 {
    final ForecastingFragment fragment;

    RefreshAction2(ForecastingFragment forecastingFragment) {
        this.fragment = forecastingFragment;
    }

    @Override
    public void call(Object obj) {
        onRefresh((String) obj);
    }

    public void onRefresh(String str) {
        fragment.expandAllGroups();
    }
}
