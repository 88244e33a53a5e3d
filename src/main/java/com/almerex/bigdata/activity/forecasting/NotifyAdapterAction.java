/*
 * On any string emission, tells the fragment's adapter, reached through the receiver's outer
 * reference, that its data changed, so the list redraws. The string itself is ignored.
 */
package com.almerex.bigdata.activity.forecasting;

class NotifyAdapterAction implements rx.functions.Action1 {
    final ForecastingFragment.LiveChangeRecevicer receiver;

    NotifyAdapterAction(ForecastingFragment.LiveChangeRecevicer liveChangeRecevicer) {
        this.receiver = liveChangeRecevicer;
    }

    @Override
    public void call(Object obj) {
        notifyAdapter((String) obj);
    }

    public void notifyAdapter(String str) {
        receiver.outer.adapter.notifyDataSetChanged();
    }
}
