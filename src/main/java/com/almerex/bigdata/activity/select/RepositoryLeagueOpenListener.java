/*
 * Opens the detail screen for one league picked in Zq_SelectRepositoryLeagueActivity. With client
 * type 1, a league whose sequence equals CompetitionType.LEAGUE's code opens
 * Zq_LeagueInfoActivity, and any other sequence opens Zq_CupInfoActivity. Every other client type
 * opens Lq_RepositoryDetailActivity. Each target gets the league id under the "leagueId" extra.
 */
package com.almerex.bigdata.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.repository.Lq_RepositoryDetailActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.config.CompetitionType;
import com.garvavio.mobile.score.model.League;
import com.almerex.bigdata.activity.repository.Zq_CupInfoActivity;
import com.almerex.bigdata.activity.repository.Zq_LeagueInfoActivity;

class RepositoryLeagueOpenListener implements View.OnClickListener {
    final Zq_SelectRepositoryLeagueActivity activity;
    final League league;

    RepositoryLeagueOpenListener(Zq_SelectRepositoryLeagueActivity activityRef, League leagueRef) {
        this.activity = activityRef;
        this.league = leagueRef;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        // The client type is read at click time, not when the listener is built, so a change
        // before the click changes the target.
        if (ScoreApplication.clientType == 1) {
            if (this.league.getSequence() == CompetitionType.LEAGUE.getCode()) {
                intent.setClass(this.activity, Zq_LeagueInfoActivity.class);
            } else {
                intent.setClass(this.activity, Zq_CupInfoActivity.class);
            }
        } else {
            intent.setClass(this.activity, Lq_RepositoryDetailActivity.class);
        }
        Bundle bundle = new Bundle();
        // This is the same key for all three targets, so each screen must read "leagueId".
        bundle.putString("leagueId", this.league.getLeagueId());
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }
}
