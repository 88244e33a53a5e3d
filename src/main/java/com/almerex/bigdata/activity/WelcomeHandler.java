/*
 * Handler for the welcome screen that calls startMainActivity(null) on message 1501061101 and
 * ignores every other code.
 */
package com.almerex.bigdata.activity;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {
    final WelcomeActivity activity;

    WelcomeHandler(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != 1501061101) {
            return;
        }
        this.activity.startMainActivity(null);
    }
}
