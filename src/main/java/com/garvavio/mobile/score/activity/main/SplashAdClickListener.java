/*
 * On a splash ad tap, sets the activity's resumed flag and zeroes its delayMillis, then passes the
 * ad entry's home and away team fields to openLinkOrInstall with false.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.MatchEntry;

/** 开屏广告点击监听器 */
class SplashAdClickListener implements View.OnClickListener {
	final SplashScreenActivity activity;
	final MatchEntry ad;

	SplashAdClickListener(SplashScreenActivity activity, MatchEntry ad) {
		this.activity = activity;
		this.ad = ad;
	}

	@Override
	public void onClick(View v) {
		activity.resumed = true;
		activity.delayMillis = 0;
		AppUtils.openLinkOrInstall(activity, ad.getHomeTeam(), ad.getAwayTeam(),
				false);
	}
}
