/*
 * Opens the schedule screen for one league when its cell is clicked, passing the activity's
 * current season together with the league's fields.
 */
package com.garvavio.mobile.score.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.repository.Wq_ScheduleActivity;
import com.garvavio.mobile.score.model.League;

class LeagueClickListener implements View.OnClickListener {
    final League league;
    final Wq_SelectRepositoryLeagueActivity activity;

    LeagueClickListener(Wq_SelectRepositoryLeagueActivity activity, League league) {
        this.activity = activity;
        this.league = league;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, Wq_ScheduleActivity.class);

        // The target reads these keys as they stand: "kindid" carries the league's date value,
        // "kind" carries its detail value, and "area" is always empty.
        Bundle bundle = new Bundle();
        bundle.putString("season", activity.season);
        bundle.putString("leaguename", league.getName());
        bundle.putString("tourid", league.getLeagueId());
        bundle.putString("kindid", league.getDate());
        bundle.putString("kind", league.getDetail());
        bundle.putString("area", "");
        intent.putExtras(bundle);

        activity.startActivity(intent);
    }
}
