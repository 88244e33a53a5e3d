package com.braviro.livescorelibrary.ui;

import android.os.Handler;
import android.os.Message;

import com.braviro.livescorelibrary.match.MatchItem;

/**
 * Hides a match whose league id equals msg.arg1.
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

					if(item.getLeague().getId() == leagueId){

						item.setVisible(false);
						adapter.notifyDataSetChanged();

						// Only the first match with that league id is hidden.
						break;
					}
				}
			}
			break;
		}
	}

}
