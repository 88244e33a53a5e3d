/*
 * Drives the basketball index's timed odds reloads. Each handled message reloads odds and arms the
 * next reload, but only while the activity is visible.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Handler;
import android.os.Message;

class LqRealtimeHandler extends Handler {

    final Lq_RealtimeIndexActivity activity;

    LqRealtimeHandler(Lq_RealtimeIndexActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1501061107:
                // When the activity is not visible, nothing is rescheduled and this cycle stops.
                if (activity.visible) {
                    // This message reloads with true and re-arms the short refresh.
                    activity.loadOdds(true);
                    activity.scheduleShortRefresh();
                }
                break;
            case 1501061108:
                if (activity.visible) {
                    // This message reloads with false and re-arms after refreshInterval.
                    activity.loadOdds(false);
                    activity.scheduleRefresh(activity.refreshInterval);
                }
                break;
            default:
                break;
        }
    }
}
