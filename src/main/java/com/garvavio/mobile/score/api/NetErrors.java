/*
 * Holds response status identifiers and numeric code strings, and turns the two failure
 * identifiers into text for the user. errorMessage reads localized strings through the application
 * context. Every other identifier gives an empty string.
 */
package com.garvavio.mobile.score.api;

import android.content.Context;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ResourceUtil;

public final class NetErrors {
    public static final String SUCCESS = "SUCCESS";
    public static final String NO_DATA = "NO_DATA";
    public static final String NETWORK_ERROR = "NETWORK_ERROR";
    public static final String SERVER_ERROR = "SERVER_ERROR";

    public static final String CODE_100 = "100";
    public static final String CODE_999 = "999";
    public static final String CODE_101 = "101";
    public static final String CODE_102 = "102";
    public static final String CODE_104 = "104";
    public static final String CODE_105 = "105";
    public static final String CODE_106 = "106";
    public static final String CODE_107 = "107";
    public static final String CODE_108 = "108";
    public static final String CODE_109 = "109";
    public static final String CODE_112 = "112";



    /**
     * The comparison calls equals on errorId, so a null id throws NullPointerException. SUCCESS,
     * NO_DATA, any CODE_ value or an unknown id returns an empty string.
     */
    public static String errorMessage(String errorId) {
        Context context = ScoreApplication.getAppContext();
        if (errorId.equals(NetErrors.NETWORK_ERROR)) {
            return ResourceUtil.getStringById(context, R.string.tipNetOverTime);
        } else if (errorId.equals(NetErrors.SERVER_ERROR)) {
            return ResourceUtil.getStringById(context, R.string.tipNetService);
        } else {
            return "";
        }

    }
}
