/*
 * Starts a match-analysis screen for a tapped row of the final-score list, choosing both the
 * adapter and the target screen from ScoreApplication.clientType. For type 1 the row is a Zq_Match
 * read from matchAdapter and sent whole as a parcelable to Zq_fenxi2. For type 2 it is a MatchItem
 * read from oddsAdapter, whose fields go as separate string and int extras to Lq_FenXi. Any other
 * client type ignores the tap.
 */
package com.almerex.bigdata.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.MatchItem;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;

class FinalScoreItemClickListener implements AdapterView.OnItemClickListener {
    final FinalScoreActivity activity;

    FinalScoreItemClickListener(FinalScoreActivity finalScoreActivity) {
        this.activity = finalScoreActivity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent intent;
        MatchItem matchItem;
        if (ScoreApplication.clientType == 1) {
            Zq_Match zq_Match = this.activity.matchAdapter.getItem(position);
            // Skips null rows and matches whose isAnalysisDisabled() is true, so no screen opens
            // for them.
            if (!(zq_Match == null || zq_Match.isAnalysisDisabled())) {
                intent = new Intent();
                intent.setClass(this.activity, Zq_fenxi2.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("match", zq_Match);
                intent.putExtras(bundle);
                this.activity.startActivity(intent);
            }
        } else if (ScoreApplication.clientType == 2 && (matchItem = this.activity.oddsAdapter.getItem(position)) != null) {
            intent = new Intent();
            intent.setClass(this.activity, Lq_FenXi.class);
            Bundle bundle = new Bundle();
            bundle.putString("matchId", matchItem.getMatchId());
            bundle.putString("hometeam", matchItem.getHomeTeam());
            bundle.putString("guestteam", matchItem.getGuestTeam());
            bundle.putInt("status", matchItem.getStatus());
            bundle.putString("matchtime", matchItem.getMatchTime());
            bundle.putString("homescore", matchItem.getHomeScore());
            bundle.putString("guestscore", matchItem.getGuestScore());
            bundle.putString("homeHalfScore", matchItem.getHomeHalfScore());
            bundle.putString("guestHalfScore", matchItem.getGuestHalfScore());
            intent.putExtras(bundle);
            this.activity.startActivity(intent);
        }
    }
}
