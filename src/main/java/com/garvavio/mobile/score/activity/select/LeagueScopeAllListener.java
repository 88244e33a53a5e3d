/*
 * Switches the league scope to ALL by storing its code in currentLeagueType, then refreshes the
 * buttons before reloading leagues.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

import com.garvavio.mobile.score.config.MatchCategory;

/**
 * 选择联赛杯赛方式 - 全部点击事件监听
 */
class LeagueScopeAllListener implements View.OnClickListener {
    final SelectLeagueActivity activity;

    LeagueScopeAllListener(SelectLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentLeagueType = MatchCategory.ALL.getCode();
        activity.updateSelectionState();
        // A leagueFrom of 1 routes through the score filter and loadLeagues, and 2 through the
        // odds source and loadOddsLeagues; any other value only updates the buttons.
        if (activity.leagueFrom == 1) {
            activity.scoreFilter.setLeagueFilter(MatchCategory.ALL);
            activity.loadLeagues(true);
        } else if (activity.leagueFrom == 2) {
            activity.oddsDataSource.setSport(MatchCategory.ALL);
            activity.loadOddsLeagues(true);
        }
    }
}
