/*
 * Starts the league picker for a result. It passes the activity's current league names as the
 * preselected list and the fixed value 7 under KEY_LEAGUE_FROM.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;

import java.util.ArrayList;

/** League area click - opens SelectLeagueActivity for league selection. */
class BackViewLeagueSelectClickListener implements View.OnClickListener {
    final BackViewActivity activity;

    BackViewLeagueSelectClickListener(BackViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectLeagueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_LEAGUE_FROM", 7);
        ArrayList<String> teamList = new ArrayList<String>();
        // The names are copied into a new ArrayList because putStringArrayList accepts only an
        // ArrayList, whatever collection getLeagueNames returns.
        teamList.addAll(activity.dataManager.getLeagueNames());
        bundle.putStringArrayList("KEY_SELECTED_LEAGUE", teamList);
        intent.putExtras(bundle);
        // The picker's answer comes back to the activity's onActivityResult under
        // leagueRequestCode.
        activity.startActivityForResult(intent, activity.leagueRequestCode);
    }
}
