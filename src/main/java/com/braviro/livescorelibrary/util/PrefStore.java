/*
 * Wraps one private SharedPreferences file with synchronous writes and typed reads, and names the
 * keys that other code stores under.
 */
package com.braviro.livescorelibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefStore {

    private SharedPreferences prefs;

    public static final String KEY_TOP_ZQ = "ShareKey_Top_Zq";//足球置顶
    public static final String KEY_FOLLOW_ZQ = "ShareKey_Follow_Zq";//足球收藏

    public static final String KEY_NEED_PUSH = "Key_NeedPush_Tag2";
    public static final String KEY_UNNEED_PUSH = "Key_UnNeedPush_Tag2";
    public static final String KEY_STORE_SUCCESS = "Key_StoreSuccess_Tag";
    public static final String KEY_USER_ARR_ID = "Key_UserArrId";
    public static final String KEY_SCORE_MIN_DATE = "Key_Score_Min_Date";//记录最小日期
    public static final String KEY_MATCH_TYPE_SELECT = "MATCHTYPESELECT";
    /**
     * All keys share this one file, so the same key written by putInt and then putString
     * overwrites the earlier value.
     */
    private static String PREF_FILE_NAME = "livename";

    public PrefStore(Context context) {
        prefs = context.getSharedPreferences(PREF_FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * commit writes to disk on the calling thread before returning, and its success result is
     * dropped.
     */
    public void putInt(String key, int value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    /**
     * A null defaultValue throws NullPointerException when unboxed, and a key stored with another
     * type throws ClassCastException.
     */
    public Integer getInt(String key, Integer defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

}
