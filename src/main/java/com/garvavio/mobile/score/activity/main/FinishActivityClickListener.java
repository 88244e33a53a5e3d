/*
 * Closes the WebViewActivity passed in when the bound view is clicked.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

/** 点击后关闭当前Activity */
class FinishActivityClickListener implements View.OnClickListener {
	final WebViewActivity activity;
	FinishActivityClickListener(WebViewActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) { activity.finish(); }
}
