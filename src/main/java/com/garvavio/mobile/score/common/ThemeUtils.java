/*
 * Every getter reads ScoreApplication's static fields or the settings table at call time, so
 * nothing is cached here except the clock offset. saveClientType records the client type and then
 * applyTheme reloads skin and language for it, which is why the language and sound keys follow the
 * current clientType. Most public methods are aliases of a few readers: the language getters
 * return languageIndex, the skin getters compare skinIndex with 1, and each flag has a fixed
 * default for a key never stored.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.config.AppKeys;
import com.garvavio.mobile.score.config.LanguageType;
import com.garvavio.mobile.score.model.NotifySettings;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Display, language, sound and alert choices, read from and written to the settings table through
 * ScoreApplication. The skin is ScoreApplication.skinIndex (1 = the dark "yj" skin), the language
 * ScoreApplication.languageIndex (0 simplified, 1 traditional, 2 crown).
 */
public class ThemeUtils {

    /** Smallest refresh span in seconds; the settings seek bar starts here. */
    public static int minRefreshSpan = 5;
    /** Offset added to the seek bar's progress to give the span in seconds. */
    public static int unit = minRefreshSpan;
    /** Server time minus local time, in seconds. */
    private static long timeOffset = 0L;

    /**
     * One shared instance serves all four getters below; its methods read languageIndex live, so a
     * kept Settings reference never goes stale.
     */
    private static final Settings SETTINGS = new Settings();

    /** The current language, as its several callers read it. */
    public static class Settings {
        /**
         * All five return the raw index: 0 simplified, 1 traditional, 2 crown.
         */
        public int getLanguage() { return ScoreApplication.languageIndex; }
        public int getLanguageId() { return ScoreApplication.languageIndex; }
        public int getLanguageType() { return ScoreApplication.languageIndex; }
        public int getLanguageCode() { return ScoreApplication.languageIndex; }
        public int getMode() { return ScoreApplication.languageIndex; }
    }

    public static Settings getInstance() { return SETTINGS; }
    public static Settings getLanguageSetting() { return SETTINGS; }
    public static Settings currentSettings() { return SETTINGS; }
    public static Settings getSettings() { return SETTINGS; }

    public static LanguageType getCurrent() {
        int lang = ScoreApplication.languageIndex;
        // Index 1 gives CANTONESE, 2 CROWN, and 0 or any unexpected value MANDARY.
        return lang == 1 ? LanguageType.CANTONESE : lang == 2 ? LanguageType.CROWN : LanguageType.MANDARY;
    }
    public static LanguageType getLanguage() { return getCurrent(); }

    /**
     * These seven return the language index, not the skin index; getUserId returns the same index
     * as text, e.g. "1".
     */
    public static int getThemeCode() { return ScoreApplication.languageIndex; }
    public static int getThemeKey() { return ScoreApplication.languageIndex; }
    public static int getThemeName() { return ScoreApplication.languageIndex; }
    public static int getThemeParam() { return ScoreApplication.languageIndex; }
    public static int getUserKey() { return ScoreApplication.languageIndex; }
    public static int getLocaleCode() { return ScoreApplication.languageIndex; }
    public static int getTheme() { return ScoreApplication.languageIndex; }
    public static String getUserId() { return String.valueOf(ScoreApplication.languageIndex); }
    public static Context getContext() { return ScoreApplication.getAppContext(); }

    // ---- language ----
    public static boolean isTraditionalChinese() { return ScoreApplication.languageIndex == 1; }
    /**
     * These aliases are true only for index 1, so crown (2) uses the same names as index 0.
     */
    public static boolean isTraditional() { return isTraditionalChinese(); }
    public static boolean useAltName() { return isTraditionalChinese(); }
    public static boolean useAltNames() { return isTraditionalChinese(); }
    public static boolean useAltTeamName() { return isTraditionalChinese(); }
    public static boolean useAlternateText() { return isTraditionalChinese(); }
    public static boolean useSlugName() { return isTraditionalChinese(); }
    public static boolean isAltNameEnabled() { return isTraditionalChinese(); }

