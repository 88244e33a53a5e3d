/*
 * Click handler on the welcome screen that first removes any queued 1501061101 message, the code
 * WelcomeHandler answers with startMainActivity. It then sets pendingJump to true and splashDelay
 * to 0. Last, it calls AppUtils.openLinkOrInstall with the session's getHomeTeam and getAwayTeam
 * values.
 */
package com.almerex.bigdata.activity;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.MatchEntry;

class WelcomeLoginClickListener implements View.OnClickListener {
    final WelcomeActivity activity;
    final MatchEntry session;

    WelcomeLoginClickListener(WelcomeActivity welcomeActivity, MatchEntry matchEntry) {
        this.activity = welcomeActivity;
        this.session = matchEntry;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.handler.hasMessages(1501061101)) {
            this.activity.handler.removeMessages(1501061101);
        }
        this.activity.pendingJump = true;
        this.activity.splashDelay = 0;
        AppUtils.openLinkOrInstall(this.activity, this.session.getHomeTeam(), this.session.getAwayTeam(), false);
    }
}
