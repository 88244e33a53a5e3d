/*
 * Handler that drives a periodic refresh: each refresh message re-runs the activity's filter and
 * posts the next one through activity.refreshHandler3.
 */
package com.garvavio.mobile.score.common;

import android.os.Handler;
import android.os.Message;

class RefreshHandler extends Handler {
    final BaseRealtimeIndexActivity activity;

    RefreshHandler(BaseRealtimeIndexActivity activity) {
        super();
        this.activity = activity;
    }

    public void scheduleRefresh() {
        Message message = new Message();
        message.what = (1501061107);
        // refreshInterval is taken as seconds, e.g. 15 gives a 15000 ms delay.
        activity.refreshHandler3.sendMessageDelayed(message, ((long) (1000 * activity.refreshInterval)));
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1501061107: {
                // When resumed is false nothing is refreshed and no next message is posted from
                // here.
                if (activity.resumed) {
                    activity.onFilterChanged(true);
                    scheduleRefresh();
                }
            }
            default: {
                return;
            }
        }
    }
}
