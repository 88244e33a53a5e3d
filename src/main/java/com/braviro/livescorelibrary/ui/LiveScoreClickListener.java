/*
 * Handles a click on a match row. The MatchItem is put in a Bundle under LIVESCOREBUNDLEKEY and
 * dispatched with the LIVE_SCORE action through AppConfig2.
 */
package com.braviro.livescorelibrary.ui;

import android.os.Bundle;
import android.view.View;

import com.braviro.livescorelibrary.ActionIds;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.match.MatchItem;

class LiveScoreClickListener implements View.OnClickListener {
	final LiveScoreAdapter adapter;
	final MatchItem item;
	
	LiveScoreClickListener(LiveScoreAdapter adapter, MatchItem item){
		this.adapter = adapter;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		// An item that carries info is not dispatched, so a click on it does nothing.
		if(item.getInfo() == null){
			// Both branches build and send the same bundle, so viewType does not change the
			// result.
			if(adapter.viewType == 1){
				if(item != null){
					Bundle data = new Bundle();
					data.putSerializable("LIVESCOREBUNDLEKEY", item);

					AppConfig2.getInstance(adapter.context).dispatchBundle(ActionIds.LIVE_SCORE, data);
				}
			} else{
				if(item != null){
					Bundle data = new Bundle();
					data.putSerializable("LIVESCOREBUNDLEKEY", item);

					AppConfig2.getInstance(adapter.context).dispatchBundle(ActionIds.LIVE_SCORE, data);
				}
			}
		}
	}
}
