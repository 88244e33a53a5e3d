/*
 * Counts attempts while waiting for the server config, using a message with what 1501061114 that
 * re-posts itself every 30 seconds. The count lives in the activity's savedState field, so the
 * activity and this handler share it.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.LogUtil;

/**
 * Counts GetServerConfig retries, rescheduling itself every 30 seconds up to 20
 * times while ScoreApplication.configLoaded is still false.
 */
final class MainConfigHandler extends Handler {
    final Score_MainActivity activity;

    MainConfigHandler(Score_MainActivity activity) {
        this.activity = activity;
    }

    /** Sends a delayed message to this handler. */
    public void sendDelayedMessage(int what, int delayMs) {
        Message msg = new Message();
        msg.what = what;
        sendMessageDelayed(msg, delayMs);
    }

    @Override
    public void handleMessage(Message msg) {
        // Any other what value is ignored.
        switch (msg.what) {
            case 1501061114:
                // With savedState at 0, the counter reaches 20 after 20 re-posts. The next
                // message, about 600 seconds after the first, fails this test and the chain stops.
                if (activity.savedState < 20 && !ScoreApplication.configLoaded) {
                    activity.savedState++;
                    LogUtil.logError("GetServerConfig tryCount: " + activity.savedState);
                    // Once configLoaded becomes true, the next message does nothing and no further
                    // message is queued.
                    sendDelayedMessage(1501061114, 30000);
                }
                break;
            default:
                break;
        }
    }
}
