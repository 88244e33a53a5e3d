/*
 * Hides the activity's titleView with GONE, so it also gives up its layout space;
 * ShowProgressRunnable reverses this.
 */
package com.braviro.livescorelibrary.ui;

import android.view.View;

class HideProgressRunnable implements Runnable {
	final LiveScoreActivity activity;
	
	HideProgressRunnable(LiveScoreActivity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.titleView.setVisibility(View.GONE);
	}

}
