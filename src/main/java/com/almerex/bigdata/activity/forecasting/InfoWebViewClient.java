/*
 * Routes every link tapped in the page back into the same WebView instead of handing it to the
 * system.
 */
package com.almerex.bigdata.activity.forecasting;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the links of the explanation page inside InfoActivity's WebView.
 */
class InfoWebViewClient extends WebViewClient {
    final InfoActivity activity;

    InfoWebViewClient(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        // Returning true tells the WebView the client has handled the URL, so the system does not
        // open it elsewhere; the loadUrl call above has already started it in this view.
        return true;
    }
}
