/*
 * Reset-selection button: each click only calls the activity's onSelectionCleared, which does the
 * clearing; the listener keeps no state.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

/**
 * 重置选择赛事 - 点击事件监听
 */
class LeagueReloadListener implements View.OnClickListener {
    final SelectLeagueActivity activity;

    LeagueReloadListener(SelectLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onSelectionCleared();
    }
}
