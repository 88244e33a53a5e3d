/*
 * Popup menu entry that dispatches the REPOSITORY action through AppConfig2 with no data, then
 * closes the activity's popup menu.
 */
package com.braviro.livescorelibrary.ui;

import android.view.View;

import com.braviro.livescorelibrary.ActionIds;
import com.braviro.livescorelibrary.AppConfig2;

class DialogThreeClickListener implements View.OnClickListener{
	final LiveScoreActivity activity;
	
	DialogThreeClickListener(LiveScoreActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		AppConfig2.getInstance(activity).dispatchBundle(ActionIds.REPOSITORY, null);
		// The dispatch happens first, so a null popupMenu only skips the dismissal.
		if(activity.popupMenu != null)
			activity.popupMenu.dismiss();
	}
};
