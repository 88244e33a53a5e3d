/*
 * Switches the league type to DANCHANGE when it differs from the current one. It hides the
 * top-only button, refreshes the buttons, and reloads leagues from the source chosen by
 * leagueFrom.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

import com.garvavio.mobile.score.config.MatchType;

/**
 * 全部赛事下方类别 - 单场点击事件监听
 */
class LeagueTypeDanchangeListener implements View.OnClickListener {
    final SelectLeagueActivity activity;

    LeagueTypeDanchangeListener(SelectLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Repeat clicks on the current type return at once, so no extra reload is sent.
        if (activity.currentLeagueType != MatchType.DANCHANGE.getCode()) {
            activity.currentLeagueType = MatchType.DANCHANGE.getCode();
            activity.selectTopButton.setVisibility(View.INVISIBLE);
            activity.updateSelectionState();

            // A leagueFrom of 1 means the score filter, 2 the odds source and 8 the search source;
            // other values leave the data as it is.
            if (activity.leagueFrom == 1) {
                activity.scoreFilter.setTypeFilter(MatchType.DANCHANGE);
                activity.loadLeagues(true);
            } else if (activity.leagueFrom == 2) {
                activity.oddsDataSource.setCategory(MatchType.DANCHANGE);
                activity.loadOddsLeagues(true);
            } else if (activity.leagueFrom == 8) {
                activity.searchDataSource.setScope(MatchType.DANCHANGE);
                activity.loadSearchLeagues();
            }
        }
    }
}
