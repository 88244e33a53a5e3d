/*
 * Group click listener for the record detail activity's expandable list; the handler reads nothing
 * from the stored activity, so its fixed return value alone decides the outcome.
 */
package com.almerex.bigdata.activity.forecasting;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickBlocker implements android.widget.ExpandableListView.OnGroupClickListener {

	final ForecastingRecordDetailActivity activity;

	GroupClickBlocker(ForecastingRecordDetailActivity detailActivity) {
		this.activity = detailActivity;
	}

	// Consumes every group click so groups cannot be collapsed
	@Override
	public boolean onGroupClick(ExpandableListView listView, View view, int i, long l) {
		return true;
	}
}
