/*
 * Opens the Wq_FenXi screen for the match under a tapped child row of the schedule's expandable
 * list. It finds the match in activity.groupList by group position, then child position, and
 * passes its fields to the new screen as string and int extras.
 */
package com.garvavio.mobile.score.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.garvavio.mobile.score.activity.fenxi.Wq_FenXi;
import com.garvavio.mobile.score.model.Match;

/**
 * ExpandableListView 点击监听器
 */
class ScheduleChildClickListener implements ExpandableListView.OnChildClickListener {

    final WeeklyScheduleActivity activity;

    ScheduleChildClickListener(WeeklyScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        Match match = activity.groupList.get(groupPosition).matches.get(childPosition);
        // A null entry at that position is skipped, so the tap starts nothing.
        if (match != null) {
            Intent intent = new Intent();
            intent.setClass(activity, Wq_FenXi.class);
            Bundle bundle = new Bundle();
            bundle.putString("matchId", match.getMatchId());
            bundle.putString("hometeam", match.getRound());
            bundle.putString("hometeam2", match.getVenue());
            bundle.putString("guestteam", match.getStage());
            bundle.putString("guestteam2", match.getReferee());
            bundle.putInt("status", match.getStatusCode());
            bundle.putString("matchtime", match.getStartTime());
            bundle.putString("homescore", match.getLiveScore());
            bundle.putString("guestscore", match.getNotes());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
        // Returns false whether or not a screen was started, telling the ExpandableListView the
        // click was not handled here.
        return false;
    }
}
