/*
 * Turns a tap on the realtime match list into an Lq_FenXi launch. It copies the item's id, teams,
 * status, time, full and half scores and live flag into extras. Only items whose itemType is 2
 * open anything.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi;
import com.garvavio.mobile.score.model.MatchItem;

/** Match item click - opens the match analysis for items of type 2. */
class RealtimeItemClickListener implements AdapterView.OnItemClickListener {
    final Lq_RealtimeMatchActivity activity;

    RealtimeItemClickListener(Lq_RealtimeMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        // List positions are shifted by one relative to the adapter
        MatchItem item = activity.matchAdapter.getItem(i - 1);
        // Null items and rows of any other itemType are ignored, so a new kind of row opens
        // nothing unless this test changes.
        if (item != null && item.itemType == 2) {
            Intent intent = new Intent();
            // Unlike the back-view listener, this launch sets no REORDER_TO_FRONT flag.
            intent.setClass(activity, Lq_FenXi.class);
            Bundle bundle = new Bundle();
            bundle.putString("matchId", item.getMatchId());
            bundle.putString("hometeam", item.getHomeTeam());
            bundle.putString("guestteam", item.getGuestTeam());
            bundle.putInt("status", item.getStatus());
            bundle.putString("matchtime", item.getMatchTime());
            bundle.putString("homescore", item.getHomeScore());
            bundle.putString("guestscore", item.getGuestScore());
            bundle.putString("homeHalfScore", item.getHomeHalfScore());
            bundle.putString("guestHalfScore", item.getGuestHalfScore());
            // Only this launch sends "haslive"; the back-view listener opens the same screen
            // without it.
            bundle.putBoolean("haslive", item.hasLive());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
