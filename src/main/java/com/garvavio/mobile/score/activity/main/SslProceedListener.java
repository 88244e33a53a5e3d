/*
 * Dialog button handler for an SSL error: calls proceed on the stored SslErrorHandler, so the
 * WebView goes on loading the page despite the certificate error.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslProceedListener implements DialogInterface.OnClickListener {
	final WebViewUrlClient client;
	final SslErrorHandler handler;
	SslProceedListener(WebViewUrlClient client, SslErrorHandler handler) { this.client = client; this.handler = handler; }
	@Override public void onClick(DialogInterface d, int w) { handler.proceed(); }
}
