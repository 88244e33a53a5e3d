/*
 * Switches the league type to ALL when it is not already current. It shows the top-only button
 * only when the client type is 1, refreshes the buttons, and then applies the type to the data
 * source that matches leagueFrom and reloads.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.config.MatchType;

/**
 * 全部赛事下方类别 - 全部点击事件监听
 */
class LeagueTypeAllListener implements View.OnClickListener {
    final SelectLeagueActivity activity;

    LeagueTypeAllListener(SelectLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Repeat clicks on the current type return at once, so no extra reload is sent.
        if (activity.currentLeagueType != MatchType.ALL.getCode()) {
            activity.currentLeagueType = MatchType.ALL.getCode();
            if (ScoreApplication.clientType == 1) {
                activity.selectTopButton.setVisibility(View.VISIBLE);
            } else {
                activity.selectTopButton.setVisibility(View.INVISIBLE);
            }
            activity.updateSelectionState();

            // A leagueFrom of 1 goes to the score filter and 2 to the odds source; 8 goes to the
            // search source through setScope and loadSearchLeagues, which takes no argument. Other
            // values reload nothing.
            if (activity.leagueFrom == 1) {
                activity.scoreFilter.setTypeFilter(MatchType.ALL);
                activity.loadLeagues(true);
            } else if (activity.leagueFrom == 2) {
                activity.oddsDataSource.setCategory(MatchType.ALL);
                activity.loadOddsLeagues(true);
            } else if (activity.leagueFrom == 8) {
                activity.searchDataSource.setScope(MatchType.ALL);
                activity.loadSearchLeagues();
            }
        }
    }

}
