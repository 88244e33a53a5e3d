/*
 * On click, clears the index activity's selected league ids, then opens SelectCompanyActivity for
 * a result under request code 2012, so the result comes back to that activity tagged 2012.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectCompanyActivity;

/** 选择公司按钮点击监听器 */
class CompanySelectClickListener implements View.OnClickListener {
	final Zq_RealtimeIndexActivity activity;
	CompanySelectClickListener(Zq_RealtimeIndexActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		// The clearing happens before the picker opens, so the previous league selection is gone
		// even if the user backs out of the picker.
		activity.selectedLeagueIds.clear();
		Intent intent = new Intent();
		intent.setClass(activity, SelectCompanyActivity.class);
		activity.startActivityForResult(intent, 2012);
	}
}
