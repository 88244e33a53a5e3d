/*
 * Asks the score updater to refresh, then redraws only the button states; the setting views are
 * left as they are.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

class ScoreUpdateRefreshClickListener implements View.OnClickListener {

    final Zq_ScoreUpdateActivity activity;

    ScoreUpdateRefreshClickListener(Zq_ScoreUpdateActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        activity.scoreUpdater.refresh();
        activity.refreshButtonStates();
    }
}
