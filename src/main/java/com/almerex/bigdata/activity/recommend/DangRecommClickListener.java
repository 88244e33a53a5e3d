/*
 * Packs one match's id, teams, scores, time and status into a Bundle and opens DangRecommActivity
 * with it from the match adapter's activity.
 */
package com.almerex.bigdata.activity.recommend;

import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.base.MainApplication;

 class DangRecommClickListener implements View.OnClickListener {
	final Zq_Match match;
	final PubMatchActivity.MatchAdapter outer;

	 DangRecommClickListener(PubMatchActivity.MatchAdapter outer, Zq_Match match) {
		this.outer = outer;
		this.match = match;
	}

	public void onClick(View view) {
		Bundle bundle = new Bundle();
		bundle.putString("matchid", this.match.getMatchId());
		bundle.putString("hometeam", this.match.getHomeTeam());
		bundle.putString("guestteam", this.match.getGuestTeam());
		bundle.putString("homescore", this.match.getHomeScore());
		bundle.putString("guestscore", this.match.getGuestScore());
		bundle.putString("matchtime", this.match.getMatchTime());
		// haslive is fixed to false here, whatever the match state, and status is the only int in
		// the bundle.
		bundle.putBoolean("haslive", false);
		bundle.putInt("status", this.match.getStatus());
		MainApplication.acquireWakeLock().startActivity(outer.activity, DangRecommActivity.class, bundle, false);
	}
}
