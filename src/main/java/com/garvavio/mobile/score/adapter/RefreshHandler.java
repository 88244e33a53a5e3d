/*
 * Handles the delayed message that OddsExpandableAdapter posts. It reads the match id and summed
 * up/down bits from the bundle, calls clearBit with them on every odds item of that match, and
 * asks the adapter to redraw.
 */
package com.garvavio.mobile.score.adapter;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.OddsItem2;

class RefreshHandler extends Handler {
	
	final OddsExpandableAdapter adapter;
	
	RefreshHandler(OddsExpandableAdapter adapter){
		super();
		this.adapter = adapter;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case OddsExpandableAdapter.MESSAGE_WHAT_1501061118:
			int matchId = msg.getData().getInt("matchId");
			int upValue = msg.getData().getInt("upValue");
			int downValue = msg.getData().getInt("downValue");
			
			for(int i=0;i<this.adapter.groups.size();i++){
				for(int j=0;j<this.adapter.groups.get(i).odds.size();j++){
					OddsItem2 item = this.adapter.groups.get(i).odds.get(j);
					// Item ids are parsed with parseIntSafe, the same way as when the message was
					// posted. notifyDataSetChanged runs once for each matching item, not once per
					// message.
					if(AppUtils.parseIntSafe(item.getMatchId())==matchId){
						item.clearBit(upValue, true);
						item.clearBit(downValue, false);
						this.adapter.notifyDataSetChanged();
					}
				}
			}
			
			break;
		default:
			break;
		}
	}

}
