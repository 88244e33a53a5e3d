/*
 * Hosts the app's main tabbed screen as an activity group. It picks one of three tab sets from
 * ScoreApplication.clientType and rebuilds them whenever the night-mode or skin values in
 * ScoreApplication differ from the copies this screen last used. onCreate reads notification
 * extras, applies the theme and notice, cancels a range of notifications and may open the user
 * view. onResume re-checks the theme values, registers the two receivers that onPause unregisters,
 * and sets the full-screen flags. finish is redirected to an exit dialog, so the real close goes
 * through finishActivity or the shutdown intent handled in onNewIntent. The static instance lets
 * other screens close this one.
 */
package com.garvavio.mobile.score.activity.main;

import android.app.ActivityGroup;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.TabHost;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.UserViewActivity;
import com.garvavio.mobile.score.activity.qiuba.BaIndexActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.config.AppKeys;
import com.garvavio.mobile.score.widget.CustomTabHost;
import com.umeng.analytics.MobclickAgent;

public class Score_MainActivity extends ActivityGroup {
	protected CustomTabHost tabHost;
	/**
	 * Copy of ScoreApplication.lastNightN from the last tab build; onCreate and refreshWindowState
	 * compare it to decide whether the tabs must be rebuilt.
	 */
	protected int lastNightN = 0;
	/**
	 * Same role as lastNightN, but for ScoreApplication.skinIndex.
	 */
	protected int lastNightO = 0;

	/**
	 * Set in onCreate to the newest instance; SplashScreenActivity calls finishActivity on it to
	 * close the main screen without the exit dialog.
	 */
	public static Score_MainActivity instance;

