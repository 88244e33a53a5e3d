/*
 * Routes a tap on a listen-rank row to a profile: MyRecommActivity when uid equals the logged-in
 * user's id, else OtherUserActivity carrying the uid.
 */
package com.almerex.bigdata.activity.recommend;

import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.activity.user.MyRecommActivity;
import com.almerex.bigdata.activity.user.OtherUserActivity;
import com.almerex.bigdata.base.MainApplication;

class ListenRankUserProfileListener implements View.OnClickListener {
	final String uid;
	final ListenRankFragment.RankAdapter outer;

	ListenRankUserProfileListener(ListenRankFragment.RankAdapter outer, String uid) {
		this.outer = outer;
		this.uid = uid;
	}

	public void onClick(View view) {
		// Logged-out users always land on OtherUserActivity, as no own id exists to compare
		// against.
		if (AccountHelper.getCurrentUser() == null){
			Bundle bundle=new Bundle();
			bundle.putString("uid",uid);
			MainApplication.acquireWakeLock().startActivity(outer.fragment.activity, OtherUserActivity.class, bundle, false);
		}else{
			// uid must be non-null here, since equals is called on it; a match opens the own page
			// with no bundle.
			if(uid.equals(AccountHelper.getCurrentUser().getUserId())) {
				MainApplication.acquireWakeLock().startActivity(outer.fragment.activity, MyRecommActivity.class,  null, false);
			} else {
				Bundle bundle=new Bundle();
				bundle.putString("uid",uid);
				MainApplication.acquireWakeLock().startActivity(outer.fragment.activity, OtherUserActivity.class, bundle, false);
			}
		}
	}
}
