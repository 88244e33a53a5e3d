/*
 * Sends a follow change for one rank row to the fragment's presenter, or asks a logged-out user to
 * log in.
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;

class AttentionToggleListener implements View.OnClickListener {
	final ListenRankFragment.RankAdapter outer;
	final boolean follow;
	final int position;
	final String userId;

	AttentionToggleListener(ListenRankFragment.RankAdapter outer, boolean follow, int position, String userId) {
		this.outer = outer;
		this.follow = follow;
		this.position = position;
		this.userId = userId;
	}

	@Override
	public void onClick(View v) {
		if (AccountHelper.getCurrentUser() != null) {
			// The presenter gets the inverse of the row's state: a row built with follow true
			// passes false, and one built with false passes true.
			if (!this.follow) {
				outer.fragment.presenter.loadModeData("attacition", position, true, userId);
			} else {
				outer.fragment.presenter.loadModeData("attacition", position, false, userId);
			}
		} else {
			outer.fragment.activity.showLoginPrompt();
		}
	}
}
