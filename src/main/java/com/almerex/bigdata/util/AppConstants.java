/*
 * Shared constant keys, intent actions and small integer codes used across screens and
 * preferences.
 */
package com.almerex.bigdata.util;

public class AppConstants {
    public static final String FILTER_LEVEL_KEY = "forecasting_league_filter_level";

    public static final String SEPARATOR = "_";

    /**
     * Three-state sort code: 0 for none, 1 and -1 for the two directions, so negating SORT_ASC
     * gives SORT_DESC.
     */
    public static final int SORT_NONE = 0x0;
    public static final int SORT_ASC = 0x1;
    public static final int SORT_DESC = -0x1;

    /**
     * Same three-state scheme as the sort codes: 0 none, 1 on, -1 off.
     */
    public static final int FILTER_NONE = 0x0;
    public static final int FILTER_ON = 0x1;
    public static final int FILTER_OFF = -0x1;

    //足球分析相关的键
    public static final String TAB_CBDZ = "zqfenxi_cbDz";
    /**
     * Like TAB_CBDZ above, each key in this group starts with zqfenxi_ and differs only in its
     * suffix.
     */
    public static final String TAB_BCDZ = "zqfenxi_bcDz";
    public static final String TAB_CBJQ = "zqfenxi_cbJq";
    public static final String TAB_TSSJQ = "zqfenxi_tssJq";
    public static final String TAB_J20JQ = "zqfenxi_j20Jq";
    public static final String TAB_BCJQ = "zqfenxi_bcJq";
    public static final String TAB_CBDB = "zqfenxi_cbDB";
    public static final String TAB_COMPARE = "zqfenxi_Compare";


    /**
     * Modes count from 1, while the levels below count from 0.
     */
    public static final int MODE_FIRST = 0x1;
    public static final int MODE_SECOND = 0x2;
    public static final int MODE_THIRD = 0x3;


    /**
     * Levels run from 0 to 2, low to high, so they can be compared numerically.
     */
    public static final int LEVEL_LOW = 0x0;
    public static final int LEVEL_MID = 0x1;
    public static final int LEVEL_HIGH = 0x2;


    /**
     * Every action here shares the prefix com.almerex.bigdata.action.
     */
    public static final String ACTION_MAIN = "com.almerex.bigdata.action.main";
    public static final String ACTION_SB_TREND = "com.almerex.bigdata.action.sb_trend";


    public static final String ACTION_BACK_VIEW = "com.almerex.bigdata.action.back_view";
    public static final String ACTION_MORE_SETTING = "com.almerex.bigdata.action.more_setting";
    public static final String ACTION_LOGIN = "com.almerex.bigdata.action.login";
    public static final String ACTION_MANAGER = "com.almerex.bigdata.action.manager";
    public static final String ACTION_USER_VIEW = "com.almerex.bigdata.action.user_view";
    public static final String ACTION_HELP = "com.almerex.bigdata.action.help";
    public static final String ACTION_FEEDBACK = "com.almerex.bigdata.action.feedback";
    /** Set on the change screen's intent by the More screen. */
    public static final String ACTION_MORE_CHANGE = "com.almerex.bigdata.action.more_change";
    /** Extra naming the screen that opened the next one. */
    public static final String EXTRA_NAME_REFERER = "referer";

    /**
     * These are preference key names; the values stored under them are not defined here.
     */
    public static final String LAST_VERSION_CODE = "last_version_code";
    public static final String IS_INIT_VERSION = "is_init_version";

    public static final String SET_TOP_KEY = "forecasting_set_top";

}
