/*
 * Opens a match analysis screen when a list row is tapped. The activity's isBasketball flag, read
 * at click time, picks the path. Basketball rows come from lqAdapter and go to Lq_FenXi as
 * separate string and int extras. Football rows come from zqAdapter and go to Zq_fenxi2 as a
 * single Parcelable under "match". Both intents use FLAG_ACTIVITY_REORDER_TO_FRONT.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;

class MatchItemClickListener implements AdapterView.OnItemClickListener {
    final BigDataBackViewActivity activity;

    MatchItemClickListener(BigDataBackViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The flag is checked on every click, so changing it changes which adapter the position
        // indexes into.
        if (activity.isBasketball) {
            final MatchItem mi = activity.lqAdapter.getItem(position);
            // A null item starts nothing; no intent is built for it.
            if (mi != null) {
                Intent intent = new Intent();
                intent.setClass(activity, Lq_FenXi.class);
                // REORDER_TO_FRONT brings an existing instance of that activity in the task to the
                // front instead of stacking a new one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                Bundle bundle = new Bundle();
                bundle.putString("matchId", mi.getMatchId());
                bundle.putString("hometeam", mi.getHomeTeam());
                bundle.putString("guestteam", mi.getGuestTeam());
                bundle.putInt("status", mi.getStatus());
                bundle.putString("matchtime", mi.getMatchTime());
                bundle.putString("homescore", mi.getHomeScore());
                bundle.putString("guestscore", mi.getGuestScore());
                bundle.putString("homeHalfScore", mi.getHomeHalfScore());
                bundle.putString("guestHalfScore", mi.getGuestHalfScore());
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } else {
            final Zq_Match m = activity.zqAdapter.getItem(position);
            if (m != null) {
                Intent intent = new Intent();
                intent.setClass(activity, Zq_fenxi2.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                Bundle bundle = new Bundle();
                // The whole Zq_Match is put in as a Parcelable, so the receiver reads it back
                // under the "match" key.
                bundle.putParcelable("match", m);
                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        }
    }
}
