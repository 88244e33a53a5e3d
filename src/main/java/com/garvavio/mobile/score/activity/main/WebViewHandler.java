/*
 * Shows the URL carried in a message's obj, which must be a String or null, in the activity's URL
 * view, then refreshes the title.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Handler;
import android.os.Message;

class WebViewHandler extends Handler {
	final WebViewActivity activity;
	WebViewHandler(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String url = (String) msg.obj;
		activity.urlView.setText(url);
		activity.refreshTitle();
	}
}