    // ---- skin ----
    public static int getSkin(Context context) { return ScoreApplication.skinIndex; }
    /**
     * Night means skinIndex exactly 1; any other stored value is the day skin, and the aliases
     * below return this same flag.
     */
    public static boolean isNightMode() { return ScoreApplication.skinIndex == 1; }
    public static boolean getNightMode(Context context) { return isNightMode(); }
    public static boolean isSkinMode() { return isNightMode(); }
    public static boolean isYjSkin() { return isNightMode(); }
    public static boolean isSkinTheme() { return isNightMode(); }
    public static boolean isNightTheme() { return isNightMode(); }
    public static boolean isNightSkin() { return isNightMode(); }
    public static boolean isSkinYj() { return isNightMode(); }
    public static boolean isAlternateSkin() { return isNightMode(); }
    public static boolean isAlternateStyle() { return isNightMode(); }
    public static boolean isAltTheme() { return isNightMode(); }
    public static boolean isAlternateTheme() { return isNightMode(); }
    public static boolean isAltLayout() { return isNightMode(); }
    public static boolean isDarkTheme() { return isNightMode(); }
    public static boolean isDarkSkin() { return isNightMode(); }
    public static boolean isDarkMode() { return isNightMode(); }
    public static boolean isNewSkin() { return isNightMode(); }
    public static boolean isSkinEnabled() { return isNightMode(); }
    public static boolean isHighlightDisabled() { return isNightMode(); }
    /**
     * The one negated skin alias: true in the day skin.
     */
    public static boolean isDefaultTheme() { return !isNightMode(); }
    public static boolean getRefreshTheme() { return isNightMode(); }
    public static boolean currentTheme() { return isNightMode(); }
    /**
     * Unlike isDefaultTheme, this one is not negated: it is true in the night skin.
     */
    public static boolean getDefaultTheme() { return isNightMode(); }
    public static boolean getListTheme() { return isNightMode(); }
    public static boolean getThemeMode() { return isNightMode(); }
    public static boolean getSkinType() { return isNightMode(); }
    public static boolean getThemeStyle() { return isNightMode(); }
    public static boolean getCurrentTheme() { return isNightMode(); }

    /** Reloads the skin and language of the current client type from the settings. */
    public static void applyTheme(Context context, boolean force) {
        // The force flag is not read. The skin uses one key for all client types, while the
        // language uses the client type's key, so clientType must already be set.
        ScoreApplication.skinIndex = ScoreApplication.getIntSetting(context, AppKeys.SHARE_KEY_MORE_SKIN_INT, 0);
        // Only languageIndex changes here; ResourceUtil keeps its Resources until refreshLanguage
        // or clearData rebuilds them.
        ScoreApplication.languageIndex = ScoreApplication.getIntSetting(context, languageKey(), 0);
    }

    /** The first field of the server config: the server's night flag, kept in lastNightN. */
    public static void applyTheme(String serverTheme) {
        // Only lastNightN is set, through AppUtils.parseIntSafe; skinIndex is left as the user
        // chose it.
        ScoreApplication.lastNightN = AppUtils.parseIntSafe(serverTheme);
    }
    public static void applyServerSetting(String serverTheme) { applyTheme(serverTheme); }

    /** Stores a new client type (1 football, 2 basketball, 3 tennis) and loads its settings. */
    public static void saveClientType(Context context, int clientType) {
        // The field is set before applyTheme, which reads it to pick the language key; a client
        // type with nothing stored gets skin 0 and language 0.
        ScoreApplication.clientType = clientType;
        ScoreApplication.putIntSetting(context, AppKeys.SHARE_KEY_CLIENT_TYPE, clientType);
        applyTheme(context, false);
    }
    public static void applyClientSkin(Context context, int clientType) { saveClientType(context, clientType); }

