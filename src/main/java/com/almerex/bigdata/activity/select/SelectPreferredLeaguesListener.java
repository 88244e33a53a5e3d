/*
 * Selects only the leagues whose top flag is set. It sets the filter level to 1, rebuilds
 * selectedLeagues with those ids, marks their buttons and unmarks the rest, then shows matchCount
 * minus selectedTotal as hidden.
 */
package com.almerex.bigdata.activity.select;

import android.view.View;

import com.garvavio.mobile.score.model.League;

class SelectPreferredLeaguesListener implements View.OnClickListener {
    final LeagueFilterActivity filterActivity;

    SelectPreferredLeaguesListener(LeagueFilterActivity activityRef) {
        this.filterActivity = activityRef;
    }

    @Override
    public void onClick(View selectHotButton) {
        this.filterActivity.filterLevel = 1;
        // Clearing first makes the result hold only top-league ids, in the order of leagues.
        this.filterActivity.selectedLeagues.clear();
        for (int i = 0; i < this.filterActivity.leagues.size(); i++) {
            League league = this.filterActivity.leagues.get(i);
            if (league.top) {
                this.filterActivity.leagueButtons[i].setSelected(true);
                this.filterActivity.selectedLeagues.add(league.getLeagueId());
            } else {
                this.filterActivity.leagueButtons[i].setSelected(false);
                this.filterActivity.selectedLeagues.remove(league.getLeagueId());
            }
        }
        // selectedTotal is not recomputed here, so the hidden count uses whatever value the
        // activity already holds.
        this.filterActivity.setHiddenCount(this.filterActivity.matchCount - this.filterActivity.selectedTotal);
    }
}
