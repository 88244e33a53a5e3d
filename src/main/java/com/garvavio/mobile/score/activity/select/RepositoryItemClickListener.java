/*
 * Opens the detail screen for a clicked repository league. The screen is chosen from the app's
 * client type and the league's sequence, and only the league id is passed, under "leagueId".
 */
package com.garvavio.mobile.score.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.repository.Lq_RepositoryDetailActivity;
import com.garvavio.mobile.score.activity.repository.Zq_CupInfoActivity;
import com.garvavio.mobile.score.activity.repository.Zq_LeagueInfoActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.config.CompetitionType;
import com.garvavio.mobile.score.model.League;

class RepositoryItemClickListener implements View.OnClickListener {
    final League league;
    final Zq_SelectRepositoryLeagueActivity activity;

    RepositoryItemClickListener(Zq_SelectRepositoryLeagueActivity activity, League league) {
        this.activity = activity;
        this.league = league;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();

        // With client type 1, a sequence equal to the LEAGUE competition code opens
        // Zq_LeagueInfoActivity and any other sequence opens Zq_CupInfoActivity. Every other
        // client type opens Lq_RepositoryDetailActivity, whatever the sequence.
        if (ScoreApplication.clientType == 1) {
            if (league.getSequence() == CompetitionType.LEAGUE.getCode()) {
                intent.setClass(activity, Zq_LeagueInfoActivity.class);
            } else {
                intent.setClass(activity, Zq_CupInfoActivity.class);
            }
        } else {
            intent.setClass(activity, Lq_RepositoryDetailActivity.class);
        }

        Bundle bundle = new Bundle();
        bundle.putString("leagueId", league.getLeagueId());
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }
}
