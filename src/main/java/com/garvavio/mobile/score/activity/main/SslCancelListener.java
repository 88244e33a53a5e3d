/*
 * Dialog button handler for an SSL error: calls cancel on the stored SslErrorHandler, so the
 * WebView stops loading the page that had the certificate error.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslCancelListener implements DialogInterface.OnClickListener {
	final WebViewUrlClient client;
	final SslErrorHandler handler;
	SslCancelListener(WebViewUrlClient client, SslErrorHandler handler) { this.client = client; this.handler = handler; }
	@Override public void onClick(DialogInterface d, int w) { handler.cancel(); }
}
