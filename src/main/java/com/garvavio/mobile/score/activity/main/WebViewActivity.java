/*
 * In-app browser that loads the "url" extra in a WebView with JavaScript and zoom enabled. The
 * "type" extra picks a fixed title and hides the URL line or the statement button. Link handling
 * and the handler are delegated to helper classes, and downloads open a dialog. Back steps through
 * page history, and closing removes session cookies.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseActivity;

public class WebViewActivity extends BaseActivity {
	WebView webView;
	TextView urlView;
	TextView titleView;
	Button backButton;
	Button notifyButton;
	String type = null;

	Handler handler5 = new WebViewHandler(this);
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.webview);
		Bundle bundle =  getIntent().getExtras();
        type = bundle.getString("type");
		
		webView = (WebView) findViewById(R.id.webView_ad);
		webView.setDownloadListener(new FileDownloadListener());
		webView.setWebViewClient(new WebViewUrlClient(this));
		WebSettings mWebSettings = webView.getSettings();
		// 设置支持javascript脚本
		mWebSettings.setJavaScriptEnabled(true);
		// 不保存表单密码
		mWebSettings.setSavePassword(false);
		mWebSettings.setSupportZoom(true); 
		mWebSettings.setBuiltInZoomControls(true);
		mWebSettings.setUseWideViewPort(true);
		mWebSettings.setLoadWithOverviewMode(true);
		
		String u = getIntent().getStringExtra("url");
		webView.loadUrl(u);

		urlView = (TextView) findViewById(R.id.tv_url);
		urlView.setText(u);

		titleView = (TextView) findViewById(R.id.tvTitle);

		backButton = (Button) findViewById(R.id.btn_back);
		notifyButton = (Button) findViewById(R.id.btn_notify);
		notifyButton.setOnClickListener(new AdStatementClickListener(this));

		backButton.setOnClickListener(new FinishActivityClickListener(this));

		// Checks run in order and the first match wins. Payment and bank-card types hide both the
		// URL line and the button, and the forum type hides only the button. Because the
		// URL-prefix test comes before notice and ad_statement, a notice whose URL has that prefix
		// gets the purchase title and keeps its URL line. Unlisted types keep both views visible.
		if (type != null && type.equals("sftpay")) {
			titleView.setText("盛付通充值");
			notifyButton.setVisibility(View.GONE);
			urlView.setVisibility(View.GONE);
		} else if (type != null && type.equals("kqpay")) {
			titleView.setText("快钱充值");
			notifyButton.setVisibility(View.GONE);
			urlView.setVisibility(View.GONE);
		} else if (type != null && type.equals("bindbank")) {
			titleView.setText("绑定银行卡");
			notifyButton.setVisibility(View.GONE);
			urlView.setVisibility(View.GONE);
		} else if (type != null && type.equals("bbs")) {
			titleView.setText("客服论坛");
			notifyButton.setVisibility(View.GONE);
		} else if (u.startsWith("http://m.lottery.example")) {
			titleView.setText("购彩");
			notifyButton.setVisibility(View.GONE);
		} else if (type != null && type.equals("notice")) {
			titleView.setText("公告");
			urlView.setVisibility(View.GONE);
			notifyButton.setVisibility(View.GONE);
		} else if (type != null && type.equals("ad_statement")) {
			titleView.setText("广告声明");
			urlView.setVisibility(View.GONE);
			notifyButton.setVisibility(View.GONE);
		}
	}

	/** Shows the loaded page's own title, where the page has one. */
	void refreshTitle() {
		// An empty or missing page title leaves the current title in place.
		String title = webView.getTitle();
		if (title != null && title.length() > 0) titleView.setText(title);
	}

	private class FileDownloadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // The file name is the text after the last slash, e.g. ".../files/app.apk" gives
            // "app.apk"; a URL with no slash gives lastIndexOf -1, so the whole URL is used.
            String filename = url.substring(url.lastIndexOf("/") + 1);
            showDownloadDialog( "", filename, url);
        }
    }

	/**
	 * 支持webview返回上一页
	 */
	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		boolean super_return = true;
		// Back moves through the page history while there is one; only when no history is left
		// does the key go to the default handling.
		if (keyCoder == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack(); // goBack()表示返回上一级页面
			super_return = true;
		} else {
			super_return = super.onKeyDown(keyCoder, event);
		}
		return super_return;
	}


	public void finish() {
		// createInstance must run before getInstance. Session cookies are then removed, so the
		// next web screen starts without this one's session.
		CookieSyncManager.createInstance(this);
		CookieSyncManager.getInstance().startSync();
		CookieManager.getInstance().removeSessionCookie();
		super.finish();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The WebView is paused and resumed along with the activity, so its page work stops while
		// the screen is hidden.
		webView.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		webView.onResume();
	}

}
