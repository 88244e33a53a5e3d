/*
 * Shared by several schedule buttons: the clicked button's id selects a kind from 1 to 4, which is
 * sent to Wq_SelectRepositoryLeagueActivity as a string extra named "kind".
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.select.Wq_SelectRepositoryLeagueActivity;

/** 赛程按钮点击监听器：按按钮确定 kind 后打开联赛选择页 */
class RepositoryScheduleClickListener implements View.OnClickListener {
	final Wq_RepositoryActivity activity;
	RepositoryScheduleClickListener(Wq_RepositoryActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		Button btn = (Button) v;
		int btnId = btn.getId();
		// Any id not matched below keeps kind 1. For example, btn_wtadouble_schedule gives 4 and
		// the extra "4". The cast above requires the view to be a Button.
		int kid = 1;
		if (btnId == R.id.btn_wta_schedule)
			kid = 2;
		else if (btnId == R.id.btn_atpdouble_schedule)
			kid = 3;
		else if (btnId == R.id.btn_wtadouble_schedule)
			kid = 4;

		Intent intent = new Intent();
		intent.putExtra("kind", "" + kid);
		intent.setClass(activity, Wq_SelectRepositoryLeagueActivity.class);
		activity.startActivity(intent);
	}
}
