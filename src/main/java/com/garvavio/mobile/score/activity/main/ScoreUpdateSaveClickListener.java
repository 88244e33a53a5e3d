/*
 * Saves the settings through settings.save, then redraws the setting views and the button states
 * so both reflect the save.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

class ScoreUpdateSaveClickListener implements View.OnClickListener {

    final Zq_ScoreUpdateActivity activity;

    ScoreUpdateSaveClickListener(Zq_ScoreUpdateActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.settings.save();

        activity.refreshSettingViews();
        activity.refreshButtonStates();
    }
}
