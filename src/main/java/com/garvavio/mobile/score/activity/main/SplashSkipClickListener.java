/*
 * Skip button handler that goes straight to the main screen by calling goToMain(null) on the
 * splash activity.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

/** 开屏广告跳过按钮点击监听器 */
class SplashSkipClickListener implements View.OnClickListener {
	final SplashScreenActivity activity;

	SplashSkipClickListener(SplashScreenActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.goToMain(null);
	}
}
