/*
 * Opens the match analysis screen for a tapped football match row. The match's id, teams, scores,
 * time, live flag and status are passed as extras.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.model.Zq_Match;

class MatchItemClickListener implements AdapterView.OnItemClickListener {

    final Zq_RealtimeMatchActivity activity;

    MatchItemClickListener(Zq_RealtimeMatchActivity a) {
        activity = a;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter index is one less than the list position; e.g. a tap at position 3 reads
        // adapter item 2.
        Zq_Match match = activity.matchAdapter.getItem(position - 1);
        // Null items and rows whose itemType is not 2 return early, so only that row type opens
        // the analysis screen.
        if (match == null || match.itemType != 2) {
            return;
        }

        Intent intent = new Intent();
        intent.setClass(activity, Zq_FenXi.class);
        // The reorder flag brings an existing analysis screen in the task to the front instead of
        // starting another one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

        Bundle bundle = new Bundle();
        bundle.putString("matchid", match.getMatchId());
        bundle.putString("hometeam", match.getHomeTeam());
        bundle.putString("guestteam", match.getGuestTeam());
        bundle.putString("homescore", match.getHomeScore());
        bundle.putString("guestscore", match.getGuestScore());
        bundle.putString("matchtime", match.getMatchTime());
        bundle.putBoolean("haslive", match.hasLive());
        bundle.putInt("status", match.getStatus());

        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
