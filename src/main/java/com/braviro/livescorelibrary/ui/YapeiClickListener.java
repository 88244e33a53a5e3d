/*
 * Click listener for a match row's yapei control. It puts the row's MatchItem in a Bundle under
 * YAPEIBUNDLEKEY and passes it to AppConfig2's dispatchBundle with the YAPEI action id. The
 * adapter supplies only the context used to get the AppConfig2 instance.
 */
package com.braviro.livescorelibrary.ui;

import android.os.Bundle;
import android.view.View;

import com.braviro.livescorelibrary.ActionIds;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.match.MatchItem;

class YapeiClickListener implements View.OnClickListener{
	final LiveScoreAdapter adapter;
	final MatchItem item;
	
	YapeiClickListener(LiveScoreAdapter adapter, MatchItem item){
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		Bundle data = new Bundle();
		data.putSerializable("YAPEIBUNDLEKEY", item);
		AppConfig2.getInstance(adapter.context).dispatchBundle(ActionIds.YAPEI, data);
	}
}
