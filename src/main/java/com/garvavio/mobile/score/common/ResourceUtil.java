/*
 * Holds one static Resources built for the chosen locale. initResources and clearData read the
 * language stored for the current client type, setLanguage writes it, and all three end in
 * refreshLanguage, which rebuilds it. getString and its aliases read through res, which builds it
 * on first use. clientType must be set before these run, since it picks the settings key.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.config.AppKeys;

import java.util.Locale;

/**
 * Strings in the chosen display language (ScoreApplication.languageIndex: 0 simplified, 1
 * traditional, 2 crown, which shows simplified text), read through a Resources object set to that
 * language's locale.
 */
public class ResourceUtil {
    private static Resources resources;

    /** Reads the stored language of the current client type and builds its Resources. */
    public static void initResources(Context context) {
        // Defaults to 0, simplified, when the client type has no stored language.
        ScoreApplication.languageIndex = ScoreApplication.getIntSetting(context, languageKey(), 0);
        refreshLanguage(context);
    }

    /**
     * Must match ThemeUtils.languageKey: 2 basketball, 3 tennis, and any other value the football
     * key.
     */
    static String languageKey() {
        switch (ScoreApplication.clientType) {
            case 2: return AppKeys.SHARE_KEY_MORE_LANG_LQ;
            case 3: return AppKeys.SHARE_KEY_MORE_LANG_WQ;
            default: return AppKeys.SHARE_KEY_MORE_LANG_ZQ;
        }
    }

    /** Rebuilds the Resources for the current language. */
    public static void refreshLanguage(Context context) {
        // The application context is preferred so the static Resources does not keep an activity
        // that was passed in; the Configuration is copied so the app's own configuration stays
        // unchanged.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Configuration config = new Configuration(app.getResources().getConfiguration());
        // Only index 1 gets traditional Chinese; 0, 2 (crown) and any other value get simplified.
        config.setLocale(ScoreApplication.languageIndex == 1 ? Locale.TRADITIONAL_CHINESE : Locale.SIMPLIFIED_CHINESE);
        resources = app.createConfigurationContext(config).getResources();
    }

    /** Stores and applies a new language for the current client type. */
    public static void setLanguage(Context context, int language) {
        // The index is set before refreshLanguage, which reads it, and stored under the key of the
        // client type current at this call.
        ScoreApplication.languageIndex = language;
        ScoreApplication.putIntSetting(context, languageKey(), language);
        refreshLanguage(context);
    }

    /** Loads the strings of the current language; the same as refreshLanguage. */
    public static void preloadStrings(Context context) { refreshLanguage(context); }

    /** Drops what was loaded for the previous client type and loads the language of the new one. */
    public static void clearData(Context context) {
        resources = null;
        // Call this after clientType changes: initResources then reads the index under the new
        // client type's key.
        initResources(context);
    }

    private static Resources res() {
        // Built with the application context the first time a string is read, e.g. before
        // initResources has run.
        if (resources == null) refreshLanguage(ScoreApplication.getAppContext());
        return resources;
    }

    public static String getString(int resId) { return res().getString(resId); }
    /**
     * Every context argument in these overloads is ignored; strings always come from the shared
     * Resources.
     */
    public static String getString(Context context, int resId) { return getString(resId); }
    public static String getStringById(int resId) { return getString(resId); }
    public static String getStringById(Context context, int resId) { return getString(resId); }
    public static String getLocalized(Context context, int resId) { return getString(resId); }
    public static String getLocalizedString(Context context, int resId) { return getString(resId); }
    public static String[] getStringArray(int resId) { return res().getStringArray(resId); }
    public static String[] getStringArray(Context context, int resId) { return getStringArray(resId); }
}
