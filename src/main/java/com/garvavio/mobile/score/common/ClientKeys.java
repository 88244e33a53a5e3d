/*
 * Maps the current ScoreApplication.clientType to per-sport resource ids and setting keys. Type 2
 * gets its own filter array, level key and follow key, and type 3 differs only in the follow key.
 * Every other value falls back to the defaults.
 */
package com.garvavio.mobile.score.common;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;

public class ClientKeys {
    public static int getFilterTypesRes() {
        switch (ScoreApplication.clientType) {
            case 2:
                return R.array.match2_filter_types;
            default:
                return R.array.match_filter_types;
        }
    }

    public static String getLevelKey() {
        switch (ScoreApplication.clientType) {
            case 2:
                return "ShareKey_ClientSet_Lq_Real_Level";
            default:
                return "ShareKey_ClientSet_Zq_Real_Level";
        }
    }

    public static String getFollowKey() {
        switch (ScoreApplication.clientType) {
            case 2:
                return "ShareKey_Follow_Lq";
            case 3:
                return "ShareKey_Follow_Wq";
            default:
                return "ShareKey_Follow_Zq";
        }
    }
}
