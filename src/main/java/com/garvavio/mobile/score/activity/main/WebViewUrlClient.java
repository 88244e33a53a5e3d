/*
 * Keeps link handling inside the WebViewActivity and copies the URL into its URL view each time a
 * page finishes loading.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 处理电话链接和 http(s) 链接加载，SSL 证书错误时按系统默认方式停止加载。
 */
class WebViewUrlClient extends WebViewClient {

	final WebViewActivity activity;

	WebViewUrlClient(WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 电话链接交给系统打开
		if (url.startsWith("tel:")) {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			activity.startActivity(i);
		} else if (url.startsWith("http:") || url.startsWith("https:")) {
			view.loadUrl(url);
		}
		// Returning true always stops the WebView from loading on its own, so links with any
		// scheme other than tel, http or https do nothing.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.urlView.setText(url);
	}

	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		super.onReceivedSslError(view, handler, error);
	}
}
