/*
 * Opens the presenter's league selector for the activity's current match type, read at click time.
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;

class PubMatchRecommendClickListener implements View.OnClickListener {
	final PubMatchActivity activity;

	PubMatchRecommendClickListener(PubMatchActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		this.activity.presenter.openLeagueSelector(this.activity.matchType.getType());
	}

}
