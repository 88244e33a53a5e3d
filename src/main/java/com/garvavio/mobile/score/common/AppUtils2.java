/*
 * Static helpers for bitmap size, the version code lookup, debug logging, URL encoding, compact
 * count text and install or uninstall intents. PACKAGE_NAME is read from the application instance
 * when the class loads, so the application must already exist before any member is touched.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.garvavio.mobile.score.app.ScoreApplication;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AppUtils2 {
    public static final int BUFFER_SIZE = 8192;
    private static final String TAG = AppUtils2.class.getSimpleName();
    private static final String PACKAGE_NAME = ScoreApplication.getInstance().getPackageName();

    private AppUtils2() {
    }

    public static int getBitmapByteCount(Bitmap bitmap) {
        // Bytes per row times the row count: for example, 100 rows of 400 bytes gives 40000,
        // computed in int arithmetic.
        return bitmap.getRowBytes() * bitmap.getHeight();
    }

    public static int getVersionCode(Context context) {
        int versionCode;
        try {
            versionCode = context.getPackageManager().getPackageInfo(PACKAGE_NAME, 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            logDebug(TAG, "Pacakge not found: " + PACKAGE_NAME);
            // An unknown package gives Integer.MAX_VALUE, so a comparison against it sees it as
            // higher than any real version code.
            versionCode = Integer.MAX_VALUE;
        }
        return versionCode;
    }

    public static void logDebug(String cls, String msg) {
        Log.d(TAG, msg);
    }

    public static String urlEncode(Object object, String encode) {
        String ret;
        String val = String.valueOf(object);
        try {
            // Every '*' is removed before encoding, a null object becomes the text "null" through
            // String.valueOf, and an unsupported charset name returns null.
            ret = URLEncoder.encode(val.replace("*", ""), encode);
        } catch (UnsupportedEncodingException e) {
            logDebug(TAG, "Can not encode the url");
            ret = null;
        }
        return ret;
    }

    public static String formatCount(int count) {
        if (count / 10000 > 0) {
            // Counts of 10000 or more are shown in units of 10000 followed by 万 and rounded, so
            // 14999 gives 1万 and 15000 gives 2万; negative counts never take this path because
            // their quotient is not above zero.
            return Math.round(((double) count) / 10000.0d) + "万";
        }
        return String.valueOf(count);
    }

    public static Intent createInstallIntent(File apkFile) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // NEW_TASK lets the intent be started from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        return intent;
    }

    public static Intent createUninstallIntent(String pkgName) {
        return new Intent("android.intent.action.DELETE").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK).setData(Uri.parse("package:" + pkgName));
    }
}
