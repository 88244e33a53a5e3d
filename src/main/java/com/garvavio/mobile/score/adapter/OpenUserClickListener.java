/*
 * Starts ManagerActivity when the clicked user's id, parsed by AppUtils.parseIntSafe, equals the
 * current session user's position. Otherwise it starts UserViewActivity and passes the user id
 * under the "userid" extra.
 */
package com.garvavio.mobile.score.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.guess.UserViewActivity;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.GuessFollow;
import com.garvavio.mobile.score.net.SessionManager;

class OpenUserClickListener implements View.OnClickListener {
	final GuessFollowAdapter adapter;
	final GuessFollow user;
	
	OpenUserClickListener(GuessFollowAdapter adapter, GuessFollow user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {

		Intent intent = new Intent();
		// FLAG_ACTIVITY_REORDER_TO_FRONT brings an instance of the target activity that is already
		// running to the front of the task instead of starting another one.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		// When there is no current user, the comparison is skipped and UserViewActivity opens.
		if (SessionManager.getCurrentUser() != null
				&& SessionManager.getCurrentUser().getPosition() == AppUtils
						.parseIntSafe(user.getUserId())) {
			intent.setClass(adapter.context, ManagerActivity.class);
		} else {
			intent.setClass(adapter.context, UserViewActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("userid", user.getUserId());
			intent.putExtras(bundle);
		}
		adapter.context.startActivity(intent);
	}

}
