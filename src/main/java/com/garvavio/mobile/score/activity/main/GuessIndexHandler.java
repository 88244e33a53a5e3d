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
            // Starts loading guesses and notices together.
            case 1501061110:
                activity.loadGuessData();
                activity.loadNotices();
                break;
            // After data arrives, the view and the account info are updated.
            case 1501061115:
                activity.onDataLoaded();
                activity.updateAccountInfo();
                break;
            // Updates only the notice bar.
            case 1501061130:
                activity.noticeBar.update();
                break;
            default:
                break;
        }
    }
}
