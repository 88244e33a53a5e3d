/*
 * Opens an analysis screen when a guess record is tapped. Client type 2 launches Lq_FenXi with the
 * match fields as separate extras. Any other client type launches Zq_fenxi2 with a Zq_Match built
 * from the record and put in a bundle under "match". Both branches derive the status from the
 * result and the match time in the same way.
 */
package com.almerex.bigdata.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.GuessRecord;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;

class MatchAnalysisClickListener implements View.OnClickListener {
    final GuessRecordAdapter owner;
    final GuessRecord match;

    MatchAnalysisClickListener(GuessRecordAdapter owner, GuessRecord match) {
        this.owner = owner;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        // status is -1 once a result exists, otherwise 0 or -1985 depending on the match time
        if (ScoreApplication.clientType == 2) {
            Intent intent2 = new Intent();
            intent2.setClass(owner.context, Lq_FenXi.class);
            intent2.putExtra("matchId", match.getMatchId());
            intent2.putExtra("hometeam", match.getHomeTeam());
            intent2.putExtra("guestteam", match.getGuestTeam());
            intent2.putExtra("matchtime", match.getMatchTime());
            // For example, an empty result with secondsSince returning -600 gives status 0, the
            // same result with 600 gives -1985, and any non-empty result gives -1.
            intent2.putExtra("status",
                    match.getResult().equals("")
                            ? (AppUtils.secondsSince(match.getMatchTime()) < 0 ? 0 : -1985)
                            : -1);
            owner.context.startActivity(intent2);
        } else {
            Intent intent = new Intent();
            intent.setClass(owner.context, Zq_fenxi2.class);
            Bundle bl = new Bundle();
            // Starts at -1 and is replaced only when the result is the empty string, mirroring the
            // inline expression of the other branch.
            int status = -1;
            if (match.getResult().equals("")) {
                status = AppUtils.secondsSince(match.getMatchTime()) < 0 ? 0 : -1985;
            }
            // Only fields the record supplies are filled; the two arguments set to empty strings
            // have no source in the record.
            Zq_Match m = new Zq_Match(match.getMatchId(), "", status,
                    match.getMatchTime(), "", match.getHomeTeam(), match.getGuestTeam(), match.getHomeScore(), match.getGuestScore());
            bl.putParcelable("match", m);
            intent.putExtras(bl);
            owner.context.startActivity(intent);
        }
    }
}
