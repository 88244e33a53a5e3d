/*
 * Asks the adapter's listener to change a league's pin state.
 */
package com.braviro.livescorelibrary.ui;

import android.view.View;

import com.braviro.livescorelibrary.match.MatchItem;

class PinClickListener implements View.OnClickListener{
	final LiveScoreAdapter adapter;
	final MatchItem item;

	PinClickListener(LiveScoreAdapter adapter, MatchItem item){
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		// the requested pin state is the inverse of the current one
		boolean status = !item.isSelected();

		// Nothing is sent unless there is a listener and the item has a league.
		if(adapter.listener != null){
			if(item.getLeague() != null){
				// The value is the league id, an underscore, then the requested state; for
				// example, unselected league 12 sends "12_true".
				adapter.listener.onResult(null, "isTop", item.getLeague().getId() + "_" + status);
			}
		}
	}
};
