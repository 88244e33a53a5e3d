/*
 * Sets the match status filter to NOT_STARTED. A click while NOT_STARTED is already current does
 * nothing, so updateSelectionState runs only on a real change, and no data is reloaded here.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

import com.garvavio.mobile.score.config.MatchStatusFilter;

/**
 * 赛事下方状态 - 未开赛点击事件监听
 */
class LeagueStatusNotStartedListener implements View.OnClickListener {
    final SelectLeagueActivity activity;

    LeagueStatusNotStartedListener(SelectLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.oddsStatus != MatchStatusFilter.NOT_STARTED.getCode()) {
            activity.oddsStatus = MatchStatusFilter.NOT_STARTED.getCode();
            activity.updateSelectionState();
        }
    }
}
