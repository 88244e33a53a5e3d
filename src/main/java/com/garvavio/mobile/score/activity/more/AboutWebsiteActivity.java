/*
 * Shows an "about" text that is fetched from the server and cached in app settings for two hours.
 * onCreate reads the cached text and its save time. It renders the text if it is fresh, and
 * otherwise asks ItemLoader for item "2". The reply arrives in onRequestResult, which stores the
 * content with the current time under the same two keys and renders it, so the next onCreate can
 * skip the fetch. isMenuShowing and registerActionReceiver fill the version label and the title
 * from string lookups.
 */
package com.garvavio.mobile.score.activity.more;

import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.data.request.ItemLoader;

import java.util.Date;

public class AboutWebsiteActivity extends BaseActivity implements ResultCallback {
	protected TextView titleView;
	protected TextView messageView;
	String tipCacheKey = "key_tip_about";
	String timeCacheKey = "key_time_about";

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.more_about_website);

		titleView = (TextView) findViewById(R.id.tvTitleAbout);
		messageView = (TextView) findViewById(R.id.tv_aboutMsg);
		isMenuShowing();

		//查询缓存
		String cacheTip = ScoreApplication.getStringSetting(this, tipCacheKey, "");
		long cacheTime = ScoreApplication.getLongSetting(this, timeCacheKey, 0);
		// The fetch is skipped only when the text is non-empty and was saved less than
		// 2*60*60*1000 = 7,200,000 ms (two hours) ago. With the default time of 0 the difference
		// is the whole epoch time, so a first run always fetches.
		if (!cacheTip.equals("") && new Date().getTime() - cacheTime < 2 * 60 * 60 * 1000) {
			showMessage3(cacheTip);
		} else {
			new ItemLoader().loadItems(this, "2");
		}
	}

	/**
	 * The version label is set only when appVersionName is non-empty; otherwise the layout's own
	 * text stays.
	 */
	protected void isMenuShowing() {
		TextView versionView = (TextView) findViewById(R.id.text_version);
		if (!ScoreApplication.appVersionName.equals("")) {
			versionView.setText(getStringById(R.string.fontVersion) + "：" + ScoreApplication.appVersionName);
		}
	}

	@Override
	public void registerActionReceiver() {
		titleView.setText(getStringById(R.string.btnMoreAbout));
		isMenuShowing();
	}

	protected void showMessage3(String s) {
		// The content is parsed as HTML, so tags in the cached or fetched text are rendered rather
		// than shown literally.
		messageView.setText(Html.fromHtml(s));
	}

	@Override
	public void onRequestResult(String operationInfo, String operationType,
										   String content,int requestType,String resultString,String progressKey) {
		super.onRequestResult(operationInfo, operationType,content,requestType,resultString,progressKey);
		// When consumeResponseFlag() returns true, the reply is neither cached nor shown.
		if (consumeResponseFlag())
			return;
		// Only "100" caches and displays the content; any other code goes to showErrorMessage, and
		// the old cache stays as it was.
		if (operationInfo.equals("100")) {
			//缓存结果
			ScoreApplication.putStringSetting(this, tipCacheKey, content);
			ScoreApplication.putLongSetting(this, timeCacheKey, new Date().getTime());
			showMessage3(content);
		} else {
			showErrorMessage(operationInfo, operationType);
		}
		
	}
}
