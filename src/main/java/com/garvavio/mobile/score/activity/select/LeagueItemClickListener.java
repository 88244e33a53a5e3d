/*
 * Toggles one league button: it adds or removes the league id in the activity's selectedLeagueIds,
 * adjusts selectedLeagueCount by that league's count, and passes the new count to onCode.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;
import android.widget.Button;

import com.garvavio.mobile.score.model.League;

/**
 * 赛事列表 - Item点击事件监听
 */
class LeagueItemClickListener implements View.OnClickListener {
    final SelectLeagueActivity activity;

    LeagueItemClickListener(SelectLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Button button = (Button) v;
        League league = (League) button.getTag();
        // A button with no League tag is ignored.
        if (league != null) {
            int changedCount = league.getCount();
            // Deselecting removes the id and adds the count back; selecting subtracts it, so a
            // league with count 5 moves selectedLeagueCount from 20 to 15.
            if (button.isSelected()) {
                activity.selectedLeagueIds.remove(league.getLeagueId());
                activity.selectedLeagueCount += changedCount;
            } else {
                activity.selectedLeagueIds.add(league.getLeagueId());
                activity.selectedLeagueCount -= changedCount;
            }
            button.setSelected(!button.isSelected());
            activity.onCode(activity.selectedLeagueCount);
        }
    }
}
