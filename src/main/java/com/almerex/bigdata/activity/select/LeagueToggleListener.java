/*
 * Toggles one league button and keeps the selection and the hidden-match count in step. The League
 * comes from the button's tag. Its id is removed from or added to selectedLeagues, and its match
 * count is added to or taken from hiddenTotal. The new total is then shown.
 */
package com.almerex.bigdata.activity.select;

import android.view.View;
import android.widget.Button;

import com.garvavio.mobile.score.model.League;

class LeagueToggleListener implements View.OnClickListener {
    final LeagueFilterActivity filterActivity;

    LeagueToggleListener(LeagueFilterActivity activityRef) {
        this.filterActivity = activityRef;
    }

    @Override
    public void onClick(View leagueButton) {
        Button button = (Button) leagueButton;
        League league = (League) button.getTag();
        // A button without a League tag does nothing.
        if (league != null) {
            int matchCount = league.getCount();
            // The state is read before the toggle, so a selected button is being deselected and
            // its matches become hidden. Example: with hiddenTotal at 40, selecting a league of 12
            // matches gives 28, and deselecting it again gives 40.
            if (button.isSelected()) {
                this.filterActivity.selectedLeagues.remove(league.getLeagueId());
                LeagueFilterActivity leagueFilterActivity = this.filterActivity;
                leagueFilterActivity.hiddenTotal += matchCount;
            } else {
                this.filterActivity.selectedLeagues.add(league.getLeagueId());
                LeagueFilterActivity leagueFilterActivity2 = this.filterActivity;
                leagueFilterActivity2.hiddenTotal -= matchCount;
            }
            button.setSelected(!button.isSelected());
            this.filterActivity.setHiddenCount(this.filterActivity.hiddenTotal);
        }
    }
}
