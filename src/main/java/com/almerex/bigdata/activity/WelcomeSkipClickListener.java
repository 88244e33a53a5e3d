/*
 * Click handler that removes any queued 1501061101 message, then calls startMainActivity(null)
 * directly, so that message cannot trigger a second start later.
 */
package com.almerex.bigdata.activity;

import android.view.View;

class WelcomeSkipClickListener implements View.OnClickListener {
    final WelcomeActivity activity;

    WelcomeSkipClickListener(WelcomeActivity welcomeActivity) {
        this.activity = welcomeActivity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.handler.hasMessages(1501061101)) {
            this.activity.handler.removeMessages(1501061101);
        }
        this.activity.startMainActivity(null);
    }
}
