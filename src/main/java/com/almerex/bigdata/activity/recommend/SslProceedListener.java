/*
 * Dialog button listener that calls proceed on its SslErrorHandler, letting the WebView continue
 * loading despite the certificate error; which button was pressed is not checked.
 */
package com.almerex.bigdata.activity.recommend;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class SslProceedListener implements DialogInterface.OnClickListener {
	final SslErrorHandler handler;
	final SslTolerantWebViewClient outer;

	SslProceedListener(SslTolerantWebViewClient outer, SslErrorHandler handler) {
		this.outer = outer;
		this.handler = handler;
	}

	@Override
	public void onClick( DialogInterface dialog, int which) {
		this.handler.proceed();
	}
}
