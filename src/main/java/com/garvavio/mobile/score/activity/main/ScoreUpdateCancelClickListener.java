/*
 * Cancels the settings through settings.cancel, then redraws the setting views and the button
 * states so both reflect the cancel.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

class ScoreUpdateCancelClickListener implements View.OnClickListener {

    final Zq_ScoreUpdateActivity activity;

    ScoreUpdateCancelClickListener(Zq_ScoreUpdateActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.settings.cancel();

        activity.refreshSettingViews();
        activity.refreshButtonStates();
    }
}
