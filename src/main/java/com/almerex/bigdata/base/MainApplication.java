/*
 * Application subclass that prepares process-wide state at startup and handles live-match events
 * and push control. onCreate stores the static instance, starts the score library, adds lifecycle
 * tracking and Fresco, then copies saved settings into the library's static AppConfig and
 * ScoreSettings fields. The restart hooks start or stop push work depending on appRunning, and
 * onAfterRestart begins PushTagHandler's tag retry chain, which shares counter and mainHandler
 * with this class. saveServerConfig splits a '$$'-separated server string, keeps it in static
 * fields and parses one field as JSON into config.
 */
package com.almerex.bigdata.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.multidex.MultiDex;

import com.baidu.android.pushservice.PushManager;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.DetailFilter;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.MatchEvent2;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.braviro.livescorelibrary.AppConfig;
import com.braviro.livescorelibrary.ScoreSettings;
import com.almerex.bigdata.activity.MainActivity;
import com.almerex.bigdata.callback.ForegroundObserver;
import com.almerex.bigdata.mvp.MediaCacheDirs;
import com.almerex.bigdata.model.json.AppJsonConfig;
import com.almerex.bigdata.util.NotificationHelper;

public class MainApplication extends ScoreApplication {

    /**
     * Returned by acquireWakeLock and used as the Context by the toast helpers, so it is null
     * until onCreate runs.
     */
    private static MainApplication instance2;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate, so classes in secondary dex files can
        // load during startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set first so that acquireWakeLock returns this instance to any code started by the steps
        // below.
        instance2 = this;
        // The live-score library's store and match list: push and follow code read them before the
        // live tab first opens.
        liveScoreSdk.init();

        registerActivityLifecycleCallbacks(new ForegroundObserver(this));

        // 初始化图片加载组件
        Fresco.initialize(instance2);

        mainActivityClass = MainActivity.class;
        // Class.toString adds a prefix, so this holds "class
        // com.almerex.bigdata.activity.MainActivity" rather than the bare class name.
        mainActivityName = mainActivityClass.toString();

        MediaCacheDirs.getInstance().initAudioDir();

