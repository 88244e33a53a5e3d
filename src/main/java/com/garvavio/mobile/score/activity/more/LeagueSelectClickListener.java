/*
 * Opens SelectLeagueActivity for a result when clicked. It passes the activity's currently
 * selected league ids so the picker can start from them, and the result comes back to the activity
 * under request code 2012.
 */
package com.garvavio.mobile.score.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;

import java.util.ArrayList;

class LeagueSelectClickListener implements View.OnClickListener {

    final WeeklyScheduleActivity activity;

    LeagueSelectClickListener(WeeklyScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectLeagueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_LEAGUE_FROM", 5);
        // Copies the ids into a fresh ArrayList because putStringArrayList takes an ArrayList,
        // whatever collection getSelectedLeagueIds returns.
        ArrayList<String> selectedLeagues = new ArrayList<>();
        selectedLeagues.addAll(activity.matchData.getSelectedLeagueIds());

        bundle.putStringArrayList("KEY_SELECTED_LEAGUE",
                selectedLeagues);
        bundle.putInt("KEY_LEAGUE_SCORE_TYPE", -1);
        intent.putExtras(bundle);
        activity.startActivityForResult(intent, 2012);
    }
}
