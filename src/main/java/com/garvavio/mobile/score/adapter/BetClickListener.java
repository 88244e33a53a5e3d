/*
 * Passes a click on a record row's view button to the adapter's presenter, calling onBetClick with
 * the record id and its popular flag.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.GuessRecord;

class BetClickListener implements View.OnClickListener {
	
	final GuessRecordAdapter adapter;
	final GuessRecord item;
	
	BetClickListener(GuessRecordAdapter adapter, GuessRecord item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		adapter.presenter.onBetClick(item.getRecordId(), item.isPopular());
	}
}