        releaseWakeLock();
    }

    /**
     * Copies each saved preference read through ThemeUtils and getIntSetting into the static
     * AppConfig and ScoreSettings fields; the two sound settings and the language pass 0 as the
     * fallback.
     */
    private void releaseWakeLock() {
        AppConfig.showRedCard = ThemeUtils.getShowRedCard(this);
        AppConfig.showYellowCard = ThemeUtils.getShowYellowCard(this);
        AppConfig.showRank = ThemeUtils.getShowRank(this);
        AppConfig.homeSound = getIntSetting(this, "Key_More_Sound_Home", 0);
        AppConfig.guestSound = getIntSetting(this, "Key_More_Sound_Guest", 0);

        ScoreSettings.vibrateJq = ThemeUtils.getGoalVibrate(this);
        AppConfig.goalSound = ThemeUtils.getGoalSound(this);
        ScoreSettings.popWinJq = ThemeUtils.getGoalPopup(this);
        ScoreSettings.soundJq = ThemeUtils.isSoundJqEnabled(this);
        ScoreSettings.soundHp = ThemeUtils.isSoundHpEnabled(this);
        ScoreSettings.vibrateHp = ThemeUtils.isVibrateHpEnabled(this);
        ScoreSettings.popWinHp = ThemeUtils.isPopwinHpEnabled(this);

        AppConfig.oddsType = ThemeUtils.getOddsType(this);
        AppConfig.oddsCompany = ThemeUtils.getOddsCompany(this);
        AppConfig.scoreDisplay = ThemeUtils.getScoreDisplay(this);
        AppConfig.timeZone = ThemeUtils.getTimeZone(this);

        AppConfig.nightMode = ThemeUtils.getNightMode(this);
        AppConfig.keepScreenOn = ThemeUtils.getKeepScreenOn(this);

        // Which match filter is read depends on whether clientType is 1.
        AppConfig.matchFilter = ThemeUtils.getMatchFilter(this,clientType == 1);

        AppConfig.setLanguage(getIntSetting(this,"ShareKey_ClientSet_More_Lang_Zq",0));
    }

    /**
     * Returns the static instance stored in onCreate, or null before that.
     */
    public static MainApplication acquireWakeLock() {
        return instance2;
    }

    /**
     * Starts cls from the given activity and attaches the bundle's extras only when the bundle is
     * non-null. With finish true, the caller is closed right after the start request, so it leaves
     * the back stack.
     */
    public void startActivity(Activity activityContext,Class<?> cls,Bundle bundle,boolean finish){
        Intent intent = new Intent(activityContext, cls);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        activityContext.startActivity(intent);
        if(finish){
            activityContext.finish();
        }
    }

    /**
     * Like startActivity, but the result comes back to activityContext with requestCode, and the
     * caller is never finished.
     */
    public void startActivityForResult(int requestCode,Activity activityContext,Class<?> cls,Bundle bundle){
        Intent intent = new Intent(activityContext, cls);
        if(bundle != null){
            intent.putExtras(bundle);
        }
        activityContext.startActivityForResult(intent,requestCode);
    }


    @Override
    public void onBeforeRestart() {
        // Starts push work only while appRunning is false, passing the value
        // DetailFilter.getMetaValue reads for api_key.
        if (!appRunning)
        {
            LogUtil.e("startPush");
            PushManager.startWork(getAppContext(), 0,
                    DetailFilter.getMetaValue(getAppContext(), "api_key"));
        }
    }

    @Override
    public void onForceRestart() {
        // Mirror of onBeforeRestart: push work is stopped only while appRunning is true.
        if (appRunning)
        {
            LogUtil.e("stopPush");
            PushManager.stopWork(getAppContext());
        }
    }

    @Override
    public void onAfterRestart() {
        // Resets the attempt count and drops any pending retry, so earlier chains stop and one new
        // chain starts at once. PushTagHandler then repeats a minute apart, for at most 20
        // attempts.
        counter=0;
        if (mainHandler.hasMessages(1501061102))
            mainHandler.removeMessages(1501061102);

        Message msg=new Message();
        msg.what=1501061102;

        mainHandler.sendMessage(msg);
    }

    @Override
    protected void onPostCreate() {
        // onAfterRestart and PushTagHandler.scheduleRetry both post through mainHandler, so this
        // handler must exist before either runs.
        mainHandler = new PushTagHandler(this);
    }

    @Override
    protected void persistLiveChange(MatchEvent2 evt) {
        // clientType 1 and 2 choose different notifications; any other value shows none.
        if(clientType == 1){
            NotificationHelper.showScoreUpdate(getAppContext(),evt);
        }else if(clientType == 2){
            NotificationHelper.showBasketballUpdate(getAppContext(),evt);
        }
    }

    /**
     * saveServerConfig sets this to the parsed object, or to a new AppJsonConfig when parsing
     * fails or yields null.
     */
    public static AppJsonConfig config;
    /** Switches of the server config the lists read: review mode shows the replay icon
     * instead of the link, airplay rows show their first and last lines, and the forecasting list
     * is rebound when the user's privilege level changes. */
    public static boolean reviewEnabled;
    public static boolean showAirplayLines;
    public static int privilegeLevel;

    /** Set false by NotificationHelper.checkLicenseKey when the two licence values differ. */
    public static boolean licenseValid;

    /** The in-play odds account value (third field of the request 21 reply, SBGoingFragment). */
    public static int bigDataAccountValue;

    /** Version of the shared match data; ZqRealtimeMatchActivity reloads on resume when it moved. */
    public static int dataVersion;

    public static void saveServerConfig(Context context, String config) {
        if (AppUtils.isValidText(config)) {
            // Limit -1 keeps trailing empty fields, so "a$$b$$" gives three entries and the field
            // indices stay fixed.
            String[] splitChars = config.split("\\$\\$", -1);
            // The raw string is stored before parsing, so it is saved even when field 30 turns out
            // to be missing.
            putStringSetting(context, "Key_Server_Config", config);
            ThemeUtils.applyServerSetting(splitChars[0]);
            configLoaded = true;
            serverConfig = splitChars;
            try {
                // Fewer than 31 fields throws ArrayIndexOutOfBoundsException and malformed JSON
                // throws from Gson; both end in the catch. Gson returns null for an empty field,
                // hence the null check. The class name is needed because the parameter config
                // hides the field.
                MainApplication.config = new Gson().fromJson(serverConfig[30], new AppJsonConfigType().getType());
                if (MainApplication.config == null) {
                    MainApplication.config = new AppJsonConfig();
                }
            }catch (Exception e){
                MainApplication.config = new AppJsonConfig();
            }
        } else {
            LogUtil.log("Load Config From Url Fails");
        }
    }

}
