/*
 * Handles a click on a record row's viewer name by passing the record's user id to the adapter
 * presenter's onUserClick.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.GuessRecord;

class ViewersClickListener implements View.OnClickListener {
	
	final GuessRecordAdapter adapter;
	final GuessRecord item;
	
	ViewersClickListener(GuessRecordAdapter adapter, GuessRecord item) {
		this.adapter = adapter;
		this.item = item;
	}

	
	@Override
	public void onClick(View v) {
		adapter.presenter.onUserClick(item.getUserId());
	}
}
