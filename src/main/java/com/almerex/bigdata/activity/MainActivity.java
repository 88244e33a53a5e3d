/*
 * Hosts the app's tabbed main screen on top of Score_MainActivity. It adds a dimmed-screen wake
 * lock, a broadcast receiver for window and permission actions, storage-permission prompts,
 * automatic login from remembered credentials, and routing of library callbacks to detail screens.
 * onCreate copies lastNightN before super.onCreate, then loads config, registers this activity as
 * the AppConfig2 callback, starts login, and builds the wake lock and the receiver. onDestroy
 * unregisters the receiver. Library events arrive in onCodeData, where buildMatchFromBundle turns
 * each into a Zq_Match that opens a trend, corner or analysis page. Permission requests use
 * request code 12, which onRequestPermissionsResult reads back to choose between a settings dialog
 * and a repeat prompt.
 */
package com.almerex.bigdata.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.CustomTabHost;
import com.braviro.livescorelibrary.ActionIds;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.callback.IntBundleCallback;
import com.braviro.livescorelibrary.match.MatchItem;
import com.braviro.livescorelibrary.util.LiveScoreUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.PlatformConfig;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;
import com.almerex.bigdata.activity.guess.UserViewActivity;
import com.almerex.bigdata.activity.more.FinalScoreActivity;
import com.almerex.bigdata.activity.more.MoreSettingActivity;
import com.almerex.bigdata.activity.more.WeeklyScheduleActivity;
import com.almerex.bigdata.activity.recommend.RecommendActivity;
import com.almerex.bigdata.activity.user.UserCenterActivity;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.mvp.ConfigLoader;
import com.almerex.bigdata.util.helper.PermissionHelper;

public class MainActivity extends Score_MainActivity implements ResultCallback, IntBundleCallback {

