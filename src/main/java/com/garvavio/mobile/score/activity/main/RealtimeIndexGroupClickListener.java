/*
 * Turns a tap on an odds group header into a launch of Zq_FenXi for that group's match. The extras
 * carry the match id, both teams, both scores, the start time and the status code.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.model.MatchWithOdds;

class RealtimeIndexGroupClickListener implements ExpandableListView.OnGroupClickListener {
	final Zq_RealtimeIndexActivity activity;
	RealtimeIndexGroupClickListener(Zq_RealtimeIndexActivity activity) { this.activity = activity; }

	@Override
	public boolean onGroupClick(android.widget.ExpandableListView parent,
			View v, int groupPosition, long id) {

		MatchWithOdds mwo = (MatchWithOdds) activity.oddsAdapter
				.getGroup(groupPosition);
		// A group without a match opens nothing, but the click is still consumed.
		if (mwo.match != null) {

			Intent intent = new Intent();
			intent.setClass(activity, Zq_FenXi.class);
			// REORDER_TO_FRONT brings an existing Zq_FenXi instance forward instead of stacking a
			// new one.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			Bundle bundle = new Bundle();
			bundle.putString("matchid", mwo.match.getMatchId());
			bundle.putString("hometeam", mwo.match.getHomeTeam());
			bundle.putString("guestteam", mwo.match.getGuestTeam());
			bundle.putString("homescore", mwo.match.getHomeScore());
			bundle.putString("guestscore", mwo.match.getGuestScore());
			bundle.putString("matchtime", mwo.match.getStartTime());
			bundle.putInt("status", mwo.match.getStatusCode());
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
		// Returning true marks the click handled, so the list does not expand or collapse the
		// group.
		return true;
	}
}
