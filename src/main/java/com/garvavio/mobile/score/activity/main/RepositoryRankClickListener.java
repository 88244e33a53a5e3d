/*
 * Shared by several rank buttons: the clicked button's id selects a kind from 1 to 4, which is
 * sent to Wq_RankActivity as a string extra named "kind".
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.repository.Wq_RankActivity;

/** 排名按钮点击监听器：按按钮确定 kind 后打开排名页 */
class RepositoryRankClickListener implements View.OnClickListener {
	final Wq_RepositoryActivity activity;
	RepositoryRankClickListener(Wq_RepositoryActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		Button btn = (Button) v;
		int btnId = btn.getId();
		// Any id not matched below keeps kind 1. For example, btn_atp_doublerank gives 3 and the
		// extra "3". The cast above requires the view to be a Button.
		int kid = 1;
		if (btnId == R.id.btn_wta_rank)
			kid = 2;
		else if (btnId == R.id.btn_atp_doublerank)
			kid = 3;
		else if (btnId == R.id.btn_wta_doublerank)
			kid = 4;

		Intent intent = new Intent();
		intent.putExtra("kind", "" + kid);
		intent.setClass(activity, Wq_RankActivity.class);
		activity.startActivity(intent);
	}
}