    /**
     * Must give the same key as ResourceUtil.languageKey for each client type, or the two would
     * read different languages.
     */
    static String languageKey() {
        switch (ScoreApplication.clientType) {
            case 2: return AppKeys.SHARE_KEY_MORE_LANG_LQ;
            case 3: return AppKeys.SHARE_KEY_MORE_LANG_WQ;
            default: return AppKeys.SHARE_KEY_MORE_LANG_ZQ;
        }
    }

    // ---- refresh ----
    /** The refresh span of the current client type in seconds, never below minRefreshSpan. */
    public static int getRefreshSpan(Context context) {
        // Client types 2 and 3 have their own span keys; 1 and any other value use the football
        // key.
        String key = ScoreApplication.clientType == 2 ? AppKeys.SHARE_KEY_MORE_SPAN_LQ
                : ScoreApplication.clientType == 3 ? AppKeys.SHARE_KEY_MORE_SPAN_WQ : AppKeys.SHARE_KEY_MORE_SPAN_ZQ;
        // The span is stored as text; 15 is the default for a missing entry and is also the
        // fallback passed to parseIntOrDefault.
        int span = AppUtils.parseIntOrDefault(ScoreApplication.getStringSetting(context, key, "15"), 15);
        // Stored "3" gives max(3, 5) = 5, and "30" gives 30. The seek bar's unit was copied from
        // minRefreshSpan when the class loaded, so progress 0 maps to this floor.
        return Math.max(span, minRefreshSpan);
    }
    public static int getRefreshSeconds(Context context) { return getRefreshSpan(context); }
    public static int getRefreshInterval(Context context) { return getRefreshSpan(context); }

    /** Takes the server time ("yyyy-MM-dd HH:mm:ss" or "yyyyMMddHHmmss", GMT+8) as the clock offset. */
    public static void update(String serverTime) {
        Date d = parseServerTime(serverTime);
        // Null or unparseable text leaves the previous offset in place.
        if (d != null) {
            // Both times are cut to whole seconds before subtracting: a server clock 90 seconds
            // ahead gives +90, and one behind gives a negative offset.
            timeOffset = d.getTime() / 1000L - System.currentTimeMillis() / 1000L;
        }
    }
    public static void checkTag(String serverTime) { update(serverTime); }
    public static long getTimeOffset() { return timeOffset; }

    private static Date parseServerTime(String text) {
        if (text == null) return null;
        // The patterns are tried in this order, and the first that parses wins.
        String[] patterns = {"yyyy-MM-dd HH:mm:ss", "yyyy/MM/dd HH:mm:ss", "yyyyMMddHHmmss"};
        for (String p : patterns) {
            try {
                SimpleDateFormat f = new SimpleDateFormat(p, Locale.US);
                // The text is read as GMT+8 whatever the device's zone, so the offset comes out
                // the same on devices in other zones.
                f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
                // Strict parsing makes a pattern reject text of another layout instead of
                // misreading it, so compact "yyyyMMddHHmmss" text fails the dashed pattern and
                // falls through to its own.
                f.setLenient(false);
                return f.parse(text.trim());
            } catch (Exception e) {
                // next pattern
            }
        }
        return null;
    }

    // ---- sounds and alerts ----
    private static boolean flag(Context context, String key, boolean def) {
        // Every flag below goes through here, each with its own default for a key never stored.
        return ScoreApplication.getBooleanSetting(context, key, def);
    }
    private static void setFlag(Context context, String key, boolean value) {
        ScoreApplication.putBooleanSetting(context, key, value);
    }

