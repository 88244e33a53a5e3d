/*
 * Dialog button listener that calls cancel on the SslErrorHandler it was built with, so the
 * WebView does not load the page that raised the certificate error.
 */
package com.almerex.bigdata.activity.recommend;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslCancelListener implements DialogInterface.OnClickListener {
	final SslTolerantWebViewClient outer;
	final SslErrorHandler handler;

	SslCancelListener(SslTolerantWebViewClient outer, SslErrorHandler handler) {
		this.outer = outer;
		this.handler = handler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.handler.cancel();
	}
}
