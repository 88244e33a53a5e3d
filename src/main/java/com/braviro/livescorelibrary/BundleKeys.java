/*
 * Integer request codes and string Bundle keys shared by code that passes odds, corner and live
 * score data between parts of the app.
 */
package com.braviro.livescorelibrary;

public class BundleKeys {
    /** 亚盘数据 */
    public static final int REQUEST_YAPEI = 101;
    /** 大小盘数据 */
    public static final int REQUEST_DAXIAO = REQUEST_YAPEI + 1;
    
    public static final String KEY_YAPEI = "YAPEIBUNDLEKEY";
    public static final String KEY_DAXIAO = "DAXIAOBUNDLEKEY";    
    /** 角球 */
    public static final String KEY_CORNER = "CORNERBUNDLEKEY";
    /** 比分 */
    public static final String KEY_LIVESCORE = "LIVESCOREBUNDLEKEY";    
    
}
