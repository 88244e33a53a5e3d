/*
 * A map step in the live-change receiver's chain. It re-sorts the outer fragment's groups as a
 * side effect and returns "", a value that carries no data.
 */
package com.almerex.bigdata.activity.forecasting;

class ReloadDataFunc implements rx.functions.Func1 {
    final ForecastingFragment.LiveChangeRecevicer receiver;

    ReloadDataFunc(ForecastingFragment.LiveChangeRecevicer liveChangeRecevicer) {
        this.receiver = liveChangeRecevicer;
    }

    @Override
    public Object call(Object obj) {
        return reloadData((String) obj);
    }

    public String reloadData(String str) {
        receiver.outer.sortGroups();
        return "";
    }
}
