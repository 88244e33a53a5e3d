/*
 * Sets the match status filter to FINISH. A click while FINISH is already current does nothing, so
 * updateSelectionState runs only on a real change, and no data is reloaded here.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

import com.garvavio.mobile.score.config.MatchStatusFilter;

/**
 * 赛事下方状态 - 完场点击事件监听
 */
class LeagueStatusFinishListener implements View.OnClickListener {
    final SelectLeagueActivity activity;

    LeagueStatusFinishListener(SelectLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.oddsStatus != MatchStatusFilter.FINISH.getCode()) {
            activity.oddsStatus = MatchStatusFilter.FINISH.getCode();
            activity.updateSelectionState();
        }
    }

}
