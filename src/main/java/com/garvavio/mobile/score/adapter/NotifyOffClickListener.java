/*
 * Passes the followed user to the GuessFollowAdapter listener's onAction with action "notify" and
 * value "0"; NotifyOnClickListener sends "1" instead.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.GuessFollow;

class NotifyOffClickListener implements View.OnClickListener {
	
	final GuessFollowAdapter adapter;
	final GuessFollow user;
	
	NotifyOffClickListener(GuessFollowAdapter adapter, GuessFollow user) {
		this.adapter = adapter;
		this.user = user;
	}
	
	@Override
	public void onClick(View v) {
		adapter.listener.onAction(user, "notify", "0");
	}
}
