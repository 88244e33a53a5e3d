package com.garvavio.mobile.score.activity.main;

import android.os.Handler;
import android.os.Message;

class GuessIndexHandler extends Handler {

    final GuessIndexActivity activity;

    GuessIndexHandler(GuessIndexActivity a) {
        activity = a;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // Reloads the guess list (with its notices) and arms the next reload.
            case 1501061110:
                activity.c();
                activity.scheduleRefresh2();
                break;
            // Reloads the in-play odds and arms the next odds reload.
            case 1501061115:
                activity.loadOdds();
                activity.scheduleOddsRefresh();
                break;
            // A throttled pull-to-refresh: closes the refresh state without a new request.
            case 1501061130:
                activity.refreshListView.onLoadDone(true, true);
                break;
            default:
                break;
        }
    }
}
