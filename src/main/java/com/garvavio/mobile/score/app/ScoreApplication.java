/*
 * Application subclass holding process-wide state. onCreate opens the SQLite database and the
 * settings DAO, reads the saved client settings and cached server config, and installs
 * CrashHandler. The class owns one instance of each data loader; resetSession clears the session
 * and has resetStores replace the loaders. handleLiveChangeData parses pushed score changes,
 * updates the loaders, queues alerts, plays at most one sound and broadcasts
 * BROADCAST_UPDATE_SCORE. Exits go through exitProcess: a worker thread polls isAppTaskRunning,
 * then posts to ExitHandler so that System.exit runs on the main looper.
 */
package com.garvavio.mobile.score.app;

import android.app.ActivityManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;

import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.config.AppKeys;
import com.garvavio.mobile.score.config.MatchStatusFilter;
import com.garvavio.mobile.score.data.ItemListLoader;
import com.garvavio.mobile.score.data.MatchDataManager;
import com.garvavio.mobile.score.data.MatchDataManager2;
import com.garvavio.mobile.score.data.MatchDataStore;
import com.garvavio.mobile.score.data.MatchDataStore2;
import com.garvavio.mobile.score.data.MatchDetailLoader;
import com.garvavio.mobile.score.data.MatchListLoader;
import com.garvavio.mobile.score.data.MatchListManager;
import com.garvavio.mobile.score.data.MatchLoader;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.data.OddsLoader;
import com.garvavio.mobile.score.data.RepositoryService;
import com.garvavio.mobile.score.data.ScheduleLoader;
import com.garvavio.mobile.score.data.request.OddsParser;
import com.garvavio.mobile.score.db.DatabaseHelper;
import com.garvavio.mobile.score.db.SystemSettingDao;
import com.garvavio.mobile.score.image.cache.BitmapCache;
import com.garvavio.mobile.score.image.util.ImageKeys;
import com.garvavio.mobile.score.image.util.ImageSize;
import com.garvavio.mobile.score.model.MatchEntry;
import com.garvavio.mobile.score.model.MatchEvent2;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.NotifySettings;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.ImagePicker;
import com.garvavio.mobile.score.net.SessionManager;
import com.garvavio.mobile.score.service.ScoreUpdateService;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.Logger;
import com.braviro.livescorelibrary.match.MatchListPresenter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ScoreApplication extends Application
{
    /**
     * Opened in onCreate; settingsStore wraps it, so both exist only once onCreate has run.
     */
    public SQLiteDatabase database = null;
    /**
     * Set in onCreate; until then getInstance returns null and getAppContext throws
     * NullPointerException.
     */
    private static ScoreApplication instance;
    /**
     * Per-session loaders. resetStores replaces each of them except resultStore, so a reference
     * kept across a reset points at the old instance; read them through the getters.
     */
    RepositoryService dataStore = new RepositoryService();
    OddsLoader oddsStore = new OddsLoader();
    MatchDataStore liveStore = new MatchDataStore();
    MatchListLoader listStore = new MatchListLoader();
    MatchDataManager2 dataCacheStore = new MatchDataManager2();
    MatchLoader scoreStore = new MatchLoader();
    ScheduleLoader infoStore = new ScheduleLoader();
    ItemListLoader resultStore = new ItemListLoader();
    MatchDetailLoader statsStore = new MatchDetailLoader();
    MatchDataManager accountStore = new MatchDataManager();
    OddsParser matchDataStore = new OddsParser();
    /**
     * Static so that the static setting helpers can reach it; null until onCreate, so those
     * helpers throw if called earlier.
     */
    static SystemSettingDao settingsStore;
    /**
     * Calls init on the library singleton on every call, then returns its data manager;
     * getLiveScoreManager does the same.
     */
    public com.braviro.livescorelibrary.match.MatchListPresenter getLiveScorePresenter()
    {
        com.braviro.livescorelibrary.AppConfig2.getInstance(this).init();
        return com.braviro.livescorelibrary.AppConfig2.getInstance(this).getDataManager();
    }

    public com.braviro.livescorelibrary.match.MatchListPresenter getLiveScoreManager()
    {
        return getLiveScorePresenter();
    }

    /**
     * resetSession empties this together with matchCache and titleCache.
     */
    public static String liveChangeCache = "";
    public static HashMap<Integer, List<ImagePicker>> matchCache = new HashMap();
    public static HashMap<Integer, String> titleCache = new HashMap();
    public static List<String> pendingItems = new ArrayList<String>();
    public int counter = 0;
    public static String[] serverConfig = null;
    public static boolean configLoaded = false;
    public static int maxRetries = 10;
    public static int maxBatchSize = 20;
    public static int pollIntervalMs = 1000;
    public static int maxFailures = 5;
    public static int timeoutMs = 5000;
    public static int refreshIntervalMs = 60000;
    public static int pageSize = 100;
    public static long lastUpdateTime = 0L;
    public static String umengChannel = "";
    public static boolean serviceRunning = false;
    public static long lastChangeTime = 0L;
    public static boolean alertsEnabled = true;
    public static boolean inBackground = false;
    public static int networkType = 1;
    public static int clientType = 1;
    /**
     * resetSession sets this back to 1.
     */
    public static int sessionState = 1;
    public static int pendingCount = 0;
    public static int unreadCount = 0;
    public static int skinIndex = 0;
    public static String appVersionName = "";
    public static boolean exitPending = false;
    public static long lastRefreshTime = 0L;
    public static List<MatchEvent2> pendingAlerts = new ArrayList<MatchEvent2>();
    /**
     * isAppTaskRunning reports busy while this is true, which holds off the delayed exit until its
     * poll limit runs out.
     */
    public static boolean appRunning = false;
    public static long lastAlertTime = 0L;
    public static boolean debugMode = false;
    public static boolean testMode = false;
    public static boolean liveEnabled = true;
    public static boolean updatesPaused = false;
    /** Display language of the current client type: 0 simplified, 1 traditional, 2 crown (ResourceUtil). */
    public static int languageIndex = 0;
    /**
     * The language mode screens are labelled in. A screen starts at 0 (BaseActivity.langMode, not yet
     * labelled), so its first onResume differs from this and applies registerActionReceiver's labels.
     */
    public static int langMode = 1;
    public static final int DEFAULT_LANG_MODE = 1;
    public static int appLangMode = DEFAULT_LANG_MODE;
    /** The server config's night flag (field 0), see ThemeUtils.applyTheme. */
    public static int lastNightN = 0;
    public static boolean inForeground = false;
    public static boolean mainOpened = false;
    public static boolean menuDisabled = false;
    /** Guess (prediction) screens: kind 3 is basketball, the others football. */
    public static int guessKind = 1;
    public static int guessFlag = 0;
    public static int guessMode = 1;
    public static int guessTabType = 1;
    public static boolean guessDataChanged = false;
    public static int clientKind = 1;
    public static int switchFlag = 0;
    public static int pointsMode = 1;
    public static int displayMode = 1;
    public static int appMode = 1;
    public static int serverType = 1;
    public static int versionType = 1;
    public static int refreshType = 0;
    public static boolean refreshFollowUser = false;
    public static boolean skipRefresh = false;
    public static long lastLoadTime = 0L;
    /** Milliseconds between login checks; 0 until the server gives one. */
    public static int loginCheckInterval = 0;
    /** Extra parameters the list requests carry, and the part of their cache keys they change. */
    public static String requestParam = "";
    public static String cacheKeyPart = "";
    public static String detailKey = "";
    public static int oddsOption = 0;
    public static int notifyUserId = 0;
    public static int postTargetId = 0;
    /** Refresh spans below 30 s are raised to 30 while these are on. */
    public static boolean enforceMinDelay = false;
    public static boolean enforceMinRefresh = false;
    public static boolean limitRefresh = false;
    public static boolean isCompareEnabled = false;
    public static boolean groupClickBlocked = false;
    public static boolean groupClickLocked = false;
    /** Cleared by LicenseChecker when the built-in keys do not match. */
    public static boolean isKeyValid = true;
    public static boolean isServerConfigCached = false;
    public static int serverSetting12 = 0;
    public static int serverSetting13 = 0;
    public static int serverSetting14 = 0;
    public static int serverSetting15 = 0;
    public static int serverSetting16 = 0;
    /** Prices and limits of the guess and expert screens, in coins or points. */
    public static int payCoins = 0;
    public static int coinCount = 0;
    public static int guessPointCount = 0;
    public static int coinCost = 1;
    public static int vipCoinCost = 1;
    public static int coinCostNormal = 1;
    public static int coinCostVip = 1;
    public static int expertFee = 1;
    public static int keyMatchFee = 1;
    public static int highUserFee = 1;
    public static int focusFee = 1;
    public static int premiumFee = 1;
    public static int vipPrice = 1;
    public static int normalPrice = 1;
    public static int scoreRate = 1;
    public static int minCoinRequired = 0;
    public static int minScoreRequired = 0;
    public String mainActivityName;
    public Class mainActivityClass;
    /**
     * Partial wake lock taken by startUpdateService and dropped by releaseWakeLock; it is not
     * reference counted, so one release frees it.
     */
    PowerManager.WakeLock serviceWakeLock;
    public Handler mainHandler;
    public com.braviro.livescorelibrary.AppConfig2 liveScoreSdk;
    public com.braviro.livescorelibrary.match.MatchListPresenter liveScoreConfig;
    /**
     * Bound to the main looper in onCreate; while it is null, exitProcess calls System.exit at
     * once.
     */
    static ScoreApplication.ExitHandler exitHandler;

    /**
     * Looks only in the memory cache, under the hash key for size ZERO, and returns whatever that
     * lookup gives; nothing is loaded here.
     */
    public static Bitmap loadImage(String url)
    {
        String hashKey = ImageKeys.toHashKey(url, ImageSize.ZERO);
        BitmapCache cache = BitmapCache.getInstance();
        return cache.memoryCache.get(hashKey);
    }
    public static Context getAppContext() {
        return getInstance().getApplicationContext();
    }
    public static ScoreApplication getInstance()
    {
        return instance;
    }

    /**
     * resultStore is kept; the others are recreated empty. Anything holding the old instances
     * keeps seeing their data.
     */
    public void resetStores()
    {
        this.dataStore = new RepositoryService();
        this.oddsStore = new OddsLoader();
        this.listStore = new MatchListLoader();
        this.dataCacheStore = new MatchDataManager2();
        this.scoreStore = new MatchLoader();
        this.infoStore = new ScheduleLoader();
        this.statsStore = new MatchDetailLoader();
        this.accountStore = new MatchDataManager();
        this.matchDataStore = new OddsParser();
        this.liveStore = new MatchDataStore();
    }

    public OddsParser getMatchDataStore()
    {
        return matchDataStore;
    }

    public MatchListLoader getListStore()
    {
        return listStore;
    }

    public MatchDataManager2 getDataCacheStore()
    {
        return dataCacheStore;
    }
    public MatchLoader getScoreStore()
    {
        return scoreStore;
    }

    public MatchDetailLoader getStatsStore()
    {
        return statsStore;
    }
    public ScheduleLoader getInfoStore()
    {
        return infoStore;
    }

    public ItemListLoader getResultStore()
    {
        return resultStore;
    }
    public MatchDataManager getAccountStore()
    {
        return accountStore;
    }

    /**
     * Types 1, 2, 4 and 5 map to a loader's list manager. Type 3 and any other value return null,
     * so callers must check for null.
     */
    public MatchListManager getStoreByType(int type)
    {
        if (type == 1)
            return getListStore().getStore();
        if (type == 2)
            return getOddsStore().getSettings();
        if (type == 4)
            return getScoreStore().getFollowStore();
        if (type == 5)
            return getInfoStore().getScheduleData();
        return null;
    }

    /**
     * Uses the type codes of getStoreByType plus 6 (live store), 7 and 8; type 3 and unknown codes
     * return null.
     */
    public MatchStore getDataByType(int type)
    {
        if (type == 1)
            return listStore.getNormalList();
        if (type == 2)
            return oddsStore.getOddsData();
        if (type == 4)
            return scoreStore.getMatchStore();
        if (type == 5)
            return infoStore.getWeeklyData();
        if (type == 6)
            return liveStore.getOddsData();
        if (type == 7)
            return accountStore.getFilter();
        if (type == 8)
            return dataCacheStore.getCompanyStore();
        return null;
    }

    public RepositoryService getDataStore()
    {
        return dataStore;
    }

    public MatchDataStore2 getDataRecords()
    {
        return dataStore.getStore();
    }

    public OddsLoader getOddsStore()
    {
        return oddsStore;
    }

    public MatchDataStore getLiveStore()
    {
        return liveStore;
    }
    /**
     * Reads the text stored in settingsStore (the database, not SharedPreferences) and parses it
     * with defValue as the fallback.
     */
    public static int getIntSetting(Context context, String key, int defValue)
    {
        return AppUtils.parseIntOrDefault(settingsStore.getSetting(key), defValue);
    }

    public static long getLongSetting(Context context, String key, long defValue)
    {
        return AppUtils.parseLongOrDefault(settingsStore.getSetting(key), defValue);
    }

    /**
     * Returns defValue when settingsStore's getSettingOrDefault does.
     */
    public static String getStringSetting(Context context, String key, String defValue)
    {
        return settingsStore.getSettingOrDefault(key, defValue);
    }

    // The names other callers use for the same settings helpers.
    public static Context getContext() {
        return getAppContext();
    }

    public static String getPrefString(Context context, String key, String defValue) {
        return getStringSetting(context, key, defValue);
    }

    public static String getStringPreference(Context context, String key, String defValue) {
        return getStringSetting(context, key, defValue);
    }

    public static void putStringPreference(Context context, String key, String value) {
        putStringSetting(context, key, value);
    }

    public static void putLongPreference(Context context, String key, long value) {
        putLongSetting(context, key, value);
    }

    /**
     * Real SharedPreferences, kept apart from the database-backed settings that the other helpers
     * read and write.
     */
    public static SharedPreferences getPreferences(String name)
    {
        return getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
    /**
     * The default is passed as its text ("true" or "false") and also unboxed, so defValue must not
     * be null.
     */
    public static boolean getBooleanSetting(Context context, String key, Boolean defValue)
    {
        return AppUtils.parseBooleanOrDefault(settingsStore.getSettingOrDefault(key, String.valueOf(defValue)), defValue.booleanValue());
    }

    /**
     * Every put helper stores text; ints, longs and booleans go through String.valueOf, which is
     * the form the getters parse back.
     */
    public static void putStringSetting(Context context, String key, String value)
    {
        settingsStore.saveSetting(key, value);
    }

    public static void putIntSetting(Context context, String key, int value)
    {
        settingsStore.saveSetting(key, String.valueOf(value));
    }

    public static void putLongSetting(Context context, String key, long value)
    {
        settingsStore.saveSetting(key, String.valueOf(value));
    }
    public static void putBooleanSetting(Context context, String key, boolean value)
    {
        settingsStore.saveSetting(key, String.valueOf(value));
    }

    /**
     * Only valid text is saved, applied and marked loaded; the broadcast below is sent whether or
     * not the text was valid.
     */
    public static void loadServerConfig(Context context, String configStr)
    {
        if (AppUtils.isValidText(configStr))
        {
            // The -1 limit keeps trailing empty fields, so indexes stay fixed: "1$$a$$" splits
            // into "1", "a" and "".
            String[] configs = configStr.split("\\$\\$", -1);
            putStringSetting(context, "Key_Server_Config", configStr);
            // split always returns at least one element, so index 0 exists.
            ThemeUtils.applyTheme(configs[0]);
            configLoaded = true;
            serverConfig = configs;
        }
        else
            LogUtil.log("Load Config From Url Fails");
        context.sendBroadcast(new Intent(AppKeys.BROADCAST_UPDATE_SERVER_CONFIG));
    }

    /**
     * Unlike loadServerConfig, this does not validate, save, theme or set configLoaded. An empty
     * string gives a one-element array holding "".
     */
    public static void parseServerConfig(String configStr)
    {
        serverConfig = configStr.split("\\$\\$", -1);
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        LogUtil.log("Application onCreate");
        // Must come first, because getAppContext below goes through getInstance.
        instance = this;
        exitHandler = new ExitHandler(getAppContext().getMainLooper());
        database = new DatabaseHelper(getAppContext()).getWritableDatabase();
        // Has to exist before the getIntSetting calls that follow.
        settingsStore = new SystemSettingDao(database);
        clientType = getIntSetting(getAppContext(), "ShareKey_ClientSet_ClientType", 1);
        skinIndex = getIntSetting(getAppContext(), "ShareKey_ClientSet_More_Skin_Int", 0);
        networkType = getIntSetting(getAppContext(), "ShareKey_ClientSet_NetWork", 1);
        ResourceUtil.initResources(getAppContext());
        // A missing package entry or absent manifest metadata (metaData null) throws into the
        // empty catch, leaving appVersionName and umengChannel at "".
        try {
            PackageManager pckManager = getPackageManager();
            PackageInfo packageInfo = pckManager.getPackageInfo(getPackageName(), 0);
            appVersionName = packageInfo.versionName;

            ApplicationInfo appInfo = pckManager.getApplicationInfo(getPackageName(),
                    PackageManager.GET_META_DATA);
            umengChannel = appInfo.metaData.getString("UMENG_CHANNEL");

        } catch (Exception localException) {

        }
        // Installed only after the database and settings exist, so the handler's resetSession can
        // use them; a crash earlier in onCreate goes to the platform's default handler.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
        parseServerConfig(getStringSetting(getAppContext(), "Key_Server_Config", ""));

        mainActivityClass = Score_MainActivity.class;
        mainActivityName = mainActivityClass.toString();

        // Hook for subclasses; empty here.
        onPostCreate();

        liveScoreSdk = com.braviro.livescorelibrary.AppConfig2.getInstance(this);
    }

    public void onBeforeRestart()
    {
    }
    public void onAfterRestart() {
    }

    public void onForceRestart() {
    }

    /**
     * Logs out, resets filters, releases the wake lock, cancels all notifications, stops the
     * update service, then replaces the loaders and clears the caches and the library state. force
     * chooses onForceRestart instead of the before/after pair; all three are empty hooks here.
     * CrashHandler passes true.
     */
    public void resetSession(boolean force)
    {
        MatchEntry.seen = new ArrayList<>();
        SessionManager.logout();
        configLoaded = false;
        sessionState = 1;
        // Runs on the current list store, before resetStores below replaces it.
        getListStore().getStore().setStatusFilter(MatchStatusFilter.ALL);
        releaseWakeLock();
        ((NotificationManager) getAppContext().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        stopUpdateService();
        resetStores();
        liveChangeCache = "";
        matchCache.clear();
        titleCache.clear();
        AppConfig2.getInstance(this).reset();
        if (!force) {
            onBeforeRestart();
            onAfterRestart();
        } else {
            onForceRestart();
        }
    }

    /**
     * Exits only when both isAlertSuppressed and isSoundMuted return false for a null argument.
     */
    public void exitAppIfIdle()
    {
        if (!ThemeUtils.isAlertSuppressed(null) && !ThemeUtils.isSoundMuted(null))
            exitProcess(0);
    }

    protected void onPostCreate()
    {

    }

    /**
     * Called with no handler it exits at once; otherwise a new thread runs the delay, so the
     * caller is not blocked. When that thread finishes it hands the code to exitHandler, whose
     * handleMessage calls System.exit on the main thread.
     */
    private static void exitProcess(int code)
    {
        if (exitHandler == null)
        {
            LogUtil.e("System.exit in DoSystemExit");
            System.exit(code);
        }
        else
        {
            new Thread(new DelayedExitRunnable(code)).start();
        }
    }

    // True while a task (other than the main activity) or a service of this package is still running
    static boolean isAppTaskRunning()
    {
        // Two passes over running tasks and then services, followed by the appRunning flag; the
        // first match returns true.
        String pkgName = getAppContext().getPackageName();
        ActivityManager am = (ActivityManager) getAppContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(10000);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            // A task whose base activity is the main activity is not counted, so the main screen
            // alone does not hold off the exit.
            if (task.baseActivity.getPackageName().equals(pkgName) && !task.baseActivity.getClassName().equals(getInstance().mainActivityClass.getName()))
            {
                return true;
            }
        }

        // Any service of this package, including ScoreUpdateService, counts as busy; at most 50
        // services are examined.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(50);

        for (ActivityManager.RunningServiceInfo service : services) {
            if (service.service.getPackageName().equals(pkgName)) {
                return true;
            }
        }
        if (appRunning)
        {
            return true;
        }

        return false;
    }
    /**
     * Creates and acquires a lock only when none is stored, so repeated calls keep a single lock.
     * acquire has no timeout, so the lock stays held until releaseWakeLock.
     */
    private void acquireWakeLock()
    {
        if (serviceWakeLock == null) {
            PowerManager pm = (PowerManager)getInstance().getSystemService(Context.POWER_SERVICE);
            serviceWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "ServiceWake");
            serviceWakeLock.setReferenceCounted(false);
            serviceWakeLock.acquire();
        }
    }

    /**
     * Clears the field only when the lock was held, letting a later acquireWakeLock create a new
     * one.
     */
    private void releaseWakeLock()
    {
        if (serviceWakeLock != null && serviceWakeLock.isHeld()) {
            serviceWakeLock.release();
            serviceWakeLock = null;
        }
    }

    /**
     * The wake lock is taken even when serviceRunning is already true; only the service start is
     * skipped in that case.
     */
    public void startUpdateService()
    {
        acquireWakeLock();
        if (!serviceRunning) {
            LogUtil.e("startService");
            startService(new Intent(getAppContext(), ScoreUpdateService.class));
        }
    }

    public void stopUpdateService()
    {
        LogUtil.e("stopService");
        stopService(new Intent(getAppContext(), ScoreUpdateService.class));
    }

    /**
     * Dispatches each record on clientType. Types 1 and 2 need at least 12 fields; type 3 needs 27
     * and passes no event. A record whose match is not in the main list or the followed list is
     * skipped.
     */
    public void handleLiveChangeData(String resultData)
    {
        if (AppUtils.isValidText(resultData))
        {
            boolean needFlush = false;
            MatchListManager main = getListStore().getStore();
            MatchDataStore live = getLiveStore();
            MatchListManager detail = getStatsStore().getSummaryData();
            List<NotifySettings> notifyList = new ArrayList<>();
            // Changes are separated by '!', their fields by '^'
            String[] changes = resultData.split("\\!", -1);
            for (int i = 0; i < changes.length; i++) {
                // The -1 limit keeps empty fields in place, so "12^^3" gives "12", "" and "3", and
                // field indexes stay aligned.
                String[] change = changes[i].split("\\^", -1);
                if (clientType == 1)
                {
                    // Indexes 14 and 15 (the teams' stats) may be missing from a 12-field record.
                    if (change.length >= 12)
                    {
                        // Odds are updated before the match lookup, so they change even for
                        // matches that are skipped below.
                        live.updateMatchOdds(change[0], change[1], change[3], change[4], change[5]
                                , AppUtils.parseIntSafe(change[8]), AppUtils.parseIntSafe(change[9]));
                        // Looks in the main list first, then in followed matches; if it is in
                        // neither, continue moves on to the next record.
                        Zq_Match liveMatch = main.getMatchById(change[0]);
                        if (liveMatch == null)
                        {
                            liveMatch = main.getFollowedMatchById(change[0]);
                            if (liveMatch == null)
                            {
                                continue;
                            }
                        }
                        liveMatch.setHomeStat(AppUtils.getOrDefaultNonNull(change, 14, ""));
                        liveMatch.setAwayStat(AppUtils.getOrDefaultNonNull(change, 15, ""));
                        // A null event means the record produced no event; the match keeps its new
                        // stats and the loop moves on.
                        MatchEvent2 event = MatchEvent2.fromMatchChange(liveMatch, change);
                        if (event != null)
                        {
                            // Overwritten for each record that produces an event. With an ending
                            // match followed by an ordinary change, the broadcast flag ends up
                            // false.
                            needFlush = event.isEndState();
                            main.applyScoreUpdate(change, event);
                            // Kind 0 needs notifications enabled; kind 1 needs push enabled and
                            // the match's alert state not equal to -1.
                            if ((event.kind == 0 && ThemeUtils.isNotifyEnabled(getAppContext()))
                                    || (event.kind == 1 && ThemeUtils.isPushEnabled(getAppContext()) && liveMatch.getAlertState() != -1))
                            {
                                // In simple mode only followed matches queue alerts; otherwise
                                // hasFollowedMatch also qualifies.
                                if (ThemeUtils.isSimpleMode(getAppContext()))
                                {
                                    if (main.getFollowedMatchById(liveMatch.getMatchId()) != null)
                                    {
                                        pendingAlerts.add(event);
                                        lastChangeTime = new Date().getTime();
                                    }
                                }
                                else if (main.hasFollowedMatch(liveMatch.getMatchId()) || main.getFollowedMatchById(liveMatch.getMatchId()) != null)
                                {
                                    pendingAlerts.add(event);
                                    lastChangeTime = new Date().getTime();
                                }
                            }
                            // added collects a sound; vib allows the status-bar notification as
                            // well, and only followed matches set it.
                            boolean added = false;
                            boolean vib = false;
                            if (main.getFollowedMatchById(liveMatch.getMatchId()) != null)
                            {
                                added = true;
                                vib = true;
                            }
                            else if (!ThemeUtils.isSimpleMode(getAppContext()))
                            {
                                if (main.hasFollowedMatch(liveMatch.getMatchId()))
                                {
                                    added = true;
                                }
                            }
                            if (added)
                            {
                                NotifySettings notify = event.toSoundSettings();
                                if (notify != null)
                                {
                                    notifyList.add(notify);
                                }
                            }
                            // Notifications go out for kinds 0 and 1 and for end states, when
                            // vibration is on or alerts are suppressed.
                            if (vib && (ThemeUtils.isVibrateEnabled(getAppContext(), true) || ThemeUtils.isAlertSuppressed(null)))
                            {
                                if (event.kind == 0 || event.kind == 1 || event.isEndState())
                                {
                                    persistLiveChange(event);
                                }
                            }
                        }
                    }
                }
                else if (clientType == 2)
                {
                    if (change.length >= 12)
                    {
                        // Detail data is updated before the lookup, so skipped records still
                        // change it.
                        detail.updateRankedBasketball(change);
                        MatchItem liveMatch = main.getBasketballById(change[0]);
                        if (liveMatch == null)
                        {
                            liveMatch = main.getFollowedBasketballById(change[0]);
                            if (liveMatch == null)
                            {
                                continue;
                            }
                        }
                        MatchEvent2 event = MatchEvent2.fromDetailChange(liveMatch, change);

                        if (event != null)
                        {
                            // Same overwrite rule as the football branch: the last event decides
                            // the flag.
                            needFlush = event.isSpecialStatus();
                            main.applyScoreUpdate(change, event);

                            boolean vib = false;
                            boolean added = false;
                            if (main.getFollowedBasketballById(liveMatch.getId()) != null)
                            {
                                added = true;
                                vib = true;
                            }
                            else if (!ThemeUtils.isAlertSuppressed(null) && !ThemeUtils.isSimpleMode(getAppContext()))
                            {
                                if (main.hasBasketballId(liveMatch.getId()))
                                {
                                    added = true;
                                }
                            }
                            if (added)
                            {
                                NotifySettings notify = event.toAlertSettings();
                                if (notify != null)
                                {
                                    notifyList.add(notify);
                                }
                            }
                            if (vib && (ThemeUtils.isVibrateEnabled(getAppContext(), false) || ThemeUtils.isAlertSuppressed(null)))
                            {
                                if (event.isSpecialStatus())
                                {
                                    persistLiveChange(event);
                                }
                            }
                        }
                    }
                }
                else
                    if (clientType == 3)
                {
                    if (change.length >= 27)
                    {
                        main.applyScoreUpdate(change, (MatchEvent2) null);
                    }
                }
            }
            // Only the last queued sound is played, so a batch with several alerts makes one
            // sound.
            if (notifyList.size() > 0)
            {
                NotifySettings notify = notifyList.get(notifyList.size() - 1);
                AppUtils.playSoundAndVibrate(getAppContext(), notify);
            }
            // Sent for every non-empty payload, even when no record matched; receivers get the raw
            // text and the status flag.
            Intent updateIntent = new Intent(AppKeys.BROADCAST_UPDATE_SCORE);
            updateIntent.putExtra("isStatusChange", needFlush);
            updateIntent.putExtra("live_change_result", resultData);
            sendBroadcast(updateIntent);
        }
    }



    /**
     * Only client types 1 and 2 show a notification; any other type does nothing.
     */
    protected void persistLiveChange(MatchEvent2 event)
    {
        if (clientType == 1)
        {
            AppUtils.showMatchNotification(getAppContext(), event);
        }
        else if (clientType == 2)
        {
            AppUtils.showMatchUpdateNotification(getAppContext(), event);
        }
    }

    /**
     * Android calls onTerminate only in emulated processes, not on real devices.
     */
    @Override
    public void onTerminate()
    {
        Logger.log("exit!!!!");
        super.onTerminate();
    }

    @Override
    public void onLowMemory()
    {
        Logger.log("onLowMemory");
        super.onLowMemory();
    }

    /**
     * Runs exits on the looper given at construction, which is the main looper. arg1 carries the
     * exit code, and MSG_EXIT is the only message handled here.
     */
    static final class ExitHandler extends Handler
    {

        public ExitHandler(Looper looper)
        {
            super(looper);
        }

        private static final int MSG_EXIT = 1;

        public void requestExit(int code)
        {
            // The exit code travels in arg1; arg2 is unused and set to 0.
            sendMessage(obtainMessage(MSG_EXIT, code, 0));
        }

        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case MSG_EXIT:
                    try{
                        LogUtil.e("System.exit in handleMessage");
                        // Exit code 0 comes from exitAppIfIdle, through exitProcess and
                        // DelayedExitRunnable.
                        System.exit(msg.arg1);
                    } catch (Exception e) { }
                    break;

                default:
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
