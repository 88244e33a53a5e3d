package com.braviro.livescorelibrary.ui;

import android.os.Handler;
import android.os.Message;

import com.braviro.livescorelibrary.match.MatchItem;

/**
 * Ends the flash of the row whose match id equals msg.arg1 (LiveScoreAdapter.scheduleRefresh sends
 * the match id); ad rows, which hold no match, are passed over.
 */
class ItemUpdateHandler extends Handler{
	final LiveScoreAdapter adapter;

	ItemUpdateHandler(LiveScoreAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){

		case 1501061119:

			int leagueId = msg.arg1;
			if(adapter.matches != null){

				for(int i = 0; i < adapter.matches.size(); i ++){

					MatchItem item = adapter.matches.get(i);

					if(item.getLeague() != null && item.getLeague().getId() == leagueId){

						item.setVisible(false);
						adapter.notifyDataSetChanged();

						// A match id stands on one row only.
						break;
					}
				}
			}
			break;
		}
	}

}