    /**
     * Goal (JQ) and half (HP) alerts default to on; the _LQ keys are the ones read for client type
     * 2.
     */
    public static boolean isSoundJqEnabled(Context c) { return flag(c, AppKeys.SHARE_KEY_MORE_SOUND_JQ, true); }
    public static boolean isSoundJqLqEnabled(Context c) { return flag(c, AppKeys.SHARE_KEY_MORE_SOUND_JQ_LQ, true); }
    public static boolean isVibrateJqEnabled(Context c) { return flag(c, AppKeys.SHARE_KEY_MORE_VIBRATE_JQ, true); }
    public static boolean isVibrateJqLqEnabled(Context c) { return flag(c, AppKeys.SHARE_KEY_MORE_VIBRATE_JQ_LQ, true); }
    public static boolean isPopwinJqEnabled(Context c) { return flag(c, AppKeys.SHARE_KEY_MORE_POPWIN_JQ, true); }
    public static boolean isSoundHpEnabled(Context c) { return flag(c, AppKeys.SHARE_KEY_MORE_SOUND_HP, true); }
    public static boolean isVibrateHpEnabled(Context c) { return flag(c, AppKeys.SHARE_KEY_MORE_VIBRATE_HP, true); }
    public static boolean isPopwinHpEnabled(Context c) { return flag(c, AppKeys.SHARE_KEY_MORE_POPWIN_HP, true); }
    /**
     * The Zq aliases read the plain keys and the Lq aliases the _LQ ones; the half pair reads HP,
     * which has no _LQ copy here.
     */
    public static boolean isZqScoreSound(Context c) { return isSoundJqEnabled(c); }
    public static boolean isZqScoreVibrate(Context c) { return isVibrateJqEnabled(c); }
    public static boolean isZqHalfSound(Context c) { return isSoundHpEnabled(c); }
    public static boolean isZqHalfVibrate(Context c) { return isVibrateHpEnabled(c); }
    public static boolean isLqScoreSound(Context c) { return isSoundJqLqEnabled(c); }
    public static boolean isLqScoreVibrate(Context c) { return isVibrateJqLqEnabled(c); }
    /** The goal sound option (AppConfig.goalSound, 0 default, 1 and 2 the other sounds): the home-goal choice. */
    public static int getGoalSound(Context c) { return ScoreApplication.getIntSetting(c, AppKeys.KEY_MORE_SOUND_HOME, 0); }
    /**
     * getGoalVibrate and getGoalPopup read the football keys whatever the client type.
     */
    public static boolean getGoalVibrate(Context c) { return isVibrateJqEnabled(c); }
    public static boolean getGoalPopup(Context c) { return isPopwinJqEnabled(c); }
    public static boolean isSoundEnabled(Context c) {
        // Client type 2 reads the _LQ flag; 1, 3 and any other value read the football flag.
        return ScoreApplication.clientType == 2 ? isSoundJqLqEnabled(c) : isSoundJqEnabled(c);
    }
    public static boolean isVibrateEnabled(Context c) {
        return ScoreApplication.clientType == 2 ? isVibrateJqLqEnabled(c) : isVibrateJqEnabled(c);
    }
    public static boolean isVibrateEnabled(Context c, boolean football) {
        // Here the caller picks the sport instead of the current client type.
        return football ? isVibrateJqEnabled(c) : isVibrateJqLqEnabled(c);
    }
    public static boolean isNotifyEnabled(Context c, boolean football) {
        return flag(c, football ? AppKeys.SHARE_KEY_MORE_NOTIFY : AppKeys.SHARE_KEY_MORE_NOTIFY_LQ, true);
    }
    /**
     * Only client type 1 counts as football here, so 2 and 3 both read the _LQ key, unlike
     * isSoundEnabled, where 3 reads the football flag.
     */
    public static boolean isNotifyEnabled(Context c) { return isNotifyEnabled(c, ScoreApplication.clientType == 1); }
    public static boolean isPushEnabled(Context c) { return isNotifyEnabled(c); }
    public static boolean isOnlyFollowEnabled(Context c) { return flag(c, AppKeys.SHARE_KEY_MORE_ONLY_FOLLOW, false); }
    public static boolean isSimpleMode(Context c) { return isOnlyFollowEnabled(c); }
    public static boolean isExitNotifyMsgEnabled(Context c) { return flag(c, AppKeys.KEY_MORE_EXIT_NOTIFY_MSG, false); }
    /**
     * Returns the exit-notify-message flag, which defaults to off.
     */
    public static boolean isSoundMuted(Context c) { return isExitNotifyMsgEnabled(c); }
    /** "Keep notifying after exit": the checkbox of the exit dialog. */
    public static boolean isNotifyScoreEnabled(Context c) { return flag(c, AppKeys.KEY_EXIT_NOTIFY_SCORE, false); }
    /**
     * Same flag as isNotifyScoreEnabled.
     */
    public static boolean isAlertSuppressed(Context c) { return isNotifyScoreEnabled(c); }
    public static boolean isExitNotifyChecked(Context c) { return flag(c, AppKeys.KEY_EXIT_NOTIFY_CHECK_FLAG, false); }
    /**
     * The two exit setters write different keys: this one the checkbox flag read by
     * isExitNotifyChecked, and applyExitOption the flag read by isNotifyScoreEnabled;
     * setFollowFilter and setOddsFilter write these same two keys.
     */
    public static void saveExitOption(Context c, boolean checked) { setFlag(c, AppKeys.KEY_EXIT_NOTIFY_CHECK_FLAG, checked); }
    public static void applyExitOption(Context c, boolean checked) { setFlag(c, AppKeys.KEY_EXIT_NOTIFY_SCORE, checked); }
    public static void setFollowFilter(Context c, boolean checked) { saveExitOption(c, checked); }
    public static void setOddsFilter(Context c, boolean checked) { applyExitOption(c, checked); }
    /**
     * Follow push and ad push default to on; add port defaults to off, with the same key and
     * default as ConfigHelper.isAddPort.
     */
    public static boolean isFollowPushOn(Context c) { return flag(c, AppKeys.SHARE_KEY_FOLLOW_PUSH, true); }
    public static boolean isAdPushOn(Context c) { return flag(c, AppKeys.KEY_NEED_PUSH_TAG, true); }
    public static boolean isAddPortEnabled(Context c) { return flag(c, AppKeys.KEY_MORE_ADD_PORT, false); }

