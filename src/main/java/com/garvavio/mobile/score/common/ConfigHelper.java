/*
 * Reads the stored add-port flag, false when never set; ThemeUtils.isAddPortEnabled reads the same
 * key with the same default.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.config.AppKeys;

/** Reads the "add port" setting that makes ApiHosts append the hosts' ports. */
public class ConfigHelper {
    public static boolean isAddPort(Context context) {
        return ScoreApplication.getBooleanSetting(context, AppKeys.KEY_MORE_ADD_PORT, false);
    }
}
