/*
 * Opens SelectLeagueActivity for a result, passing the weekly schedule's currently selected league
 * IDs plus the fixed values 5 and -1 under the KEY_LEAGUE_FROM and KEY_LEAGUE_SCORE_TYPE keys.
 */
package com.almerex.bigdata.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.almerex.bigdata.activity.select.SelectLeagueActivity;

import java.util.ArrayList;

class WeeklyScheduleSelectLeagueClickListener implements View.OnClickListener {
    final WeeklyScheduleActivity activity;

    WeeklyScheduleSelectLeagueClickListener(WeeklyScheduleActivity weeklyScheduleActivity) {
        this.activity = weeklyScheduleActivity;
    }

    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(this.activity, SelectLeagueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_LEAGUE_FROM", 5);
        // A new ArrayList is filled because putStringArrayList needs an ArrayList, whatever
        // collection getSelectedLeagueIds returns.
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(this.activity.matchData.getSelectedLeagueIds());
        bundle.putStringArrayList("KEY_SELECTED_LEAGUE", arrayList);
        bundle.putInt("KEY_LEAGUE_SCORE_TYPE", -1);
        intent.putExtras(bundle);
        // The reply comes back to the activity's onActivityResult with request code 2012.
        this.activity.startActivityForResult(intent, 2012);
    }
}
