/*
 * Click handler that starts SelectLeagueActivity for a result, putting the ids the odds store
 * reports as followed and two fixed integers into the intent extras.
 */
package com.garvavio.mobile.score.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;

import java.util.ArrayList;
import java.util.Collection;

class LeagueSelectListener implements View.OnClickListener {
    final BaseRealtimeIndexActivity activity;

    LeagueSelectListener(BaseRealtimeIndexActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectLeagueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_LEAGUE_FROM", 2);
        // The ids are copied into an ArrayList because putStringArrayList takes that type,
        // whatever Collection the store returns.
        ArrayList<String> list = new ArrayList<>();
        Collection<String> leagues = activity.oddsStore.getFollowedIds();
        list.addAll(leagues);
        bundle.putStringArrayList("KEY_SELECTED_LEAGUE", list);
        bundle.putInt("KEY_LEAGUE_SCORE_TYPE", -1);
        intent.putExtras(bundle);
        // The result returns to the activity's onActivityResult under request code 2013.
        activity.startActivityForResult(intent, 2013);
    }
}
