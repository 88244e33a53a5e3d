/*
 * Selects every league. It sets the filter level to 2, marks each button selected, adds any league
 * id not yet in selectedLeagues, and shows 0 hidden matches.
 */
package com.almerex.bigdata.activity.select;

import android.view.View;

import com.garvavio.mobile.score.model.League;

class SelectAllLeaguesListener implements View.OnClickListener {
    final LeagueFilterActivity filterActivity;

    SelectAllLeaguesListener(LeagueFilterActivity activityRef) {
        this.filterActivity = activityRef;
    }

    @Override
    public void onClick(View selectAllButton) {
        this.filterActivity.filterLevel = 2;
        for (int i = 0; i < this.filterActivity.leagues.size(); i++) {
            this.filterActivity.leagueButtons[i].setSelected(true);
            League league = this.filterActivity.leagues.get(i);
            // The contains check keeps each id once when some leagues were already selected.
            if (!this.filterActivity.selectedLeagues.contains(league.getLeagueId())) {
                this.filterActivity.selectedLeagues.add(league.getLeagueId());
            }
        }
        this.filterActivity.setHiddenCount(0);
    }
}
