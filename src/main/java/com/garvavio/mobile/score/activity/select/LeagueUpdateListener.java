/*
 * Restore-settings button: each click defers to the activity's onSelectionReset, which does the
 * restoring; the listener holds no state.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

/**
 * 恢复赛事设置 - 点击事件监听
 */
class LeagueUpdateListener implements View.OnClickListener {
    final SelectLeagueActivity activity;

    LeagueUpdateListener(SelectLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSelectionReset();
    }
}
