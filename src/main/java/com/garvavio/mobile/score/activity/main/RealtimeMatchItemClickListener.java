/*
 * Opens Wq_FenXi for a tapped match row. Eight match values go into the extras as strings under
 * fixed keys, and the status goes in as an int.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.garvavio.mobile.score.activity.fenxi.Wq_FenXi;
import com.garvavio.mobile.score.model.Match;

class RealtimeMatchItemClickListener implements AdapterView.OnItemClickListener {
	final Wq_RealtimeMatchActivity activity;

	RealtimeMatchItemClickListener(Wq_RealtimeMatchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		// The list position is reduced by one before the adapter lookup, so row 1 maps to adapter
		// item 0.
		Match wqMatch = activity.adapter.getItem(position - 1);

		// Null items and matches flagged as promoted open nothing.
		if (wqMatch != null && !wqMatch.isPromoted()) {
			Intent intent = new Intent();
			intent.setClass(activity, Wq_FenXi.class);
			Bundle bundle = new Bundle();
			bundle.putString("matchId", wqMatch.getMatchId());
			// Keys and getters are paired as written, so a change to either side must be matched
			// in the receiving screen.
			bundle.putString("hometeam", wqMatch.getRound());
			bundle.putString("hometeam2", wqMatch.getVenue());
			bundle.putString("guestteam", wqMatch.getHandicap());
			bundle.putString("guestteam2", wqMatch.getOdds());
			bundle.putInt("status", wqMatch.getStatusCode());
			bundle.putString("matchtime", wqMatch.getStartTime());
			bundle.putString("homescore", wqMatch.getLiveScore());
			bundle.putString("guestscore", wqMatch.getNotes());
			intent.putExtras(bundle);
			activity.startActivity(intent);
		}
	}
}