    // ---- list display ----
    public static boolean isShowYellowEnabled(Context c) { return flag(c, AppKeys.SHARE_KEY_MORE_SHOW_YELLOW, true); }
    public static boolean isYellowCardShown(Context c) { return isShowYellowEnabled(c); }
    /**
     * Every card and score alias, getShowRedCard and isShowScores included, reads the single
     * yellow-card flag, which defaults to on.
     */
    public static boolean isShowCards(Context c) { return isShowYellowEnabled(c); }
    public static boolean getShowYellowCard(Context c) { return isShowYellowEnabled(c); }
    public static boolean getShowRedCard(Context c) { return isShowYellowEnabled(c); }
    public static boolean isShowScores(Context c) { return isShowYellowEnabled(c); }
    public static boolean isShowRankEnabled(Context c) { return flag(c, AppKeys.SHARE_KEY_MORE_SHOW_RANK, true); }
    public static boolean isRankShown(Context c) { return isShowRankEnabled(c); }
    public static boolean isShowRanking(Context c) { return isShowRankEnabled(c); }
    public static boolean getShowRank(Context c) { return isShowRankEnabled(c); }
    /**
     * Full screen and screen lock default to off, unlike yellow cards and rank.
     */
    public static boolean isFullScreenEnabled(Context c) { return flag(c, AppKeys.SHARE_KEY_MORE_FULL_SCREEN, false); }
    public static boolean isFullScreen(Context c) { return isFullScreenEnabled(c); }
    public static boolean getFullScreenSetting(Context c) { return isFullScreenEnabled(c); }
    public static boolean isLockEnabled(Context c) { return flag(c, AppKeys.SHARE_KEY_MORE_LOCK, false); }
    public static boolean isKeepScreenOn(Context c) { return isLockEnabled(c); }
    public static boolean isWakeLockEnabled(Context c) { return isLockEnabled(c); }
    public static boolean getKeepScreenOn(Context c) { return isLockEnabled(c); }

