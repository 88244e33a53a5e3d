/*
 * Keeps the registered user id in app settings, treating any value that parseIntSafe maps to 0 as
 * no id.
 */
package com.garvavio.mobile.score.data;

import android.content.Context;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;

public class UserIdStore {
    public static String getUserId(Context context) {
        String userId = ScoreApplication.getStringSetting(context, "ShareKey_Regist_UserID", "0");
        // A stored value that parses to 0 is returned as the literal "0".
        if (AppUtils.parseIntSafe(userId) == 0) {
            userId = "0";
        }
        return userId;
    }

    public static void saveUserId(Context context, String userId) {
        // Zero ids are never written, so an existing id is never replaced by one.
        if (AppUtils.parseIntSafe(userId) == 0) {
            return;
        }
        ScoreApplication.putStringSetting(context, "ShareKey_Regist_UserID", userId);
    }
}
