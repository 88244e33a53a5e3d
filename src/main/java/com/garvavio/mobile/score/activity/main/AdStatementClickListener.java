/*
 * Opens WebViewActivity on the legal URL returned by ServerUrls, passing it under the "url" extra
 * with "type" set to "ad_statement"; the activity given to the constructor is both the launch
 * context and the caller.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.api.ServerUrls;

/** "广告声明"文字点击监听器 */
class AdStatementClickListener implements View.OnClickListener {
	final WebViewActivity activity;
	AdStatementClickListener(WebViewActivity activity) { this.activity = activity; }

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putExtra("url", ServerUrls.getLegalUrl());
		intent.putExtra("type", "ad_statement");
		intent.setClass(activity, WebViewActivity.class);
		activity.startActivity(intent);
	}
}
