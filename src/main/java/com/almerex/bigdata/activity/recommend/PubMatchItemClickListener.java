/*
 * Hands a match-list row tap to the activity's presenter by list position; the clicked view and
 * row id are ignored.
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;
import android.widget.AdapterView;

class PubMatchItemClickListener implements AdapterView.OnItemClickListener {
	final PubMatchActivity activity;

	PubMatchItemClickListener(PubMatchActivity activity) {
		this.activity = activity;
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		this.activity.presenter.openMatchAnalysis(position);
	}
}
