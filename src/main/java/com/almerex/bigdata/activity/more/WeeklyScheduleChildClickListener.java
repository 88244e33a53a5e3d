/*
 * Opens the Wq_FenXi screen for a match tapped in the weekly schedule's grouped list, packing the
 * match's fields into intent extras. The match is looked up through the activity's groupList, so
 * that list must stay aligned with what the expandable list shows.
 */
package com.almerex.bigdata.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.garvavio.mobile.score.activity.fenxi.Wq_FenXi;
import com.garvavio.mobile.score.model.Match;

class WeeklyScheduleChildClickListener implements ExpandableListView.OnChildClickListener {
    final WeeklyScheduleActivity activity;

    WeeklyScheduleChildClickListener(WeeklyScheduleActivity weeklyScheduleActivity) {
        this.activity = weeklyScheduleActivity;
    }

    /**
     * Returns false on every path, so the ExpandableListView treats the click as unhandled and
     * runs its own default handling, even after a screen has been started.
     */
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        Match match = this.activity.groupList.get(groupPosition).matches.get(childPosition);
        // A null entry starts nothing.
        if (match != null) {
            Intent intent = new Intent();
            intent.setClass(this.activity, Wq_FenXi.class);
            Bundle bundle = new Bundle();
            bundle.putString("matchId", match.getMatchId());
            bundle.putString("hometeam", match.getRound());
            bundle.putString("hometeam2", match.getVenue());
            bundle.putString("guestteam", match.getStage());
            bundle.putString("guestteam2", match.getReferee());
            bundle.putInt("status", match.getStatus());
            bundle.putString("matchtime", match.getStartTime());
            bundle.putString("homescore", match.getLiveScore());
            bundle.putString("guestscore", match.getNotes());
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }
        return false;
    }
}
