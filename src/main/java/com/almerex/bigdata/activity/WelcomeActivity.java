/*
 * Splash screen that shows either a cached promotional image or a default picture, then moves on
 * after a delay. onCreate picks the image and posts a delayed message to a WelcomeHandler. If
 * showAd found an ad image, that delay comes from the ad entry. The handler and the two click
 * listeners get the activity, and startMainActivity opens MainActivity and finishes this screen.
 * onResume jumps straight on when pendingJump is set, and onDestroy removes the pending message.
 */
package com.almerex.bigdata.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.model.MatchEntry;
import com.almerex.bigdata.R;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.util.NotificationHelper;

public class WelcomeActivity extends Activity {
    
	private TextView bottomTitle1View;
	private TextView bottomTitle2View;
    /**
     * The delay in milliseconds before the handler message fires; showAd may replace the default
     * of 2500.
     */
    int splashDelay=2500;
    long launchTime;
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getApplication();
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.splashscreen);
        
        bottomTitle1View = (TextView) findViewById(R.id.hy_bottom_title1_view);
        bottomTitle2View = (TextView) findViewById(R.id.hy_bottom_title2_view);
        skipButton = (Button) findViewById(R.id.btn_skip);
        skipButton.setVisibility(View.GONE);
        adImage = (ImageView) findViewById(R.id.img_ad);
        bottomTitle1View.setText(ResourceUtil.getString(R.string.hy_b_title1));
    	bottomTitle2View.setText(ResourceUtil.getString(R.string.hy_b_title2));
    	 WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
         // The screen size is the target size for decoding the default drawable, so the bitmap is
         // scaled rather than loaded at full size.
         int w_screen = wm.getDefaultDisplay().getWidth();  
         int h_screen = wm.getDefaultDisplay().getHeight();
        // The ad path is tried only when MatchEntry.shouldShowPrompt is true. If a cached entry
        // exists, the skip button is shown before showAd runs, so it stays visible even when no
        // image is found for that entry.
        if (MatchEntry.shouldShowPrompt()){
            MatchEntry adEntry = loadCachedAd();        
            if (adEntry != null) {
            	skipButton.setText(ResourceUtil.getString(R.string.hy_t_title));
            	skipButton.setVisibility(View.VISIBLE);
                showAd(adEntry); 
            }else{
            	final Bitmap image = NotificationHelper.decodeScaledBitmap(getResources(), R.drawable.welcome_t, w_screen, h_screen);            
                adImage.setImageBitmap(image);
            }
        }else{
        	  final Bitmap image = NotificationHelper.decodeScaledBitmap(getResources(), R.drawable.welcome_t, w_screen, h_screen);            
              adImage.setImageBitmap(image);
        }
        // This is posted after showAd, so it uses any delay the ad entry supplied.
        handler.sendEmptyMessageDelayed(1501061101,splashDelay);
        
        LogUtil.e("Splash onCreate ");
        
    }

	@Override
	protected void onResume() {
		super.onResume();
        // When pendingJump is set, returning to this screen goes straight to the main activity
        // with no extras.
        if (pendingJump) {
        	startMainActivity(null);
        }
	}

	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Removing the message stops the delayed jump from firing after this activity is gone.
		handler.removeMessages(1501061101);
		super.onDestroy();
	}

	boolean pendingJump=false;
	
	Button skipButton;
	ImageView adImage;
    
	Handler handler= new WelcomeHandler(this);
	
	void startMainActivity(Bundle bundle)
	{
		Intent intent = new Intent();
        // CLEAR_TOP, together with finish below, means Back from the main screen does not return
        // to the splash.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(this, MainActivity.class);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
        finish();
	}
	

    private void showAd(final MatchEntry adEntry) {
        // The image is looked up by the entry's id; when it returns null, nothing in this method
        // runs and the splash keeps its earlier state.
        Bitmap image = MainApplication.loadImage(adEntry.getId());
        if (image != null) {
            adImage.setImageBitmap(image);
            
            	// Tapping the ad is wired up only when at least one of the two team fields is
            	// non-empty.
            	if(!adEntry.getHomeTeam().equals("")||!adEntry.getAwayTeam().equals(""))
            		adImage.setOnClickListener(new WelcomeLoginClickListener(this, adEntry));
            
            skipButton.setVisibility(View.VISIBLE);
            skipButton.setOnClickListener(new WelcomeSkipClickListener(this));
            // The note field is taken as the delay in milliseconds. A value that parses to 0 falls
            // back to 50*100 = 5000 ms.
            splashDelay= AppUtils.parseIntSafe(adEntry.getNote());
            if (splashDelay == 0)
            	splashDelay = 50*100;         	
        }
    }

    private MatchEntry loadCachedAd() {
        String config = AppUtils.getConfigString();
        // The limit of -1 keeps trailing empty fields. For example, "a^b^^d" gives four parts, and
        // the third one is an empty string. Fewer than four parts means there is no cached ad.
        String[] flashs = config.split("\\^", -1);
        if (flashs.length >= 4) {
            return new MatchEntry(flashs[0], flashs[1], flashs[2], flashs[3]);
        }
        return null;
    }
}
