/*
 * Opens a match analysis screen when a row of the back-view list is tapped. The activity's
 * isBasketball flag picks the adapter to read, lqAdapter or zqAdapter, and the target screen,
 * Lq_FenXi or Zq_FenXi. The tapped row's fields are copied into a Bundle of extras.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi;
import com.almerex.bigdata.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.Zq_Match;

class BackViewItemClickListener implements AdapterView.OnItemClickListener {
    final BackViewActivity activity;

    BackViewItemClickListener(BackViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The flag decides both the adapter and the screen, and the two branches write different
        // sets of extras, so the branches are not interchangeable.
        if (activity.isBasketball) {
            MatchItem item = activity.lqAdapter.getItem(position);
            // If the adapter gives no item for this position, no screen is started.
            if (item != null) {
                Intent intent1 = new Intent();
                intent1.setClass(activity, Lq_FenXi.class);
                // If an instance of the analysis screen already exists in the task, this flag
                // moves it to the front instead of creating another one.
                intent1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                Bundle bundle = new Bundle();
                // Bundle keys are case-sensitive: this branch writes "matchId" while the other
                // branch writes "matchid". Any change must match the key the receiving screen
                // reads.
                bundle.putString("matchId", item.getMatchId());
                bundle.putString("hometeam", item.getHomeTeam());
                bundle.putString("guestteam", item.getGuestTeam());
                bundle.putInt("status", item.getStatus());
                bundle.putString("matchtime", item.getMatchTime());
                bundle.putString("homescore", item.getHomeScore());
                bundle.putString("guestscore", item.getGuestScore());
                bundle.putString("homeHalfScore", item.getHomeHalfScore());
                bundle.putString("guestHalfScore", item.getGuestHalfScore());
                intent1.putExtras(bundle);
                activity.startActivity(intent1);
            }
        } else {
            Zq_Match item = activity.zqAdapter.getItem(position);
            if (item != null) {
                Intent intent1 = new Intent();
                intent1.setClass(activity, Zq_FenXi.class);
                intent1.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                Bundle bundle = new Bundle();
                // This branch sends seven extras and no half-time scores, unlike the branch above.
                bundle.putString("matchid", item.getMatchId());
                bundle.putString("hometeam", item.getHomeTeam());
                bundle.putString("guestteam", item.getGuestTeam());
                bundle.putString("homescore", item.getHomeScore());
                bundle.putString("guestscore", item.getGuestScore());
                bundle.putString("matchtime", item.getMatchTime());
                bundle.putInt("status", item.getStatus());
                intent1.putExtras(bundle);
                activity.startActivity(intent1);
            }
        }
    }
}