	private ConfigChangeReceiver configReceiver;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		instance = this;
		ScoreApplication.mainOpened = true;

		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			// A notify type of 30 marks a launch from a guess notification: guess kind 3 selects
			// client type 2, any other kind selects client type 1, and guessFlag 1 later makes
			// initTabs open the guess tab.
			notifyType = extras.getInt("notifytype", 0);
			if (notifyType == 30){
				String guessKind = extras.getString("guesskind");
				int gK = AppUtils.parseIntSafe(guessKind);
				if (gK==3) ScoreApplication.clientType=2;
				else ScoreApplication.clientType=1;
				ScoreApplication.guessKind = gK;
				ScoreApplication.guessFlag = 1;
			}
		}
		
		ThemeUtils.applyTheme(null, false);
		applyCommonSetup();
		
		// Both copies start at 0, so tabs are built here only when the application values are also
		// 0; otherwise the mismatch makes refreshWindowState build them in onResume. Example: with
		// skinIndex 2 this call is skipped, and onResume then stores 2 and calls initTabs.
		if (lastNightN == ScoreApplication.lastNightN & lastNightO == ScoreApplication.skinIndex)
			initTabs(); // 初始化主页面
		ScoreApplication.getInstance().startUpdateService();
		// 取消通知
		NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		// Cancels the 30 notification ids 201400 to 201429.
		for (int id=201400; id<201430; ++id)
			mNM.cancel(id);

		if (!ScoreApplication.inBackground) {
			ScoreApplication.inBackground = true;
		}
		
		ScoreApplication.getInstance().onBeforeRestart();
		
		// 处理通知启动参数
		startUserViewIfNeeded(extras);
	}

	
	protected int savedState = 0;
	
	
	/**
	 * Taken from the "notifytype" extra in onCreate; stays 0 when the extras or that key are
	 * absent.
	 */
	protected int notifyType = 0;
	/**
	 * For a type-30 launch, forwards all launch extras to UserViewActivity on top of the tabs.
	 * Otherwise, for client type 2, sets guessFlag to 3; this runs last in onCreate, after any
	 * initTabs there has reset the flag to 0.
	 */
	protected
	void startUserViewIfNeeded(Bundle extras) {
		if (notifyType == 30) {
			Intent intent = new Intent();
			intent.setClass(this, UserViewActivity.class);
			if (extras != null)
				intent.putExtras(extras);
			startActivity(intent);
		} else if (ScoreApplication.clientType == 2) {
			ScoreApplication.guessFlag = 3;
		}
	}
	
	
	protected
	void applyCommonSetup() {
		AppUtils.showAppNotification(this);
	}
	

	/**
	 * Posts a message with code 1501061114 to the handler after 100 ms; onDestroy drops any still
	 * pending with that code so it is not delivered after the screen is gone.
	 */
	protected void sendDelayedMessage() {
		Message shutDown = new Message();
		shutDown.what = 1501061114;
		handler.sendMessageDelayed(shutDown, 100);
	}

	protected Handler handler = new MainConfigHandler(this);

	
	@Override
	protected void onResume() {
		super.onResume();
		refreshWindowState();
	}
	
	/**
	 * Called from every onResume. Receivers are registered first. Tabs are rebuilt only when the
	 * night-mode or skin values changed since the last build, and the new values are stored so the
	 * next resume does not rebuild again. Finally the full-screen and layout-no-limits flags are
	 * both set or both cleared to follow ThemeUtils.isFullScreen.
	 */
	protected
	void refreshWindowState(){
		MobclickAgent.onResume(this);
		registerReceivers();
		if (lastNightN != ScoreApplication.lastNightN || lastNightO != ScoreApplication.skinIndex) { // 设置改变时重新加载主页面
			if (lastNightN != ScoreApplication.lastNightN) {
				lastNightN = ScoreApplication.lastNightN;
			}
			if (lastNightO != ScoreApplication.skinIndex) {
				lastNightO = ScoreApplication.skinIndex;
			}
			initTabs(); // 初始化主页面
		}
		
		if (ThemeUtils.isFullScreen(this)) {
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
			getWindow().setAttributes(attrs);
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		} else {
			WindowManager.LayoutParams attrs = getWindow().getAttributes();
			attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
			getWindow().setAttributes(attrs);
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		// Both receivers were registered in the matching onResume, so each resume's registration
		// is paired with one unregistration here.
		unregisterReceiver(selectClientReceiver);
		unregisterReceiver(configReceiver);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// A shutdown request closes the screen through super.finish, skipping the exit dialog. It
		// also copies the data to the current intent under a second key, so onDestroy knows to run
		// the exit cleanup.
		if (intent.hasExtra("Intent_Para_ShutDown")) {
			String jsonfomatedData = intent.getStringExtra("Intent_Para_ShutDown");
			getIntent().putExtra("Intent_Para_ShutDown_Action", jsonfomatedData);
			super.finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (handler.hasMessages(1501061114)) handler.removeMessages(1501061114);
		// Only a close started by the shutdown intent in onNewIntent carries this extra, so
		// ordinary closes skip the session reset and app exit.
		if (getIntent().hasExtra("Intent_Para_ShutDown_Action")) {
			onExitCleanup("Exit From BaseActivity");
		}

	}

	public String getLocalizedString(int rid) {
		return ResourceUtil.getLocalized(this, rid);
	}


	/**
	 * Any finish call shows the exit dialog instead of closing; finishActivity and the shutdown
	 * path in onNewIntent call super.finish directly.
	 */
	public void finish() {
		showExitDialog();
	}

	public void finishActivity() {
		super.finish();
	}

	/**
	 * The tag also serves as the indicator text, so initTabs later selects tabs by their localized
	 * titles.
	 */
	public TabHost.TabSpec createTabSpec(String tag, int drawableId, Intent content) {
		return tabHost.newTabSpec(tag)
				.setIndicator(createTabIndicator(drawableId, tag))
				.setContent(content);
	}

	/**
	 * Builds a text label with the icon above the text, 5 dp of top padding, white 12 sp text, and
	 * a background chosen by skin mode.
	 */
	protected View createTabIndicator(int drawableId, String title) {
		TextView textview = new TextView(this);
		int topPadding = AppUtils.dpToPx(this, 5.0F);
		textview.setPadding(0, topPadding, 0, 0);
		textview.setCompoundDrawablesWithIntrinsicBounds(0, drawableId, 0, 0);
		textview.setText(title);
		textview.setGravity(Gravity.CENTER);
		textview.setTextColor(Color.parseColor(AppUtils.getColorHex("white")));
		textview.setTextSize(12);
		textview.setBackgroundResource(ThemeUtils.isSkinMode() ? R.drawable.bottom_bg_skin_yj
				: R.drawable.selector_bg_maintab);
		return textview;
	}

	
	/** 初始化主页面 */
	protected
	void initTabs() {
		// Rebuilds the whole screen: it resets the content view, drops every child activity from
		// the previous build and sets up the tab host again, so a theme or client change starts
		// from fresh tab screens.
		LogUtil.logEvent("Main InitPageData");
		setContentView(R.layout.score_maintabs);

		getLocalActivityManager().removeAllActivities();
		ResourceUtil.preloadStrings(this);

		tabHost = (CustomTabHost) findViewById(android.R.id.tabhost);
		tabHost.setup(getLocalActivityManager());
		// Tab switching is turned off while tabs are added and turned back on after the last
		// addTab.
		tabHost.setCurrentTabEnable(false);

		 // Client type 3 gets four tabs, type 2 gets five, and every other value gets the five
		 // default tabs; each tab uses either its skin-mode icon or the normal one.
		 if (ScoreApplication.clientType == 3) {
			 tabHost.addTab(createTabSpec(getLocalizedString(R.string.realscore),
					 ThemeUtils.isSkinMode() ? R.drawable.tab_2_skin_yj
					 : R.drawable.jishi, new Intent(this, Wq_RealtimeMatchActivity.class)));
			 tabHost.addTab(createTabSpec(getLocalizedString(R.string.realindex),
					 ThemeUtils.isSkinMode() ? R.drawable.tab_3_skin_yj
					 : R.drawable.zhishu, new Intent(this, Wq_RealtimeIndexActivity.class)));
			 tabHost.addTab(createTabSpec(getLocalizedString(R.string.repository),
					 ThemeUtils.isSkinMode() ? R.drawable.tab_4_skin_yj
					 : R.drawable.ziliao, new Intent(this, Wq_RepositoryActivity.class)));
			 tabHost.addTab(createTabSpec(getLocalizedString(R.string.more),
					 ThemeUtils.isSkinMode() ? R.drawable.tab_5_skin_yj
					 : R.drawable.qiuba, new Intent(this, MoreActivity.class)));
		 } else if (ScoreApplication.clientType == 2) {
			 // This tab's tag is a fixed literal rather than a localized string, so it is never
			 // the target of the tag lookups below.
			 tabHost.addTab(createTabSpec("文字直播",
					 ThemeUtils.isSkinMode() ? R.drawable.tab_1_skin_yj
					 : R.drawable.faxian, new Intent(this, Lq_WordReportActivity.class)));
			 tabHost.addTab(createTabSpec(getLocalizedString(R.string.realscore),
					 ThemeUtils.isSkinMode() ? R.drawable.tab_2_skin_yj
					 : R.drawable.jishi, new Intent(this, Lq_RealtimeMatchActivity.class)));
			 tabHost.addTab(createTabSpec(getLocalizedString(R.string.realindex),
					 ThemeUtils.isSkinMode() ? R.drawable.tab_3_skin_yj
					 : R.drawable.zhishu, new Intent(this, Lq_RealtimeIndexActivity.class)));
			 tabHost.addTab(createTabSpec(getLocalizedString(R.string.guess_main_tab),
					 ThemeUtils.isSkinMode() ? R.drawable.tab_7_skin_yj
					 : R.drawable.yapan, new Intent(this, GuessIndexActivity.class)));
			 tabHost.addTab(createTabSpec(getLocalizedString(R.string.ballbar),
					 ThemeUtils.isSkinMode() ? R.drawable.tab_5_skin_yj
					 : R.drawable.qiuba, new Intent(this, BaIndexActivity.class)));
		 } else {
			 tabHost.addTab(createTabSpec(getLocalizedString(R.string.discovery),
					 ThemeUtils.isSkinMode() ? R.drawable.tab_1_skin_yj
					 : R.drawable.faxian, new Intent(this, DiscoveryActivity.class)));
			 tabHost.addTab(createTabSpec(getLocalizedString(R.string.realscore),
					 ThemeUtils.isSkinMode() ? R.drawable.tab_2_skin_yj
					 : R.drawable.jishi, new Intent(this, Zq_RealtimeMatchActivity.class)));
			 tabHost.addTab(createTabSpec(getLocalizedString(R.string.realindex),
					 ThemeUtils.isSkinMode() ? R.drawable.tab_3_skin_yj
					 : R.drawable.zhishu, new Intent(this, Zq_RealtimeIndexActivity.class)));
			 tabHost.addTab(createTabSpec(getLocalizedString(R.string.guess_main_tab),
					 ThemeUtils.isSkinMode() ? R.drawable.tab_7_skin_yj
					 : R.drawable.yapan, new Intent(this, GuessIndexActivity.class)));
			 tabHost.addTab(createTabSpec(getLocalizedString(R.string.ballbar),
					 ThemeUtils.isSkinMode() ? R.drawable.tab_5_skin_yj
					 : R.drawable.qiuba, new Intent(this, BaIndexActivity.class)));
		 }
		tabHost.setCurrentTabEnable(true);

		// Tabs are matched by title: guessFlag 1 opens the guess tab and any other value opens the
		// real-time score tab. Client type 3 has no guess tab. The flag is then cleared, so a
		// later rebuild opens the score tab.
		if (ScoreApplication.guessFlag == 1) {
			tabHost.setCurrentTabByTag(getLocalizedString(R.string.guess_main_tab));
		} else
			tabHost.setCurrentTabByTag(getLocalizedString(R.string.realscore));
		ScoreApplication.guessFlag = 0;
	}

	/**
	 * Builds the exit dialog from a skin-dependent layout. For client type 3 the exit-notify check
	 * box is hidden and left unchecked. Other types start it from the saved setting and toggle it
	 * through MainCheckBoxClickListener. The confirm listener receives the check box and the
	 * dialog; the cancel listener receives only the dialog.
	 */
	private void showExitDialog() {
		final Dialog d = new Dialog(this, R.style.dialog_simple);
		
		d.setContentView(ThemeUtils.isSkinMode() ? R.layout.popwin_exit_skin_yj : R.layout.popwin_exit);
		
		CheckedTextView cbt = (CheckedTextView) d.findViewById(R.id.cbt_exit_notify_score);
		Button btnSure = (Button) d.findViewById(R.id.btnSure);
		Button btnCalcel = (Button) d.findViewById(R.id.btnCancel);
		boolean b = false;
		
		if (ScoreApplication.clientType == 3) {
			cbt.setVisibility(View.GONE);
		} else {
			b = ThemeUtils.isExitNotifyChecked(null);
			cbt.setOnClickListener(new MainCheckBoxClickListener(this, cbt));
		}
		
     	cbt.setChecked(b);
		btnSure.setOnClickListener(new ExitConfirmClickListener(this, cbt, d));
		btnCalcel.setOnClickListener(new DismissDialogClickListener(this, d));
		d.show();
	}

	private SelectClientReceiver selectClientReceiver;

	protected
	void registerReceivers() {
		// New receiver objects are created on each resume, so the fields always hold the ones the
		// next onPause unregisters.
		selectClientReceiver = new SelectClientReceiver();
		IntentFilter selectClientFilter = new IntentFilter();
		selectClientFilter.addAction("Action_Select_Client");
		registerReceiver(selectClientReceiver, selectClientFilter);
		
		configReceiver = new ConfigChangeReceiver();
		IntentFilter configFilter = new IntentFilter();
        configFilter.addAction(AppKeys.BROADCAST_UPDATE_SERVER_CONFIG);
        registerReceiver(configReceiver, configFilter);
	}
	
	class ConfigChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(AppKeys.BROADCAST_UPDATE_SERVER_CONFIG)) {
            }
        }
    }
	
	/**
	 * Rebuilds the tabs when the client-selection broadcast arrives while the screen is resumed.
	 */
	class SelectClientReceiver extends BroadcastReceiver {

		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals("Action_Select_Client")) {
				initTabs();
			}
		}
	}
	
	/**
	 * Resets the application session, then asks the application to exit when idle.
	 */
	protected void onExitCleanup(String s) {
		ScoreApplication.getInstance().resetSession(false);
		ScoreApplication.getInstance().exitAppIfIdle();
	}
	

}
