/*
 * Handles a click on a guess record row by starting one of two analysis activities, chosen by
 * ScoreApplication.clientType: Lq_FenXi when it is 2, Zq_FenXi otherwise. Each branch copies the
 * match id, teams and match time into intent extras, and also a status number worked out from the
 * record's result and match time.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.fenxi.Lq_FenXi;
import com.almerex.bigdata.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.GuessRecord;

class AnalysisClickListener implements View.OnClickListener {
	
	final GuessRecordAdapter adapter;
	final GuessRecord item;
	
	AnalysisClickListener(GuessRecordAdapter adapter, GuessRecord item) {
		this.adapter = adapter;
		this.item = item;
	}
	@Override
	public void onClick(View v) {
		// Stays -1 when the record already has a non-empty result; only a record with an empty
		// result is given 0 or -1985 below.
		int matchStatus = -1;
		if (ScoreApplication.clientType == 2) {
			Intent intent = new Intent();
			intent.setClass(adapter.e, Lq_FenXi.class);
			intent.putExtra("matchId", item.getMatchId());
			intent.putExtra("hometeam", item.getHomeTeam());
			intent.putExtra("guestteam", item.getGuestTeam());
			intent.putExtra("matchtime", item.getMatchTime());

			// With an empty result, a negative AppUtils.secondsSince for the match time gives
			// status 0 and any other value gives -1985.
			if (item.getResult().equals("")) {
				if (AppUtils.secondsSince(item.getMatchTime()) < 0)
					matchStatus = 0;
				else
					matchStatus = -1985;
			}
			intent.putExtra("status", matchStatus);
			adapter.e.startActivity(intent);
		} else {
			Intent intent = new Intent();
			intent.setClass(adapter.e, Zq_FenXi.class);
			// The keys differ from the clientType 2 branch: the id key is "matchid" in lower case
			// here, and both scores are also passed.
			intent.putExtra("matchid", item.getMatchId());
			intent.putExtra("hometeam", item.getHomeTeam());
			intent.putExtra("guestteam", item.getGuestTeam());
			intent.putExtra("homescore", item.getHomeScore());
			intent.putExtra("guestscore", item.getGuestScore());
			intent.putExtra("matchtime", item.getMatchTime());

			if (item.getResult().equals("")) {
				if (AppUtils.secondsSince(item.getMatchTime()) < 0)
					matchStatus = 0;
				else
					matchStatus = -1985;
			}
			intent.putExtra("status", matchStatus);
			adapter.e.startActivity(intent);
		}
	}
}
