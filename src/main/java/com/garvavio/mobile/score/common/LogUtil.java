/*
 * The static debugFlag gates the debug and info calls, while every error call logs
 * unconditionally. All the alias methods funnel into log or e.
 */
package com.garvavio.mobile.score.common;

import android.util.Log;

/**
 * Debug logging. Messages reach the log only while debugFlag is on (AppUtils.handleDebugFlag turns
 * it on); errors are always logged.
 */
public class LogUtil {
    public static final String TAG = "ScoreApp";
    public static boolean debugFlag = false;
    public static boolean extraDebugFlag = false;

    public static void log(String msg) { log(TAG, msg); }

    public static void log(String tag, String msg) {
        // String.valueOf turns a null message into the text "null", so a null message still logs.
        if (debugFlag) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg) { log(tag, msg); }
    public static void debug(String msg) { log(TAG, msg); }
    public static void logEvent(String msg) { log(TAG, msg); }
    public static void info(String tag, String msg) { if (debugFlag) Log.i(tag, String.valueOf(msg)); }

    public static void e(String msg) { Log.e(TAG, String.valueOf(msg)); }
    public static void e(String tag, String msg) { Log.e(tag, String.valueOf(msg)); }
    /**
     * Passing t as the third argument writes its stack trace after the message.
     */
    public static void e(Throwable t) { Log.e(TAG, String.valueOf(t), t); }
    public static void error(String msg) { e(msg); }
    public static void logError(String msg) { e(msg); }
}
