/*
 * Full-screen page that shows the rules web page in a WebView with JavaScript and zooming enabled,
 * scaled to fit the screen width. The address is the data host from ApiHosts.getDataHost() plus a
 * fixed path, and page handling is given to SslTolerantWebViewClient. btnGoBack closes the page;
 * its View parameter lets a layout onClick attribute call it.
 */
package com.almerex.bigdata.activity.recommend;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.garvavio.mobile.score.config.ApiHosts;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.AppBaseActivity;

public class PlayRuleActivity extends AppBaseActivity {

    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.playruleactivity_layout);
        webView = (WebView) findViewById(R.id.webView_ad);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSavePassword(false);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        // Wide viewport together with overview mode makes the page open zoomed out to the screen
        // width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        webView.setWebViewClient(new SslTolerantWebViewClient(this));
        StringBuilder ruleUrl = new StringBuilder();
        ruleUrl.append(ApiHosts.getDataHost()).append("/bigdata/rule.aspx");
        String url = ruleUrl.toString();
        webView.loadUrl(url);
    }

    public void btnGoBack(View view) {
        finish();
    }
}
