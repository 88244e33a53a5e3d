/*
 * Click handler that starts SelectLeagueActivity for a result, passing the ids from
 * scoreLevelStore.getSelectedLeagueIds, a source marker of 1 and a score type chosen by client
 * type.
 */
package com.garvavio.mobile.score.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.app.ScoreApplication;

import java.util.ArrayList;
import java.util.Collection;

class MatchLeagueSelectListener implements View.OnClickListener {
    final BaseRealtimeMatchActivity activity;

    MatchLeagueSelectListener(BaseRealtimeMatchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        int scoreType;
        Intent intent = new Intent();
        intent.setClass(activity, SelectLeagueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_LEAGUE_FROM", 1);
        ArrayList<String> list = new ArrayList<>();
        Collection<String> leagues = activity.scoreLevelStore.getSelectedLeagueIds();
        list.addAll(leagues);
        bundle.putStringArrayList("KEY_SELECTED_LEAGUE", list);
        // Only clientType 2 sends the league filter's code; every other client type sends -1, the
        // value LeagueSelectListener always sends.
        if(ScoreApplication.clientType == 2) {
            scoreType = activity.scoreLevelStore.getLeagueFilter().getCode();
        }
        else {
            scoreType = -1;
        }

        bundle.putInt("KEY_LEAGUE_SCORE_TYPE", scoreType);
        intent.putExtras(bundle);
        // The activity's defaultYear field serves as the request code, so the returning result is
        // matched against that value.
        activity.startActivityForResult(intent, activity.defaultYear);
    }
}
