/*
 * Switches the league scope to FIRST, storing its code in currentLeagueType and refreshing the
 * buttons before any reload.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

import com.garvavio.mobile.score.config.MatchCategory;

/**
 * 选择联赛杯赛方式 - 一级点击事件监听
 */
class LeagueScopeFirstListener implements View.OnClickListener {
    final SelectLeagueActivity activity;

    LeagueScopeFirstListener(SelectLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.currentLeagueType = MatchCategory.FIRST.getCode();
        activity.updateSelectionState();
        // A leagueFrom of 1 sets the score filter and reloads with loadLeagues, and 2 sets the
        // odds source's sport and calls loadOddsLeagues; other values reload nothing.
        if (activity.leagueFrom == 1) {
            activity.scoreFilter.setLeagueFilter(MatchCategory.FIRST);
            activity.loadLeagues(true);
        } else if (activity.leagueFrom == 2) {
            activity.oddsDataSource.setSport(MatchCategory.FIRST);
            activity.loadOddsLeagues(true);
        }
    }
}
