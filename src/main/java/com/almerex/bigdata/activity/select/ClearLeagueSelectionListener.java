/*
 * Empties the league filter selection: it sets the filter level to 0, unselects each league
 * button, clears the selected id list, and then shows the full matchCount as the hidden number.
 */
package com.almerex.bigdata.activity.select;

import android.view.View;

class ClearLeagueSelectionListener implements View.OnClickListener {
    final LeagueFilterActivity filterActivity;

    ClearLeagueSelectionListener(LeagueFilterActivity activityRef) {
        this.filterActivity = activityRef;
    }

    @Override
    public void onClick(View clearButton) {
        this.filterActivity.filterLevel = 0;
        // The loop is bounded by leagues.size(), so leagueButtons must hold at least that many
        // buttons.
        for (int i = 0; i < this.filterActivity.leagues.size(); i++) {
            this.filterActivity.leagueButtons[i].setSelected(false);
        }
        this.filterActivity.selectedLeagues.clear();
        this.filterActivity.setHiddenCount(this.filterActivity.matchCount);
    }
}
