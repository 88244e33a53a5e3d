/*
 * Flips the row's favoriteToggle selection and reports the league id to the adapter's
 * displayConfig when one is set.
 */
package com.braviro.livescorelibrary.ui;

import android.view.View;

import com.braviro.livescorelibrary.match.MatchItem;

class RowSelectToggleClickListener implements View.OnClickListener{
	final LiveScoreAdapter adapter;
	final LiveScoreAdapter.MatchViewHolder holder;
	final MatchItem item;

	RowSelectToggleClickListener(LiveScoreAdapter adapter,
			               LiveScoreAdapter.MatchViewHolder holder,
			               MatchItem item){
		this.adapter = adapter;
		this.holder = holder;
		this.item = item;
	}

	@Override
	public void onClick(View v){
		// The toggle flips before the check, so it changes on screen even when no displayConfig is
		// set.
		holder.favoriteToggle.setSelected(!holder.favoriteToggle.isSelected());

		if(adapter.displayConfig != null){
			adapter.displayConfig.onCode(item.getLeague().getId());
		}
	}
}
