/*
 * Launch screen with two paths. Without extras, it may show a timed ad and then moves on through a
 * delayed handler message. With extras, it closes any open main screen and forwards the extras to
 * a new one. goToMain is the way out to Score_MainActivity, and onPause drops the pending message.
 */
package com.garvavio.mobile.score.activity.main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.model.MatchEntry;

public class SplashScreenActivity extends Activity {
	
	Handler handler = new SplashHandler(this);
	ImageView adImage;
	Button skipButton;
	
	int delayMillis = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getApplication();
		Bundle extras = getIntent().getExtras();
		if(extras==null){
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			MatchEntry me = null;
			if(MatchEntry.shouldShowPrompt()){
				 me = loadAdInfo();
				 if(me!=null){
					setContentView(R.layout.splashscreen);
					skipButton = (Button) findViewById(R.id.btn_skip);
					adImage = (ImageView) findViewById(R.id.img_ad);
					showAd(me);
				 }
			}
			// When no ad is shown, delayMillis is still 0, so the message is sent at once; a shown
			// ad sets the delay in showAd.
			handler.sendEmptyMessageDelayed(1501061101, delayMillis);
			LogUtil.logEvent("Splash onCreate ");
		}else{
			// finishActivity closes the old main screen without its exit dialog before the new one
			// is started with the extras.
			if(Score_MainActivity.instance!=null) Score_MainActivity.instance.finishActivity();
			goToMain(extras);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Once resumed is set, coming back to this screen goes straight to the main screen.
		if(resumed){
			goToMain(null);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler.hasMessages(1501061101)) handler.removeMessages(1501061101);
	}

	boolean resumed = false;
	void goToMain(Bundle extras) {
		Intent intent = new Intent();
		// CLEAR_TOP plus the finish below removes this screen, so back does not return to it.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		intent.setClass(this, Score_MainActivity.class);
		if(extras!=null) intent.putExtras(extras);
		startActivity(intent);
		finish();
	}

	private void showAd(MatchEntry me ) {
		Bitmap bm = ScoreApplication.loadImage(me.getId());
		int second = 4;
		if(bm!=null){
			adImage.setImageBitmap(bm);
			// The image becomes clickable only when at least one of the two team fields is
			// non-empty.
			if(!me.getHomeTeam().equals("") || !me.getAwayTeam().equals(""))
				adImage.setOnClickListener(new SplashAdClickListener(this,me));
			skipButton.setVisibility(View.VISIBLE);
			skipButton.setOnClickListener(new SplashSkipClickListener(this));
			// The note gives the delay in milliseconds, e.g. "3000" waits 3 s; when it parses to
			// 0, a 4 s delay is used.
			delayMillis = AppUtils.parseIntSafe(me.getNote());
			if(delayMillis==0) delayMillis = second*1000;
		}
	}

	
	private MatchEntry loadAdInfo() {
		String s = AppUtils.getConfigString();
		// Limit -1 keeps trailing empty fields, so "a^b^c^" still gives four parts and an entry,
		// while "a^b" gives two parts and null.
		String[] ss = s.split("\\^", -1);
		if(ss.length>=4)
			return new MatchEntry(ss[0],ss[1],ss[2],ss[3]);
		else
			return null;
    }


}
