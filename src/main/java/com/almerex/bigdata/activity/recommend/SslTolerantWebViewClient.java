/*
 * WebViewClient built with a PlayRuleActivity whose three overrides, for page start, page finish
 * and SSL errors, only call the WebViewClient versions. For an SSL error, that default cancels the
 * load, and no dialog is shown from here.
 */
package com.almerex.bigdata.activity.recommend;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class SslTolerantWebViewClient extends WebViewClient {
    final PlayRuleActivity activity;

    SslTolerantWebViewClient(PlayRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
       super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);
    }
}