    // ---- odds columns ----
    public static boolean isRqSelected(Context c) { return flag(c, AppKeys.SHARE_KEY_MORE_PEILV_RQ, true); }
    /**
     * Only RQ is on by default; DX and OP start off.
     */
    public static boolean isDxSelected(Context c) { return flag(c, AppKeys.SHARE_KEY_MORE_PEILV_DX, false); }
    public static boolean isOpSelected(Context c) { return flag(c, AppKeys.SHARE_KEY_MORE_PEILV_OP, false); }
    public static void setRqEnabled(Context c, boolean on) { setFlag(c, AppKeys.SHARE_KEY_MORE_PEILV_RQ, on); }
    public static void setDxEnabled(Context c, boolean on) { setFlag(c, AppKeys.SHARE_KEY_MORE_PEILV_DX, on); }
    public static void setOpEnabled(Context c, boolean on) { setFlag(c, AppKeys.SHARE_KEY_MORE_PEILV_OP, on); }
    /**
     * The shown and alert aliases read the same column flags, so turning a column off also turns
     * off its alert check.
     */
    public static boolean isAsianOddsShown(Context c) { return isRqSelected(c); }
    public static boolean isOverUnderShown(Context c) { return isDxSelected(c); }
    public static boolean isEuroOddsShown(Context c) { return isOpSelected(c); }
    public static boolean isYapeiAlertEnabled(Context c) { return isRqSelected(c); }
    public static boolean isDaxiaoAlertEnabled(Context c) { return isDxSelected(c); }

    /**
     * These ints are 0 when never set.
     */
    public static int getOddsType(Context c) { return ScoreApplication.getIntSetting(c, AppKeys.SHARE_KEY_ZQ_INDEX_ODDS, 0); }
    public static int getOddsCompany(Context c) { return ScoreApplication.getIntSetting(c, AppKeys.SHARE_KEY_ZQ_INDEX_YP_COMPANY, 0); }
    /**
     * Same value as getMatchFilter(c, true).
     */
    public static int getScoreDisplay(Context c) { return ScoreApplication.getIntSetting(c, AppKeys.SHARE_KEY_ZQ_REAL_LEVEL, 0); }
    public static int getMatchFilter(Context c, boolean football) {
        return ScoreApplication.getIntSetting(c, football ? AppKeys.SHARE_KEY_ZQ_REAL_LEVEL : AppKeys.SHARE_KEY_LQ_REAL_LEVEL, 0);
    }
    /** Hours east of GMT of the device clock. */
    public static int getTimeZone(Context c) { return TimeZone.getDefault().getRawOffset() / 3600000; }

    // ---- goal sounds ----
    private static int soundIndex(Context c, boolean football, boolean home) {
        // Four keys: home or guest, each for football or its _LQ copy.
        String key = football ? (home ? AppKeys.KEY_MORE_SOUND_HOME : AppKeys.KEY_MORE_SOUND_GUEST)
                : (home ? AppKeys.KEY_MORE_SOUND_HOME_LQ : AppKeys.KEY_MORE_SOUND_GUEST_LQ);
        return ScoreApplication.getIntSetting(c, key, 0);
    }

    /** Name of the chosen home or away goal sound, from the sound_names array. */
    public static String getSoundName(Context c, boolean football, boolean home) {
        // Names come from the application's own resources in the device locale, not from
        // ResourceUtil's chosen language.
        String[] names = ScoreApplication.getAppContext().getResources().getStringArray(R.array.sound_names);
        int index = soundIndex(c, football, home);
        // A stored index outside the array falls back to the first name, e.g. 5 with three names
        // gives names[0].
        return names[index >= 0 && index < names.length ? index : 0];
    }

    /** The raw sound for an alert: the home or away choice of the current client type. */
    public static int getSoundResId(Context c, NotifySettings settings) {
        // Every client type but 2 reads the football keys, and settings.isHomeAlert picks home or
        // guest.
        int index = soundIndex(c, ScoreApplication.clientType != 2, settings.isHomeAlert());
        switch (index) {
            case 1: return R.raw.sound_option_1;
            case 2: return R.raw.sound_option_2;
            // Index 0 or any unknown value gives the current sport's default sound, the basketball
            // one for client type 2.
            default: return ScoreApplication.clientType == 2 ? R.raw.sound_basketball : R.raw.sound_default;
        }
    }
}
