/*
 * Does the same as BetClickListener for in-play rows: a click calls the adapter presenter's
 * onBetClick with the record id and popular flag.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.GuessRecord;

class BetGoingClickListener implements View.OnClickListener {
	
	final GuessRecordAdapter adapter;
	final GuessRecord item;
	
	BetGoingClickListener(GuessRecordAdapter adapter, GuessRecord item) {
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		adapter.presenter.onBetClick(item.getRecordId(), item.isPopular());
	}
}
