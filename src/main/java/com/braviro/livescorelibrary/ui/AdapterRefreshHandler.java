/*
 * Redraws the adapter's match list when message 1547 arrives; any other message code is ignored.
 */
package com.braviro.livescorelibrary.ui;

import android.os.Handler;
import android.os.Message;

class AdapterRefreshHandler extends Handler{
	final LiveScoreAdapter adapter;

	AdapterRefreshHandler(LiveScoreAdapter adapter){
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch(msg.what){
		case 1547:
			// An empty match list is not redrawn.
			if(adapter.matches.size() > 0){
				adapter.notifyDataSetChanged();
			}
			break;
		}
	}

}
