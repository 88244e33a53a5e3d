/*
 * Routes message codes 951 to 959 to ZqRealtimeMatchActivity: four run a refresh task, four
 * schedule a task and one redraws the match list; any other code is ignored.
 */
package com.almerex.bigdata.activity;

import android.os.Handler;
import android.os.Message;

class MatchUpdateHandler extends Handler {
    final ZqRealtimeMatchActivity activity;

    MatchUpdateHandler(ZqRealtimeMatchActivity zqRealtimeMatchActivity) {
        this.activity = zqRealtimeMatchActivity;
    }

    /**
     * Runs on the thread whose Looper backs this Handler, which for the no-argument constructor is
     * the thread that created it; 953 touches the adapter, so that should be the UI thread.
     */
    public void handleMessage(Message message) {
        switch (message.what) {
            case 951:
                activity.executeRefreshTaskFour();
                return;
            case 952:
                activity.scheduleAllTask();
                return;
            case 953:
                activity.matchAdapter.notifyDataSetChanged();
                return;
            case 954:
                activity.executeRefreshTaskThree();
                return;
            case 955:
                activity.executeRefreshTaskOne();
                return;
            case 956:
                activity.executeRefreshTaskTwo();
                return;
            case 957:
                activity.scheduleOddsTask();
                return;
            case 958:
                activity.scheduleJingcaiTask();
                return;
            case 959:
                activity.scheduleSingleTask();
                return;
            default:
                return;
        }
    }
}
