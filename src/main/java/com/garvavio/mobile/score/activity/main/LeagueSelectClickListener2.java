/*
 * Opens the league selection screen for a result from the football realtime match screen. It
 * passes source 1, the score level store's selected league ids, and the value of its type filter.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;

import java.util.ArrayList;

class LeagueSelectClickListener2 implements View.OnClickListener {

    final Zq_RealtimeMatchActivity activity;

    LeagueSelectClickListener2(Zq_RealtimeMatchActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectLeagueActivity.class);

        Bundle bundle = new Bundle();
        bundle.putInt("KEY_LEAGUE_FROM", 1);

        // The ids are copied into a new ArrayList because putStringArrayList takes an
        // ArrayList<String>.
        ArrayList<String> ids = new ArrayList<String>();
        ids.addAll(activity.scoreLevelStore.getSelectedLeagueIds());
        bundle.putStringArrayList(
                "KEY_SELECTED_LEAGUE", ids);
        bundle.putInt("KEY_LEAGUE_SCORE_TYPE",
                activity.scoreLevelStore.getTypeFilter().getValue());

        intent.putExtras(bundle);
        // The result comes back to the activity under defaultYear, where it reads league results.
        activity.startActivityForResult(intent, activity.defaultYear);
    }
}
