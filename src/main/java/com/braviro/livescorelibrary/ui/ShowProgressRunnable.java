/*
 * Makes the activity's titleView visible again; HideProgressRunnable sets it back to GONE.
 */
package com.braviro.livescorelibrary.ui;

import android.view.View;

class ShowProgressRunnable implements Runnable {
	final LiveScoreActivity activity;
	
	ShowProgressRunnable(LiveScoreActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.titleView.setVisibility(View.VISIBLE);
	}
}
