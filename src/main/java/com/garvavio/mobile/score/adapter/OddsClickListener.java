/*
 * Runs a click on an odds row by passing the odds type, company id and match id captured at bind
 * time to the adapter's actionHandler.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.config.OddsType;

class OddsClickListener implements View.OnClickListener {

	final OddsExpandableAdapter adapter;
	final OddsType oddsType;
	final String oddsName;
	final String matchCode;

	OddsClickListener(OddsExpandableAdapter adapter, OddsType oddsType, String oddsName, String matchCode) {
		this.adapter = adapter;
		this.oddsType = oddsType;
		this.oddsName = oddsName;
		this.matchCode = matchCode;
	}

	@Override
	public void onClick(View v) {
		// actionHandler is read when the click happens, not when the row is bound, so if the field
		// is replaced the new handler is the one that gets called.
		adapter.actionHandler.onMatchAction(oddsType, oddsName, matchCode);
	}

}
