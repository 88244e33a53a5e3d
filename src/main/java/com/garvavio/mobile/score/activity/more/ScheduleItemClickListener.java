/*
 * Opens a match analysis screen for a tapped list row, choosing the screen by
 * ScoreApplication.clientType. Type 1 reads a Zq_Match from zqAdapter and opens Zq_FenXi. Type 2
 * reads a MatchItem from lqAdapter and opens Lq_FenXi. With any other clientType a tap does
 * nothing. The chosen match's fields travel to the new screen as Bundle extras.
 */
package com.garvavio.mobile.score.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi;
import com.almerex.bigdata.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.MatchItem;

/**
 * ListView 点击监听器
 */
class ScheduleItemClickListener implements AdapterView.OnItemClickListener {

    final WeeklyScheduleActivity activity;

    ScheduleItemClickListener(WeeklyScheduleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (ScoreApplication.clientType == 1) {
            Zq_Match match = activity.zqAdapter.getItem(position);
            // A null match or one marked hidden is ignored, so tapping that row opens nothing.
            if (match == null || match.isHidden()) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(activity, Zq_FenXi.class);
            Bundle bundle = new Bundle();
            // The id key here is spelled "matchid", while the type 2 branch below uses "matchId".
            // Each spelling must stay in step with the screen that reads it.
            bundle.putString("matchid", match.getMatchId());
            bundle.putString("hometeam", match.getHomeTeam());
            bundle.putString("guestteam", match.getGuestTeam());
            bundle.putString("homescore", match.getHomeScore());
            bundle.putString("guestscore", match.getGuestScore());
            bundle.putString("matchtime", match.getMatchTime());
            bundle.putInt("status", match.getStatusCode());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else if (ScoreApplication.clientType == 2) {
            MatchItem selectMatch = activity.lqAdapter.getItem(position);
            if (selectMatch == null) {
                return;
            }
            Intent intent = new Intent();
            intent.setClass(activity, Lq_FenXi.class);
            Bundle bundle = new Bundle();
            bundle.putString("matchId", selectMatch.getMatchId());
            bundle.putString("hometeam", selectMatch.getHomeTeam());
            bundle.putString("guestteam", selectMatch.getGuestTeam());
            bundle.putInt("status", selectMatch.getStatusCode());
            bundle.putString("matchtime", selectMatch.getStartTime());
            bundle.putString("homescore", selectMatch.getHomeScore());
            bundle.putString("guestscore", selectMatch.getGuestScore());
            // Only the type 2 extras carry half-time scores, under homeHalfScore and
            // guestHalfScore.
            bundle.putString("homeHalfScore", selectMatch.getHalfHome());
            bundle.putString("guestHalfScore", selectMatch.getHalfAway());
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }
}
