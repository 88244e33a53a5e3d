/*
 * Applies list updates to the activity. Code 1 broadcasts AppConfig.UPDATE_ACTION, 101 loads the
 * matches carried under "matchs", and 102 reloads the live matches. Every message first hides the
 * empty state. Every message except a 101 without data ends by updating the follow count.
 */
package com.braviro.livescorelibrary.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.braviro.livescorelibrary.AppConfig;

import java.util.List;

class MatchMessageHandler extends Handler{
	final LiveScoreActivity activity;

	MatchMessageHandler(LiveScoreActivity activity){
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.showEmptyState(false);

		Bundle data = msg.getData();
		List matches = (List) data.getSerializable("matchs");

		switch (msg.what) {
		case 1:

			Intent successIntent = new Intent();
			successIntent.setAction(AppConfig.UPDATE_ACTION);
			activity.sendBroadcast(successIntent);

			break;

		case 101:

			if(matches != null){

				// On tab 1 the followed tab is rebuilt instead of the live list.
				if(activity.currentTab == 1){
					activity.showFollowedTab();
				} else{
					// Live matches are set first and then replaced by the message's list when it
					// is not empty, so an empty list falls back to the live matches.
					activity.adapter.setMatches(activity.matchManager.getLiveMatches());
					
					if (matches.size() > 0) {
						activity.adapter.setMatches(matches);
					}

					activity.adapter.notifyDataSetChanged();
				}

			} else {
				// no match data: skip the follow count update
				return;
			}
			break;  

		case 102:

			if(activity.currentTab == 1){
				activity.showFollowedTab();
			} else{
				activity.adapter.setMatches(activity.matchManager.getLiveMatches());
				activity.adapter.notifyDataSetChanged();
			}

			break;   
		}

		activity.updateFollowCount();

	}
}
