/*
 * Handles messages on the thread of the looper it was created on. It reacts to a single what code
 * by calling two methods on its BaIndexActivity and ignores every other message.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.os.Handler;
import android.os.Message;

/**
 * The ball-bar home's badge poll: on message 1501061135 it asks for the message counts and posts
 * the next poll, 45 seconds on.
 */
class BaIndexHandler extends Handler {
    final BaIndexActivity activity;

    BaIndexHandler(BaIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Other what values fall through, so only this exact code triggers the two calls.
        if (msg.what == 1501061135) {
            activity.onScrollBottom();
            activity.isMenuShowing();
        }
    }
}
