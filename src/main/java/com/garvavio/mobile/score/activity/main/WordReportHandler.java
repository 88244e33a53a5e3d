package com.garvavio.mobile.score.activity.main;

import android.os.Handler;
import android.os.Message;

/** Handler for periodic report refresh. */
class WordReportHandler extends Handler {
    /**
     * Drives the repeating report refresh through messages with code 1501061123.
     */
    final Lq_WordReportActivity activity;

    WordReportHandler(Lq_WordReportActivity activity) {
        this.activity = activity;
    }

    /**
     * Schedules the next report refresh at the configured interval.
     */
    public void scheduleRefresh() {
        // The message goes to the activity's own report handler, which is this handler.
        Message msg = new Message();
        msg.what = 1501061123;
        activity.handler.sendMessageDelayed(msg, activity.refreshInterval);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);
        switch (message.what) {
            case 1501061123:
                activity.requestLoad();
                // Rescheduling after every refresh keeps the loop going until the messages are
                // removed from the handler.
                scheduleRefresh(); // Schedule next refresh
                break;

            default:
                break;
        }
    }
}
