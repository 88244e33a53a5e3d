/*
 * Opens the report detail screen for a tapped row. It reads the item from the activity's adapter
 * at the list position and copies its id, status, team names, short names and full and half scores
 * into extras.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garvavio.mobile.score.model.MatchItem;

/** Report item click - opens word report detail activity. */
class WordReportItemClickListener implements AdapterView.OnItemClickListener {
    final Lq_WordReportActivity activity;

    WordReportItemClickListener(Lq_WordReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Unlike the realtime list, the position is used unshifted.
        MatchItem item = activity.adapter.getItem(position);
        // A null item opens nothing.
        if (item != null) {
            Intent intent = new Intent();
            intent.setClass(activity, Lq_WordReportDetailActivity.class);
            Bundle bundle = new Bundle();
            // The match id is sent under "id", not "matchId" as in the analysis launches.
            bundle.putString("id", item.getMatchId());
            bundle.putInt("status", item.getStatus());
            bundle.putString("hometeam", item.getHomeTeam());
            bundle.putString("guestteam", item.getGuestTeam());
            bundle.putString("hometeam_short", item.getHomeTeamShort());
            bundle.putString("guestteam_short", item.getGuestTeamShort());
            bundle.putString("homescore", item.getHomeScore());
            bundle.putString("guestscore", item.getGuestScore());
            // These half-score keys are all lower case, while the analysis launches use
            // "homeHalfScore". Bundle keys are case-sensitive, so the receiving screen must match
            // this spelling.
            bundle.putString("homehalfscore", item.getHomeHalfScore());
            bundle.putString("guesthalfscore", item.getGuestHalfScore());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