    /**
     * Action strings that ActionReceiver listens for; POWER_IN_BG_ACTION is also the key of the
     * boolean extra the receiver reads for that action.
     */
    public static final String PERMISSIONS_ACTION = "SETPERMISSIONSACTION";
    public static final String POWER_IN_BG_ACTION = "SETPPOWINBGACTION";
    public static final String WAKELOCK_ACTION = "SETWAKELOCKACTION";
    public static final String WAKELOCK_TAG = "SETWAKELOCKTAG";
    /**
     * Created in onCreate with reference counting off, so a single release undoes any number of
     * acquires; the receiver, onResume and onPause all toggle it.
     */
    private PowerManager.WakeLock wakeLock;
    private ActionReceiver receiver;
    /**
     * Permissions requested when a PERMISSIONS_ACTION broadcast arrives.
     */
    private String[] storagePermissions= {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Registered in onCreate for the three action strings and unregistered in onDestroy, so it
     * reacts only while this activity exists.
     */
    private class ActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The current keep-screen-on setting decides the outcome: on acquires the lock, off
            // releases it.
            if (action.equals(WAKELOCK_ACTION)) {
                if (ThemeUtils.isKeepScreenOn(MainActivity.this)) {
                    wakeLock.acquire();
                } else {
                    wakeLock.release();
                }
            }else if(action.equals(POWER_IN_BG_ACTION)){
                // A true extra dims the whole window to half opacity; false or a missing extra
                // (default false) restores full opacity.
                if(intent.getBooleanExtra(POWER_IN_BG_ACTION,false)){
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 0.5f;
                    getWindow().setAttributes(lp);
                }else{
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1.0f;
                    getWindow().setAttributes(lp);
                }

            }else if(action.equals(PERMISSIONS_ACTION)){
                showPermissionDialog(MainActivity.this, "需要开放一些权限才能使用该功能", storagePermissions);
            }
        }
    }

    /**
     * Shows a dialog with the given tips that the user cannot dismiss by tapping outside it.
     * Cancel only dismisses. Confirm asks the system for the given permissions with request code
     * 12 and then dismisses. The request is made only on API 23 and up, the level where
     * Activity.requestPermissions exists. The result comes back to the passed activity's
     * onRequestPermissionsResult.
     */
    public void showPermissionDialog(final Activity activity, String tips, final String[] requestePermissions) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.login_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.dialog_simple);
        dialog.setContentView(layout);
        // Without this, back press or an outside tap would close the dialog with neither button's
        // action run.
        dialog.setCancelable(false);
        TextView logout = (TextView) layout.findViewById(R.id.tv_dialog_content);
        Button btnCancel = (Button) layout.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) layout.findViewById(R.id.btn_confirm);
        logout.setText(tips);
        btnCancel.setText("暂不开放");
        btnConfirm.setText("去设置");
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Build.VERSION.SDK_INT>=23){
                    activity.requestPermissions(requestePermissions, 12);
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Builds, but does not start, an intent to the system details page for this package. Levels 9
     * and up use the APPLICATION_DETAILS_SETTINGS action with a package: URI. Level 8 and below
     * address the settings app's InstalledAppDetails class directly, passing the package name as
     * an extra. FLAG_ACTIVITY_NEW_TASK lets the intent be started from any context.
     */
    public Intent showExitDialog(){
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if(Build.VERSION.SDK_INT >= 9)
        {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", getPackageName(), null));
        }
        else if(Build.VERSION.SDK_INT <= 8)
        {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings","com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", getPackageName());
        }
        return localIntent;
    }

    /**
     * Uses the same layout and button texts as showPermissionDialog. Confirm opens the app details
     * page built by showExitDialog (API 23 and up only). Cancel also finishes the given activity
     * when isNecessary is true.
     */
    public void showSettingsDialog(final Activity activity, String tips, final boolean isNecessary) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.login_dialog, null);
        final Dialog dialog = new Dialog(this, R.style.dialog_simple);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
        TextView logout = (TextView) layout.findViewById(R.id.tv_dialog_content);
        Button btnCancel = (Button) layout.findViewById(R.id.btn_cancel);
        Button btnConfirm = (Button) layout.findViewById(R.id.btn_confirm);
        logout.setText(tips);
        btnCancel.setText("暂不开放");
        btnConfirm.setText("去设置");
        btnCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if(isNecessary){
                    activity.finish();
                }
            }
        });
        btnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(Build.VERSION.SDK_INT>=23){
                    startActivity(showExitDialog());
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch(requestCode){
            case 12:
                PermissionHelper permissionHelper = PermissionHelper.getInstance();
                String[] permissionsDenied = permissionHelper.getDeniedPermissions(permissions, grantResults);
                String tips = "";
                if(permissionsDenied==null||permissionsDenied.length<=0){
                }else{
                    for (String permission : permissionsDenied) {
                        if(Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)){
                            // Each denied storage permission appends its label with a trailing
                            // comma; one denied WRITE_EXTERNAL_STORAGE makes tips non-empty and
                            // selects the settings dialog below.
                            tips+="存储空间权限,";
                        }
                    }
                    if(!tips.equals("")){
                        showSettingsDialog(this, "需要您手动去开放" + tips + "才能使用该功能", false);
                    } else {
                        showPermissionDialog(this, "需要开放一些权限才能使用该功能", permissionsDenied);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is in place for everything the base class runs
        // during creation. refreshWindowState later compares it with MainApplication.lastNightN to
        // tell when tab titles must be reloaded.
        lastNightN = MainApplication.lastNightN;
        super.onCreate(savedInstanceState);
        new ConfigLoader(this).load();
        PlatformConfig.setWeixin(AppUtils.decodeConstant(), "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET", "http://sns.whalecloud.com");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        // Makes this activity the receiver of the live-score library's onCodeData events.
        AppConfig2.getInstance(this).setCallback(this);
        // Any login reply arrives later in onRequestResult, since this activity is passed as the
        // callback.
        handleRememberedAccount();
        MainApplication.acquireWakeLock().onBeforeRestart();
        PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
        // SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, while held; it is only created here
        // and is acquired in onResume or by the receiver.
        wakeLock = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "PageWake");
        wakeLock.setReferenceCounted(false);
        receiver = new ActionReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(WAKELOCK_ACTION);
        filter.addAction(POWER_IN_BG_ACTION);
        filter.addAction(PERMISSIONS_ACTION);
        // Must stay paired with unregisterReceiver in onDestroy.
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-acquires on return to the foreground only when the setting is on and the lock is not
        // already held. onPause releases it under the same setting, so the screen is kept on only
        // while this activity is visible.
        if (ThemeUtils.isKeepScreenOn(MainActivity.this) && !this.wakeLock.isHeld()) {
            this.wakeLock.acquire();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (ThemeUtils.isKeepScreenOn(MainActivity.this) && this.wakeLock.isHeld()) {
            this.wakeLock.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances registerReceiver in onCreate; a receiver left registered would keep this
        // activity referenced.
        unregisterReceiver(receiver);
    }

    /**
     * Requests a login only when both the stored account and the stored password are non-empty; if
     * either is empty, no request is made.
     */
    protected void handleRememberedAccount() {
        String username = ScoreApplication.getStringSetting(this, "Key_Remember_Account", "");
        if (!username.equals("")) {
            String pwd = ScoreApplication.getStringSetting(this, "Key_Remember_Pwd", "");
            if (!pwd.equals("")) {
                AccountHelper.requestLogin(this, this, username, pwd);
            }
        }
    }

    @Override
    protected void initTabs() {
        // The theme is applied before setContentView because a theme must be in place before the
        // layout is inflated.
        setTheme(ThemeUtils.isNightMode() ? R.style.theme_night : R.style.theme_default);
        setContentView(R.layout.score_maintabs);
        // Clears activities hosted from an earlier call, so calling initTabs again does not stack
        // old tab contents.
        getLocalActivityManager().removeAllActivities();
        ResourceUtil.refreshLanguage(this);
        this.tabHost = (CustomTabHost) findViewById(android.R.id.tabhost);
        this.tabHost.setup(getLocalActivityManager());
        // Turned off around the addTab calls and back on before a tab is chosen.
        this.tabHost.setCurrentTabEnable(false);
        int odds_drawable = R.drawable.selector_main_tab_index;
        int score_drawable = R.drawable.selector_main_tab_score;
        int recommend_drawable = R.drawable.selector_main_tab_recommend;
        int mine_drawable = R.drawable.selector_main_tab_mycenter;
        // The four tabs are added only for clientType 1; any other client type gets no tabs from
        // this method.
        if(MainApplication.clientType == 1){
            this.tabHost.addTab(createTabSpec(getLocalizedString(R.string.realindex),
                    odds_drawable,
                    new Intent(this, ZqGoingOddsActivity2.class)));
            this.tabHost.addTab(createTabSpec(getLocalizedString(R.string.realscore),
                    score_drawable,
                    new Intent(this, LiveScoreActivity.class)));
            this.tabHost.addTab(createTabSpec(getLocalizedString(R.string.recommend),
                    recommend_drawable,
                    new Intent(this, RecommendActivity.class)));
            this.tabHost.addTab(createTabSpec(getLocalizedString(R.string.mycenter),
                    mine_drawable,
                    new Intent(this, UserCenterActivity.class)));
        }
        this.tabHost.setCurrentTabEnable(true);
        // guessFlag 1 selects the tab tagged with the guess_main_tab text, and any other value
        // selects live score. The flag is reset to 0 so it steers only one selection.
        if(MainApplication.guessFlag==1) {
            this.tabHost.setCurrentTabByTag(getLocalizedString(R.string.guess_main_tab));
        }else{
            this.tabHost.setCurrentTabByTag(getLocalizedString(R.string.realscore));
        }
        MainApplication.guessFlag = 0;
    }

    @Override
    protected void refreshWindowState() {
        MobclickAgent.onResume(this);
        registerReceivers();
        if (lastNightN != MainApplication.lastNightN) {
            lastNightN = MainApplication.lastNightN;
            ResourceUtil.refreshLanguage(this);
            if (tabHost != null && tabHost.getTabWidget() != null) {
                // Titles are matched by position, so tab i gets tab_titles[i]. The array must list
                // titles in the order initTabs adds tabs and hold at least as many entries as
                // there are tabs.
                String[] tabTitles = ResourceUtil.getStringArray(this, R.array.tab_titles);
                final int count = tabHost.getTabWidget().getTabCount();
                for (int i = 0; i < count; i++) {
                    View view = tabHost.getTabWidget().getChildTabViewAt(i);
                    TextView txtTabTile = (TextView) view.findViewById(R.id.tab_txt);
                    if (txtTabTile != null)
                        txtTabTile.setText(tabTitles[i]);
                }
            }
        }
        // Full screen sets FLAG_FULLSCREEN and FLAG_LAYOUT_NO_LIMITS, and the else branch clears
        // both, so changing the setting takes effect the next time this runs.
        if (ThemeUtils.isFullScreen(this)) {
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            this.getWindow().setAttributes(params);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        } else {
            WindowManager.LayoutParams params = this.getWindow().getAttributes();
            params.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            this.getWindow().setAttributes(params);
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
    }

    @Override
    protected void applyCommonSetup() {
    }

    @Override
    protected View createTabIndicator(int icon, String label) {
        View view = View.inflate(this, R.layout.layout_tab_main_bottom, null);
        TextView txtTabTile = (TextView) view.findViewById(R.id.tab_txt);
        txtTabTile.setText(label);
        ImageView imgTab = (ImageView) view.findViewById(R.id.tab_img);
        imgTab.setImageResource(icon);
        return view;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Notification extras are handled before the base class processes the intent.
        handleNotificationIntent(intent);
        super.onNewIntent(intent);
    }

    /**
     * 处理点击Notification消息事件intent
     *
     * @param intent
     */
    private void handleNotificationIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        String ntp = "";
        if (bundle != null) {
            ntp = bundle.getString("ntp");
        } else {
            LogUtil.log("app_start", "MainActivity onNewIntent bundle is null");
        }
        if (ntp != null && !ntp.equals("")) {
            Intent intent2 = null;
            if (ntp.equals("zqfenxi")) {
                intent2 = new Intent(this, Zq_fenxi2.class);
            }
            if (intent2 != null) {
                intent2.putExtras(bundle);
                startActivity(intent2);
            }
        }
    }

    /**
     * 启动userview，猜球
     */
    @Override
    protected void startUserViewIfNeeded(Bundle b) {
        // notifyType 30 opens the user view, passing the bundle when there is one. Otherwise, for
        // clientType 2 only, guessFlag becomes 3.
        if (notifyType == 30) {
            Intent inuser = new Intent();
            inuser.setClass(this, UserViewActivity.class);
            if (b != null) inuser.putExtras(b);
            startActivity(inuser);
        }else if(MainApplication.clientType == 2){
            MainApplication.guessFlag = 3;
        }
    }

    /**
     * Copies the id, league id, team names, state code and start time of the MatchItem stored
     * under key into a new Zq_Match. Returns null when the bundle is null or holds nothing under
     * key, and callers then skip navigation.
     */
    private Zq_Match buildMatchFromBundle(String key, Bundle bundle) {
        Zq_Match match = null;
        if (bundle != null) {
            MatchItem matchItem = (MatchItem) bundle.getSerializable(key);
            if (matchItem != null) {
                match = new Zq_Match();
                match.setMatchId(String.valueOf(matchItem.getLeague().getId()));
                match.setLeagueId(String.valueOf(matchItem.getLeague().getLeagueId()));
                match.setHomeName(matchItem.getLeague().getHomeTeam().getName());
                match.setAwayName(matchItem.getLeague().getGuestTeam().getName());
                match.setStatus(matchItem.getLeague().getStateCode());
                // The start time is stored as the string from LiveScoreUtils' default format, not
                // as a raw timestamp.
                match.setMatchTime(LiveScoreUtils.formatDefaultTimestamp(matchItem.getLeague().getStartTime()));
                match.setLeagueName(matchItem.getName());
            } else {
                match = null;
            }
        }
        return match;
    }

    @Override
    public void onCodeData(int code, Bundle bundle) {
        if (code == ActionIds.YAPEI) {
            Zq_Match m = buildMatchFromBundle("YAPEIBUNDLEKEY", bundle);
            if (m != null) {
                // Both the yapei alert and sound on gives type 1. Sound on alone gives TYPE_OUPEI.
                // Sound off gives type 1 whatever the alert setting.
                if (ThemeUtils.isYapeiAlertEnabled(this) && ThemeUtils.isSoundEnabled(this)) {
                    openTrendPage(m, 1);
                } else if (ThemeUtils.isSoundEnabled(this)) {//打开欧赔
                    openTrendPage(m, SBTrendActivity.TYPE_OUPEI);
                } else {
                    openTrendPage(m, 1);
                }
            }
        } else if (code == ActionIds.DAXIAO) {
            Zq_Match m = buildMatchFromBundle("DAXIAOBUNDLEKEY", bundle);
            if (m != null) {
                // Sound and the daxiao alert both on gives TYPE_DAXIAO. Sound on alone gives
                // TYPE_OUPEI. Sound off falls back to TYPE_DAXIAO.
                if (ThemeUtils.isSoundEnabled(this) && ThemeUtils.isDaxiaoAlertEnabled(this)) {
                    openTrendPage(m, SBTrendActivity.TYPE_DAXIAO);
                } else if (ThemeUtils.isSoundEnabled(this)) {//打开欧赔
                    openTrendPage(m, SBTrendActivity.TYPE_OUPEI);
                } else {
                    openTrendPage(m, SBTrendActivity.TYPE_DAXIAO);
                }
            }
        } else if (code == ActionIds.CORNER) {
            Zq_Match match = buildMatchFromBundle("CORNERBUNDLEKEY", bundle);
            if (match != null) {
                Bundle b = new Bundle();
                // The match travels as a Parcelable, so Zq_Match must implement Parcelable, as the
                // cast in openTrendPage also requires.
                b.putParcelable("EX_MATCH", match);
                Intent inuser = new Intent(this, CornerActivity.class);
                inuser.putExtras(b);
                startActivity(inuser);
            }
        } else if (code == ActionIds.LIVE_SCORE) {
            Zq_Match m2 = buildMatchFromBundle("LIVESCOREBUNDLEKEY", bundle);
            if (m2 != null) {
                Intent intentFenxi = new Intent();
                intentFenxi.setClass(MainActivity.this, Zq_fenxi2.class);
                Bundle b = new Bundle();
                b.putParcelable("match", m2);
                intentFenxi.putExtras(b);
                startActivity(intentFenxi);
            }
        } else if (code == ActionIds.FINAL_SCORE) {
            // The component is resolved against the application context, but this activity starts
            // it, so no NEW_TASK flag is needed.
            Intent intent = new Intent(MainApplication.getAppContext(), FinalScoreActivity.class);
            startActivity(intent);
        } else if (code == ActionIds.WEEKLY_SCHEDULE) {
            startActivity(new Intent(this, WeeklyScheduleActivity.class));
        } else if (code == ActionIds.REPOSITORY) {
            startActivity(new Intent(this, Zq_RepositoryActivity.class));
        } else if (code == ActionIds.SETTINGS) {
            startActivity(new Intent(this, MoreSettingActivity.class));
        }else if(code == ActionIds.BACK_VIEW){
            // Opened by implicit action, so some manifest entry must declare this action or
            // startActivity throws.
            startActivity(new Intent("com.almerex.bigdata.action.back_view"));
        }
    }

    /**
     * Opens the trend screen by implicit action, passing the match as a Parcelable and the odds
     * type under fixed extra keys.
     */
    protected void openTrendPage(Zq_Match match, int oddType) {
        Intent intentTrend = new Intent("com.almerex.bigdata.action.sb_trend");
        intentTrend.putExtra("extra_data_name_match", (android.os.Parcelable) match);
        intentTrend.putExtra("extra_data_name_odds_type", oddType);
        startActivity(intentTrend);
    }

    @Override
    public void onRequestResult(String code, String funName, String message, int type, String data1, String data2) {
        // Only code 100 is acted on; any other result code is dropped without feedback.
        if (code.equals("100")) {
            showMessage(message);
        }
    }

    /**
     * Parses the current user from the message before handing it on, then calls the onMessageShown
     * hook.
     */
    protected void showMessage(String msg) {
        AccountHelper.parseCurrentUser(msg);
        // The user centre, opened while this login was out, waits for its reply.
        AccountHelper.deliverLogin(msg);
        onMessageShown();
    }

    /**
     * Hook run after each handled login reply; empty here.
     */
    protected void onMessageShown() {
    }
}
