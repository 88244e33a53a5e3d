/*
 * Shows a titled web page whose URL and title come from the launching intent's EXTRA_URL and
 * EXTRA_TITLE extras. initData reads the URL. initTitle then sets the title, attaches
 * InfoWebViewClient, configures the WebView and loads the page, so it needs initData to have run
 * first. A missing URL leaves the WebView blank.
 */
package com.almerex.bigdata.activity.forecasting;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.common.RXBaseActivity;

/**
 * 资讯界面
 */
public class InfoActivity extends RXBaseActivity {
    /** 标题 */
    private TextView titleView;
    private WebView webView;
    private String url;

    /**
     * Both extras are read with getStringExtra, so callers must put String values under these
     * keys.
     */
    public static final String EXTRA_URL = "info_url";
    public static final String EXTRA_TITLE = "info_title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_info);

        initComponents();
    }

    @Override
    protected void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        webView = (WebView) findViewById(R.id.webview);
    }

    @Override
    protected void initData() {
        url = getIntent().getStringExtra(EXTRA_URL);
    }

    @Override
    protected void initTitle() {
        titleView.setText(getIntent().getStringExtra(EXTRA_TITLE));

        webView.setWebViewClient(new InfoWebViewClient(this));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);// 支持JS
        settings.setSavePassword(false);
        settings.setSupportZoom(true);
        // Wide viewport together with overview mode lets the page start zoomed out to fit the
        // screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    protected void initListeners() {
    }
}
