/*
 * Flips the selected state of a row's follow image on each click and copies the new state into the
 * GuessFollow model, so the model records the same selection as the image.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.GuessFollow;

class ToggleSelectClickListener implements View.OnClickListener {
	
	final GuessFollowAdapter adapter;
	final GuessFollow user;
	final GuessFollowAdapter.GuessFollowHolder holder ;
	
	ToggleSelectClickListener(GuessFollowAdapter adapter, GuessFollowAdapter.GuessFollowHolder holder, GuessFollow user) {
		this.adapter = adapter;
		this.holder = holder;
		this.user = user;
	}
	
	@Override
	public void onClick(View v) {
		// The image is flipped first and then read back, so the model always receives the value
		// the view now shows.
		holder.followImage.setSelected(!holder.followImage.isSelected());
		user.setSelected(holder.followImage.isSelected());
	}
}
