/*
 * A grab-bag of static helpers for a live-score Android app. It lenient-parses and compares
 * numeric strings, formats dates and score lines, resolves theme-dependent colours, and keeps
 * comma lists in settings. It also posts notifications with sound and vibration, builds in-feed
 * prompt views, opens links or other apps, and wraps RSA/DES/Base64 calls. Most helpers swallow
 * exceptions and return a fallback such as 0, "" or null rather than throwing, so callers get
 * defaults on bad input. Shared state lives in static fields: the SoundPool created at class load,
 * the fixed ongoing-notification id, the digit table, and the external-storage paths computed once
 * when the class loads.
 */
package com.garvavio.mobile.score.common;

import com.braviro.livescorelibrary.util.ToastUtil;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.main.Score_MainActivity;
import com.garvavio.mobile.score.activity.main.SplashScreenActivity;
import com.garvavio.mobile.score.activity.main.WebViewActivity;
import com.garvavio.mobile.score.adapter.DropdownListAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.cache.MemoryCache;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.image.key.UrlImageKey;
import com.garvavio.mobile.score.image.loader.ImageUrlLoader;
import com.garvavio.mobile.score.image.util.ImageSize;
import com.garvavio.mobile.score.listener.AdCloseListener;
import com.garvavio.mobile.score.model.HtmlColor;
import com.garvavio.mobile.score.model.DropDownListItem;
import com.garvavio.mobile.score.model.MatchEntry;
import com.garvavio.mobile.score.model.MatchEvent2;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.MatchItem3;
import com.garvavio.mobile.score.model.NotifySettings;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.braviro.livescorelibrary.util.LiveScoreUtils;

import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Random;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUtils
{
    static String[] dayNames = {"","","","","","",""};

    /**
     * One pool shared by every sound request; playSoundAndVibrate only calls load() on it, so
     * playback depends on the load-complete listener registered in the static block.
     */
    private static SoundPool soundPool ;

    /**
     * Fixed id used only by showAppNotification, so each call replaces the same ongoing
     * notification instead of stacking new ones; the per-event notifications draw their ids from
     * nextNotifyId instead.
     */
    static int notificationId = 1210301018;

    /**
     * Process-wide view cache keyed by string; it lives as long as the class is loaded, so views
     * stored here hold on to their Context.
     */
    static final MemoryCache<String, View> viewCache = new MemoryCache<String, View>();

    /**
     * Row index into digitTable used by formatScore for its first reverse lookup; it must stay
     * within 0..9.
     */
    private static int divisor = 6;
    /**
     * Ten rows of ten digits each, read by formatScore through reverse searches (find the index
     * whose entry equals a digit), so every row and column is expected to contain each digit 0-9
     * once.
     */
    static int[][] digitTable = new int[][] {
            { 7, 8, 9, 0, 1, 2, 3, 4, 5, 6 },
            { 1, 2, 3, 4, 5, 6, 7, 8, 9, 0 },
            { 3, 4, 5, 6, 7, 8, 9, 0, 1, 2 },
            { 4, 5, 6, 7, 8, 9, 0, 1, 2, 3 },
            { 2, 3, 4, 5, 6, 7, 8, 9, 0, 1 },
            { 6, 7, 8, 9, 0, 1, 2, 3, 4, 5 },
            /* 6 */
            { 9, 0, 1, 2, 3, 4, 5, 6, 7, 8 },
            { 8, 9, 0, 1, 2, 3, 4, 5, 6, 7 },
            { 5, 6, 7, 8, 9, 0, 1, 2, 3, 4 },
            { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 } };

    /**
     * These paths are evaluated once at class initialisation from the external storage root; later
     * changes in storage state are not reflected.
     */
    public static String rootDirPath = Environment.getExternalStorageDirectory().getPath() + "";
    public static String dataDirPath = Environment.getExternalStorageDirectory().getPath() + "";
    public static String imageDirPath = Environment.getExternalStorageDirectory().getPath() + "/ScoreHub/Image";
    public static String downloadDirPath = Environment.getExternalStorageDirectory().getPath() + "/ScoreHub/Download";

    static {

        // Up to 8 simultaneous streams on the music stream; the last argument is the
        // sample-rate-converter quality, which the platform ignores.
        soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);

        // SoundPool.load is asynchronous, so anything that must happen once a sample is ready has
        // to be done in this listener rather than right after load().
        soundPool.setOnLoadCompleteListener(new OnRefreshResultAction2());
    }


	/**
	 * 深拷贝
	 */
	public static java.util.List cloneList(java.util.List list) {
		// Copies by Java serialization, so every element (and everything it references) must be
		// Serializable; any failure is logged and the method returns null, not a partial copy.
		java.util.List copyList = null;
		try {
			java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
			java.io.ObjectOutputStream oo = new java.io.ObjectOutputStream(bo);
			oo.writeObject(list);
			java.io.ByteArrayInputStream bi = new java.io.ByteArrayInputStream(
					bo.toByteArray());
			java.io.ObjectInputStream oi = new java.io.ObjectInputStream(bi);
			copyList = (java.util.List) (oi.readObject());

		} catch (Exception e) {
			e.printStackTrace();
		}
		return copyList;
	}

	public static String getOrDefaultAt(String[] array, int index,
			String defaultValue) {
		// Returns the default for a null array, an index past the end, or an empty element; the
		// index must not be negative and the element must not be null, since neither case is
		// caught.
		return (array == null) || (array.length <= index)
				|| (array[index].equals("")) ? defaultValue : array[index];
	}

	public static String getIntentExtra(Intent intent, String key) {
		return getIntentExtraOrDefault(intent, key, "");
	}

	public static String getIntentExtraOrDefault(Intent intent, String key,
			String defaultValue) {
		// The intent itself must be non-null; only a missing or null extra falls back to the
		// default.
		String value = defaultValue;
		String v1 = intent.getStringExtra(key);
		if (v1 != null)
			value = v1;
		return value;
	}

	public static void showConfirmDialog(Context ct, String message,
			DialogInterface.OnClickListener listener1,
			DialogInterface.OnClickListener listener2, boolean canBack) {
		DialogBuilder dialog = new DialogBuilder(ct);
		// Buttons are added in the order listener1, listener2; touching outside never dismisses,
		// while canBack decides whether the back key can.
		dialog.setMessage(message)
				.addButton("", listener1)
				.addButton("", listener2)
				.setCancelable(canBack).setCanceledOnTouchOutside(false)
				.build().show();

	}

	public static String randomAlphanumeric(int count) {
		// 36-character pool of lowercase letters and digits; a count of zero or less yields an
		// empty string, and a new Random is created on every call.
		String chars = "abcdefghijklmnopqrstuvwxyz0123456789";
		Random random = new Random();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < count; i++) {
			int count2 = random.nextInt(chars.length());
			int c = chars.charAt(count2);
			sb.append((char) c);
		}
		return sb.toString();
	}

	public static boolean isIntEqual(Object obj1, Object obj2) {
		boolean result = false;
		try {
			if (!(obj1 == null || obj2 == null)) {
				// Both sides are trimmed and parsed as ints, so " 5" equals "5" but "5.0" vs "5"
				// gives false because the parse throws; null or unparsable input always yields
				// false.
				result = Integer.parseInt(obj1.toString().trim()) == Integer
						.parseInt(obj2.toString().trim());
			}
		} catch (Exception ex) {
		}
		return result;
	}

	public static boolean isStringEqual(Object obj1, Object obj2) {
		boolean result = false;
		try {
			if (!(obj1 == null || obj2 == null)) {
				// Compares trimmed toString() values, so "abc " equals "abc"; a null on either
				// side gives false.
				result = obj1.toString().trim().equals(obj2.toString().trim());
			}
		} catch (Exception ex) {
		}
		return result;
	}

	public static boolean isIntGreater(Object obj1, Object obj2) {
		boolean result = false;
		try {
			if (!(obj1 == null || obj2 == null)) {
				// Strict greater-than on parsed ints; null or unparsable input yields false rather
				// than an exception.
				result = Integer.parseInt(obj1.toString().trim()) > Integer
						.parseInt(obj2.toString().trim());
			}
		} catch (Exception ex) {
		}
		return result;
	}

	public static int compareNumbers(Object obj1, Object obj2) {
		int flag = 0;
		try {
			// Returns 1, -1 or 0 like a comparator, but null or unparsable input also yields 0, so
			// callers cannot tell "equal" from "not a number".
			if (!(obj1 == null || obj2 == null)) {
				float num1 = Float.parseFloat(obj1.toString().trim());
				float num2 = Float.parseFloat(obj2.toString().trim());

				if (num1 > num2) {
					flag = 1;
				} else if (num1 < num2) {
					flag = -1;
				} else {
					flag = 0;
				}
			}
		} catch (Exception ex) {
		}

		return flag;
	}

	public static long secondsSince(String time) {

		long diff = 0;
		java.text.DateFormat df = new java.text.SimpleDateFormat("");
		try {
			java.util.Date beforeDate = df.parse(time);
			java.util.Date nowDate = new java.util.Date();

			long diff2 = nowDate.getTime() - beforeDate.getTime();

			// Integer division truncates toward zero: 2999 ms ago gives 2 seconds; a parse failure
			// yields 0.
			diff = diff2 / 1000;
		} catch (Exception e) {
		}

		return diff;
	}

	public static long millisBetween(String startTime, String endTime) {

		long diff = 0;
		java.text.DateFormat df = new java.text.SimpleDateFormat("");
		try {
			java.util.Date beforeDate = df.parse(startTime);
			java.util.Date nowDate = df.parse(endTime);

			// Start minus end, so the result is positive when the start lies after the end; a
			// parse failure on either string yields 0.
			diff = beforeDate.getTime() - nowDate.getTime();
		} catch (Exception e) {
		}

		return diff;
	}

	public static int compareAbsValues(Object obj1, Object obj2) {
		int flag = 0;
		try {
			if (!(obj1 == null || obj2 == null)) {
				float num1 = Float.parseFloat(obj1.toString().trim());
				float num2 = Float.parseFloat(obj2.toString().trim());
				// Same contract as compareNumbers but on magnitudes, so -3 and 3 compare equal and
				// -5 ranks above 4.
				float num1Abs = Math.abs(num1);
				float num2Abs = Math.abs(num2);

				if (num1Abs > num2Abs) {
					flag = 1;
				} else if (num1Abs < num2Abs) {
					flag = -1;
				} else {
					flag = 0;
				}
			}
		} catch (Exception ex) {
		}

		return flag;
	}

	public static void setColoredText(TextView tv, String str1, String str2,
			boolean isAbs) {
		setColoredTextFormatted(tv, str1, str2, isAbs, false);
	}

	public static void setColoredTextFormatted(TextView tv, String str1,
			String str2, boolean isAbs, boolean isOU) {

		// Note the argument order: cp > 0 means str2 is larger than str1, and only str1 is ever
		// displayed.
		int cp = 0;
		if (isAbs) {
			// isAbs switches to magnitude comparison, e.g. str1 "-0.5" and str2 "0.25" give cp < 0
			// here but cp > 0 with compareNumbers.
			cp = AppUtils.compareAbsValues(str2, str1);
		} else {
			cp = AppUtils.compareNumbers(str2, str1);
		}

		String defaultColor = AppUtils.getColorHex("black");
		String color = "";

		if (cp > 0) {
			color = "";
		} else if (cp < 0) {
			color = "";
		} else {
			// Equal values, and any pair where either side fails to parse, fall back to the
			// theme's black.
			color = defaultColor;
		}

		String showString = str1;
		if (isOU) {
			// isOU only changes the displayed text, not the comparison, which always runs on the
			// raw strings.
			showString = NumberFormatter.format(str1);
		}
		tv.setText(showString);
		tv.setTextColor(Color.parseColor(color));

	}

	public static void setTextByValueColor(TextView tv, String value) {

		String defaultColor = AppUtils.getColorHex("black");
		String color = defaultColor;

		// Unparsable text parses to 0, so it keeps the default colour; only values of 1 or more
		// switch colour.
		double doubleValue = AppUtils.parseDoubleSafe(value);

		if (doubleValue >= 1) {
			color = "";
		}

		tv.setText(value);
		tv.setTextColor(Color.parseColor(color));

	}

	public static String formatTwoDecimals(Object obj) {
		String result = obj.toString();
		try {
			// Only validates the text; non-numeric input returns "" and a null obj throws before
			// this point.
			Double.parseDouble(result.trim());
		} catch (Exception ex) {
			return "";
		}

		if (result.indexOf(".") != -1) {
			// Pads to two decimals only when exactly one digit follows the point: "3.5" has length
			// 3 minus index 1 = 2, so it becomes "3.50"; "3" becomes "3.00" and "3.456" is left
			// unchanged.
			int length = result.length() - result.indexOf(".");
			if (length == 2) {
				result += "0";
			}
		} else {
			result += ".00";
		}

		return result;
	}

	public static String padString(String str, int length, String char0, boolean toFront) {
		String result = str;
        // char0 is added once per missing character, so a multi-character pad overshoots the
        // target length; e.g. ("7", 3, "0", true) gives "007", while a string already at or over
        // length is returned as is.
        if (result.length() < length) {
               int ms = length - result.length();
               for (int i = 0; i < ms; i++) {
                       result = toFront ? char0 + result : result + char0;
               }
        }

		return result;
	}

	public static String urlEncode(String str) {
		return urlEncodeWithCharset(str, "");
	}

	public static String urlEncodeUtf8(String str) {
		return urlEncodeWithCharset(str, "UTF-8");
	}

	public static String urlEncodeWithCharset(String str, String charset) {
		String result = "";
		// Null or blank input returns "" without encoding; an unsupported charset is logged and
		// also yields "".
		if (!(str == null || str.trim().equals(""))) {
			try {
				result = java.net.URLEncoder.encode(str, charset);
			} catch (java.io.UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}

		return result;
	}

	// The names other callers use for the helpers below.
	public static String imageDir = imageDirPath;
	/**
	 * Each alias below only forwards to the matching helper further down, so behaviour changes
	 * belong in the targets.
	 */
	public static int parseInt(String str) { return parseIntSafe(str); }
	public static int toInt(String str) { return parseIntSafe(str); }
	public static int toInt(String str, int defaultValue) { return parseIntOrDefault(str, defaultValue); }
	public static long toLong(String str, long defaultValue) { return parseLongOrDefault(str, defaultValue); }
	public static long parseLongSafe(String str) { return parseLongOrDefault(str, 0L); }
	public static float parseFloat(String str) { return parseFloatSafe(str); }
	public static double parseDouble(String str) { return parseDoubleSafe(str); }
	public static String getSafe(String[] array, int index) { return getOrEmpty(array, index); }
	public static String formatNumber(Float value) { return formatTwoDecimals(value); }
	public static String formatNumber(Double value) { return formatTwoDecimals(value); }
	public static int dp2px(Context context, float dpValue) { return dpToPx(context, dpValue); }
	public static int getColorValue(String color) { return getColorInt(color); }
	public static String getColorString(String color) { return getColorHex(color); }
	public static boolean isAppInstalled(Context context, String packageName) {
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed,
			// which is what turns into false here.
			return context.getPackageManager().getPackageInfo(packageName, 0) != null;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static int parseIntSafe(String str) {
		return parseIntOrDefault(str, 0);
	}

	public static int parseIntOrDefault(String str, int defaultValue) {
		int result = defaultValue;
		try {
			// Trims before parsing; null, blank, decimal or out-of-range text all leave the
			// default in place.
			result = Integer.parseInt(str.trim());
		} catch (Exception e) {

		}

		return result;
	}

	public static long parseLongOrDefault(String str, long defaultValue) {
		long result = defaultValue;
		try {
			result = Long.parseLong(str.trim());
		} catch (Exception e) {

		}

		return result;
	}

	public static boolean parseBooleanOrDefault(String str,
			boolean defaultValue) {
		boolean result = defaultValue;
		try {
			// Boolean.parseBoolean never throws on non-null text, so any text other than "true"
			// (any case) gives false, not the default; only a null string reaches the default via
			// the NullPointerException from trim.
			result = Boolean.parseBoolean(str.trim());
		} catch (Exception e) {

		}

		return result;
	}

	public static float parseFloatSafe(String str) {
		float result = 0;
		try {
			// Accepts anything Float.parseFloat does, including "NaN" and exponent forms; failures
			// return 0.
			result = Float.parseFloat(str.trim());
		} catch (Exception e) {

		}

		return result;
	}

	public static double parseDoubleSafe(String str) {
		double result = 0;
		try {
			result = Double.parseDouble(str.trim());
		} catch (Exception e) {

		}

		return result;
	}

	public static String formatFloat(String str) {
		String result = "";
		float value = 0;
		try {
			value = Float.parseFloat(str.trim());
		} catch (Exception e) {
			// Unparsable or null input returns "" before any formatting happens.
			return result;
		}
		result = String.format("", Float.valueOf(value));
		return result;
	}

	public static String decodeTrimmedText(String str) {
		String result = "";
		try {
			// Any exception from trimming or formatting is swallowed, leaving "" as the result.
			result = NumberFormatter.format(stripTrailingZeros(str));
		} catch (Exception e) {
		}

		return result;
	}

	public static int dpToPx(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 before truncating rounds to the nearest pixel for non-negative values: at
		// density 1.5, 35 dp gives 52.5 + 0.5 = 53 px.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int pxToDp(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Inverse of dpToPx with the same rounding: at density 1.5, 53 px gives 35.33 + 0.5,
		// truncated to 35 dp.
		return (int) (pxValue / scale + 0.5f);
	}

	public static int pxToSp(Context context, float pxValue) {
		// Uses scaledDensity, which includes the user's font-size setting, so sp results differ
		// from dp ones when the font scale is not 1.
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int spToPx(Context context, float spValue) {
		final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	public static boolean isValidText(String content) {
		// Rejects null, empty, and any text that contains either error marker anywhere, unlike
		// isNotErrorText, which rejects only exact matches.
		if (content == null || content.equals("")) {
			return false;
		}
		boolean result = true;
		if (content.contains("NETWORK_ERROR")
				|| content.contains("SERVER_ERROR")) {
			result = false;
		}

		return result;
	}

	public static boolean isNotErrorText(String content) {
		boolean result = true;
		// Exact-match check only: a body that merely contains an error marker passes, and an empty
		// string also passes.
		if (content == null || content.equals("NETWORK_ERROR")
				|| content.equals("SERVER_ERROR")) {
			result = false;
		}

		return result;
	}

	public static boolean isNonEmpty(String content) {
		return content != null && !content.equals("");
	}

	public static void setBackgroundByMode(View view, int light, int dark) {
		// The dark resource wins whenever night mode is on; both ids must be valid drawables or
		// colours.
		if (ThemeUtils.isNightMode()) {
			view.setBackgroundResource(dark);
		} else {
			view.setBackgroundResource(light);
		}
	}

	public static void setTextColorByMode(TextView view, int light, int dark) {
		if (ThemeUtils.isNightMode()) {
			// Reads the colour list through the application context, so the result follows the
			// app's resources rather than the view's own context.
			view.setTextColor(ScoreApplication.getAppContext().getResources().getColorStateList(dark));
		} else {
			view.setTextColor(ScoreApplication.getAppContext().getResources().getColorStateList(light));
		}
	}

	public static WeekInfo getWeekInfo(String strDate) {
		String weekDays[] = { "", "", "", "", "",
				"", "" };
		WeekInfo info = null;
		try {
			info = new WeekInfo();

			SimpleDateFormat sdf = new java.text.SimpleDateFormat("");
			Date date = sdf.parse(strDate);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// Calendar numbers Sunday as 1, so subtracting 1 gives 0 for Sunday through 6 for
			// Saturday, which indexes both name arrays.
			int nWeek = calendar.get(Calendar.DAY_OF_WEEK) - 1; // 0-6
			info.setIndex(nWeek);
			info.setName(weekDays[nWeek]);
			info.setShortName(dayNames[nWeek]);

		} catch (ParseException e) {
			e.printStackTrace();
			// Only a ParseException returns null; a null strDate is not caught by this handler.
			return null;
		}
		return info;
	}

	public static String stripTrailingZeros(String str) {
		String result = str;
		// Only strings with a point after the first character are touched, so integers like "100"
		// keep their zeros.
		if (result.indexOf(".") > 0) {
			// Anchored at the end, this strips every trailing zero after the decimal part, e.g.
			// "12.500" becomes "12.5".
			result = result.replaceAll("0+?$", "");
			result = result.replaceAll("", "");
		}

		return result;
	}

	public static String padWithSeparator(String str, String sep, int length, boolean toFront) {
		String result = str;
        // ms goes negative when str is already longer than length; the loop then adds nothing and
        // the string is returned unchanged, as it also is when length is 0 or less.
        int ms = length - result.length();
        if (length > 0) {
               StringBuffer sb = new StringBuffer();
               if (!toFront) {
                       sb.append(result);
               }
               for (int i = 0; i < ms; i++) {
                       sb.append(sep);
               }
               if (toFront) {
                       sb.append(result);
               }
               result = sb.toString();
        }


		return result;
	}

	public static Date parseDateOrNow(String str) {

		Date date = null;
		try {

			// Any text that is not exactly 14 characters, plus null (caught below) and unparsable
			// text, resolves to the current time rather than failing.
			if (str.length() != 14) {
				date = new Date();
			}
			else {
				java.text.DateFormat df = new java.text.SimpleDateFormat("");

				date = df.parse(str);
			}

		} catch (Exception ex) {
			date = new Date();
		}

		return date;
	}

	public static String formatDate(String strnum, String strFormat) {
		// Delegates with an empty second argument, which formatTimestamp does not read.
		return formatTimestamp(strnum, "", strFormat);
	}

	public static String formatTimestamp(String strnum, String startTime,
			String strFormat) {
		String looktime = "";
		if (strnum == null) {
			return "";
		} else if (strnum.equals("")) {
			return "";
		} else {
			try {
				// Non-14-character input is treated as an epoch number: it is converted by
				// LiveScoreUtils and the result is passed back through formatDate.
				if (strnum.length() != 14) {
					long tempnew = AppUtils.parseLongOrDefault(strnum, 0);
					looktime = formatDate(
							LiveScoreUtils.formatEpoch(tempnew, ""), "");
				} else {
					java.text.DateFormat df = new java.text.SimpleDateFormat("");
					java.util.Date date = df.parse(strnum);
					long time = date.getTime();

					// the 14-digit timestamp is in GMT+8; shift it to the device time zone
					GregorianCalendar gcBeijing = new GregorianCalendar(
							TimeZone.getTimeZone("GMT+0800"));
					TimeZone tzBeijing = gcBeijing.getTimeZone();

					Calendar cal = Calendar.getInstance();
					// Device offset combines the raw zone offset with the DST offset in effect at
					// the moment of the call.
					int utcOffset = cal.getTimeZone().getRawOffset()
							+ cal.get(Calendar.DST_OFFSET);

					int bjUtcOffset = tzBeijing.getRawOffset();

					// The parse reads the GMT+8 wall-clock text as if it were in the device zone;
					// adding the device offset and removing GMT+8 moves it to the right instant.
					// For a device at UTC+1, 12:00 becomes 05:00.
					long utcTime = time + utcOffset - bjUtcOffset;
					date = new Date(utcTime);
					df = new java.text.SimpleDateFormat(strFormat);
					// Any exception in either branch is swallowed, leaving "" as the result.
					looktime = df.format(date);
				}

			} catch (Exception ex) {

			}
		}
		return looktime;
	}

	public static String formatScoreLine(String str, String homeText, String awayText, String naText, String flagExtra) {

		// The all-empty record of five blank fields short-circuits to "".
		if (!str.equals(";;;;")) {
            // The -1 limit keeps trailing empty fields, so ";;;;" style records still split into
            // five entries.
            String[] temp = str.split(";",-1);

            // Records with fewer than five fields are returned verbatim rather than formatted.
            if (temp.length >= 5) {
                   String result = "";
                   // Fields 0 to 3 are each appended, with "]," after them, only when non-empty;
                   // field 2 also has its "1,", "2," and "3," prefixes rewritten first.
                   if (!temp[0].equals("")) {
                          result += temp[0].replace(",", "") + "],";
                   }
                   if (!temp[1].equals("")) {
                          result += "" + temp[1] + "],";
                   }
                   if (!temp[2].equals("")) {
                          result += temp[2].replace("1,", "").replace("2,", "")
                                  .replace("3,", "\u52a0\u65f6\u4e2d,\u73b0\u5728\u6bd4\u5206[") + "],";
                   }
                   if (!temp[3].equals("")) {
                          result += "" + temp[3] + "],";
                   }


                   // Field 4 selects the trailing team text: "1" uses homeText, or awayText in
                   // alternate-text mode, while "2" uses naText or flagExtra; any other value adds
                   // nothing.
                   if (temp[4].equals("1")) {
                          result += (ThemeUtils.useAlternateText() ? "" : "");
                          String homeStrng = (!ThemeUtils.useAlternateText() ? homeText : awayText);
						  result += (homeStrng + "");
                   } else if (temp[4].equals("2")) {
                          String awayStrng = (!ThemeUtils.useAlternateText() ? naText : flagExtra);
						  result += (awayStrng + "");
                   }

                   return result.replaceAll("", "");
            }
            else {
                return str;
            }
        }
		else {
            return "";
        }

	}

	public static boolean isDigitChar(char c) {
		// ASCII digits only; other Unicode digits return false.
		return (c >= '0') && (c <= '9');
	}

	public static boolean isLetterChar(char c) {
		// ASCII letters only; accented or non-Latin letters return false.
		return (c >= 'A') && (c <= 'Z') || (c >= 'a') && (c <= 'z');
	}

	public static boolean isAppUpdated(Context activity, String packageName) {
		PackageInfo pi = null;
		try {
			pi = activity.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// True only when the package is installed and its versionName compares strictly above
		// 1.3.0 under compareVersions; a missing package is logged and yields false.
		return pi != null && compareVersions(pi.versionName, "1.3.0") > 0;
	}

	public static int compareVersions(String aStr, String bStr) {
		int result = 0;

		// Segments split on dots with trailing empties kept, so "1.3." has three segments, the
		// last parsing as 0.
		String[] a = aStr.split("\\.", -1);
		String[] b = bStr.split("\\.", -1);

		// len is the longer segment count; the loop stops at the first segment that differs or at
		// the end of the shorter list.
		int len = b.length > a.length ? b.length : a.length;

		for (int i = 0; i < len; i++) {
			if (a.length <= i || b.length <= i) {
				// When one list runs out first, the shorter one ranks lower: "1.3" vs "1.3.0"
				// returns -1 even though the extra segment is zero.
				result = a.length <= i && b.length > i ? -1 : 1;
				break;
			} else {
				// Segments compare numerically, so "1.10" beats "1.9"; non-numeric segments parse
				// to 0.
				if (parseIntSafe(a[i]) > parseIntSafe(b[i])) {
					result = 1;
					break;
				} else if (parseIntSafe(a[i]) < parseIntSafe(b[i])) {
					result = -1;
					break;
				} else if (i == len - 1) {
					result = 0;
					break;
				}
			}
		}

		return result;
	}

	public static String formatComparison(Object aStr, Object bStr, String splitter, boolean colored, boolean greenEqual) {

		String result;
		if (colored) {
			// Colour is chosen from compareNumbers: the larger side is red and the smaller blue;
			// equal or unparsable pairs are plain unless greenEqual colours both sides green.
			int com = compareNumbers(aStr, bStr);

			if (com > 0) {
				result = "<font color=\"" + getColorHex("red") + "\">" + aStr + "</font>" + splitter + "<font color=\"" + getColorHex("blue") + "\">" + bStr + "</font>";
			} else if (com < 0) {
				result = "<font color=\"" + getColorHex("blue") + "\">" + aStr + "</font>" + splitter + "<font color=\"" + getColorHex("red") + "\">" + bStr + "</font>";
			} else {
				result = greenEqual ? "<font color=\"" + getColorHex("green") + "\">"+ aStr +"</font>" + splitter + "<font color=\"" + getColorHex("green") + "\">" + bStr + "</font>" : aStr + splitter + bStr;
			}
		} else {
			result = aStr + splitter + bStr;
		}

		return result;
	}

	public static JSONObject parseJsonObject(String xml)
			throws JSONException {
		String ver = android.os.Build.VERSION.SDK;
		// The tokener constructor is used only when the SDK string passes the pattern check and
		// parses below 8; otherwise the plain string constructor handles the text.
		if (ver != null && ver.matches("") && Integer.parseInt(ver) < 8) {
			return new JSONObject(new org.json.JSONTokener(xml));
		} else {

			return new JSONObject(xml);
		}
	}

	public static void addToPrefList(Context ct, String tid, String listKey) {
		String preTeams = ScoreApplication.getStringSetting(ct, listKey, "");

		// Wrapping both the stored list and the id in commas prevents partial matches: with
		// "12,34", adding "3" is not mistaken for a duplicate, while adding "34" is a no-op.
		if (("," + preTeams + ",").contains("," + tid + ",")) {
			return;
		}

		// An empty list stores just the id, so no leading comma is ever written.
		String setValue = preTeams.equals("") ? tid : (preTeams + "," + tid);
		ScoreApplication.putStringSetting(ct, listKey, setValue);
	}

	public static void removeFromPrefList(Context ct, String tid, String listKey) {
		String preTeams = ("," + ScoreApplication.getStringSetting(ct, listKey, "") + ",");
		// The commas added on both ends let the first and last ids match too; e.g. removing "12"
		// from "12,34" turns ",12,34," into ",34,".
		String setValue = preTeams.replace("," + tid + ",", ",");

		setValue = setValue.replaceAll("",
                 "");

		ScoreApplication.putStringSetting(ct, listKey, setValue);

	}

	public static String getColorHex(String color) {
		String hex = "";
		// Values starting with '#' are passed through untouched; a null colour throws here.
		if (!color.startsWith("#")) {
			if (color.equals("red")) {
				if (ThemeUtils.isNightMode()) {
					hex = "";
				} else {
					hex = "";
				}
			} else if (color.equals("blue")) {
				if (ThemeUtils.isNightMode()) {
					hex = "";
				} else {
					hex = "";
				}
			} else if (color.equals("yellow")) {
				if (ThemeUtils.isNightMode()) {
					hex = "";
				} else {
					hex = "";
				}
			} else if (color.equals("black")) {
				if (ThemeUtils.isNightMode()) {
					hex = "";
				} else {
					hex = "";
				}
			} else if (color.equals("white")) {
				if (ThemeUtils.isNightMode()) {
					hex = "";
				} else {
					hex = "";
				}
			} else if (color.equals("orange")) {
				if (ThemeUtils.isNightMode()) {
					hex = "";
				} else {
					hex = "";
				}
			} else if (color.equals("green")) {
				hex = "";
			} else if (color.equals("indexscore")) {
				if (ThemeUtils.isNightMode()) {
					hex = "";
				} else {
					hex = "";
				}
			} else if (color.equals("matchtime")) {
				if (ThemeUtils.isNightMode()) {
					hex = "";
				} else {
					hex = "";
				}
			} else if (color.equals("halfscore")) {
				hex = "";
			} else if (color.equals("")) {
				if (ThemeUtils.isNightMode()) {
					hex = "";
				} else {
					hex = "";
				}
			} else if (color.equals("goingscore")) {
				if (ThemeUtils.isNightMode()) {
					hex = "";
				} else {
					hex = "";
				}
			} else if (color.equals("")) {
				hex = "";
			} else if (color.equals("guess_needcount")) {
				hex = "";
			} else if (color.equals("red_guess_num_2")) {
				if (ThemeUtils.isNightMode()) {
					hex = "";
				} else {
					hex = "";
				}
			} else if (color.equals("red_guess_num")) {
				if (ThemeUtils.isNightMode()) {
					hex = "";
				} else {
					hex = "";
				}
			} else if (color.equals("blue_guess_num")) {
				hex = "";
			} else if (color.equals("green_guess_num")) {
				hex = "";
			} else if (color.equals("guess_username")) {
				if (ThemeUtils.isNightMode()) {
					hex = "";
				} else {
					hex = "";
				}
			}

		} else {
			// A literal hex value is returned as given, with no validation.
			hex = color;
		}
		// A name with no match in the table or in HtmlColor.ColorType comes back as "".
		if (hex.equals("")) {
			// The table above leaves its values blank; the same colours stand in HtmlColor by name.
			for (HtmlColor.ColorType type : HtmlColor.ColorType.values()) {
				if (type.name().equals(color)) {
					hex = HtmlColor.getColorHex(type);
				}
			}
		}
		return hex;
	}

	public static String wrapColorFont(String color, String value) {
		// Builds an HTML font tag for use with Html-style text; the value is inserted unescaped.
		String font = "<font color=\"" + AppUtils.getColorHex(color) + "\">"
				+ value + "</font>";
		return font;
	}

	public static int getColorInt(String color) {
		// Returns ARGB ints for RemoteViews and TextView calls; only "matchtime" depends on night
		// mode, and unknown names return 0, which is fully transparent.
		if (color.equals("matchtime")) {
			if (ThemeUtils.isNightMode())
				return 0xff517551;
			else
				return 0xff666666;
		} else if (color.equals("halfscore")) {
			return 0xff4295df;
		} else if (color.equals("green")) {
			return 0xff339900;
		} else if (color.equals("red")) {
			return 0xffff3300;
		} else if (color.equals("black")) {
			return 0xff000000;
		} else if (color.equals("middle")) {
			return 0xff2d5c91;
		}
		return 0;

	}

	public static void playSoundAndVibrate(Context ct,NotifySettings settings) {
		if (settings == null) {
			return;
		}

		LogUtil.e("AddSound begin:" + settings.toString());

		// Vibration ignores the volume check below, so it still happens when the device is silent.
		if (settings.isVibrate()) {
			Vibrator v = (Vibrator) ct
					.getSystemService(Context.VIBRATOR_SERVICE);
			v.vibrate(500);
		}


		// Sound needs at least one alert type enabled and both the ring and music streams above
		// zero.
		if ((settings.isJqEnabled() || settings.isScoreAlert() || settings.isEnabled())
				&& isAudibleVolume(ct)) {

			// isEnabled takes precedence and plays the system default notification ringtone; only
			// otherwise is an app sound loaded into the shared pool.
			if (settings.isEnabled()) {
				Uri notification = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
				Ringtone r = RingtoneManager.getRingtone(ct, notification);
				r.play();
			} else if (settings.isJqEnabled() || settings.isScoreAlert()) {
				int resid = ThemeUtils.getSoundResId(ct, settings);
				// load() returns immediately; the sample becomes playable only after the pool's
				// load-complete listener fires.
				soundPool.load(ct, resid, 1);
			}
		}
	}

	public static boolean isAudibleVolume(Context ct) {
		boolean flag = true;
		try {
			AudioManager am = (AudioManager) ct
					.getSystemService(Context.AUDIO_SERVICE);
			// Both streams must be non-zero; if the audio service call throws, the method errs
			// toward audible and returns true.
			flag = am.getStreamVolume(AudioManager.STREAM_RING)!= 0 && am.getStreamVolume(AudioManager.STREAM_MUSIC)!= 0;
		} catch (Exception ex) {

		}

		return flag;
	}

	private static int nextNotifyId(Context ct) {

		// Ids cycle through 201400..201429. A stored value below 201430 is reused, otherwise it
		// resets to 201400, and next+1 is stored. Stored 201429 returns 201429 and the next call
		// returns 201400, so a 31st notification replaces the oldest.
		int nextId = 201400;

		int existId = ScoreApplication.getIntSetting(ct, "Key_NotifyID",nextId);
		if (existId < nextId + 30) {
            nextId = existId;
        }

		ScoreApplication.putIntSetting(ct, "Key_NotifyID", nextId + 1);
		return nextId;
	}

	public static void showAppNotification(Context ct) {
		android.app.NotificationManager nm = (android.app.NotificationManager) ct.getSystemService(Context.NOTIFICATION_SERVICE);

		android.app.Notification n = new android.app.Notification(R.drawable.icon, ResourceUtil.getString(ct,
				R.string.app_name) + "", System.currentTimeMillis());

		// Ongoing, so the user cannot swipe it away; it stays until cancelled through
		// notificationId.
		n.flags |= android.app.Notification.FLAG_ONGOING_EVENT;

		Intent homeIntent = new Intent(Intent.ACTION_MAIN);
		// Reset-task and launched-from-history flags bring back the existing task at its launcher
		// state instead of stacking a new main screen.
		homeIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		homeIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
		homeIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		homeIntent.setClass(ct, Score_MainActivity.class);

        PendingIntent homePendingIntent = PendingIntent.getActivity(ct, 0,homeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

		RemoteViews expandedView = new RemoteViews(ct.getPackageName(),R.layout.notification_view_union);

		n.contentView = expandedView;
		n.contentIntent = homePendingIntent;

		nm.notify(notificationId, n);
	}

	public static void showNotificationBatch(Context ct, String broadcastTxt) {
        // Batch format: entries separated by '!', each entry 'type^title^detail^link'.
        String[] msgs = broadcastTxt.split("\\!", -1);
        ArrayList<NotifySettings> validSettings = new ArrayList();
              for (int i = 0; i < msgs.length; i++) {
               String[] curMsg = msgs[i].split("\\^", -1);
               // A malformed entry ends the whole method: entries already posted stay up, later
               // ones are dropped, and no sound or vibration runs.
               if (curMsg.length < 4) {
                      return;
               }
               String title = curMsg[1];
               String detail = curMsg[2];
               String link = curMsg[3];
               if (title.equals("") && detail.equals("")) {
                      return;
               }
               String type = curMsg[0];
               android.app.NotificationManager nm = (android.app.NotificationManager)ct.getSystemService(Context.NOTIFICATION_SERVICE);
               android.app.Notification n = new android.app.Notification(R.drawable.icon,ResourceUtil.getString(ct, R.string.app_name) + "",System.currentTimeMillis());
               // 0x10 is Notification.FLAG_AUTO_CANCEL, so tapping dismisses the notification.
               n.flags = 0x10;
               android.content.Intent noteIntent = null;
               // Type "2" with a link opens it with a VIEW intent; type "1" launches a fixed
               // external package if installed; type "0", or any case that produced no intent,
               // opens the main activity.
               if ((type.equals("2")) && (!link.equals(""))) {
                      noteIntent = new android.content.Intent("android.intent.action.VIEW");
                      noteIntent.setData(android.net.Uri.parse(link));
               } else if (type.equals("1")) {
                      noteIntent = getLaunchIntent(ct, "com.chinaway.android.lottery");
               }
               if ((type.equals("0")) || (noteIntent == null)) {
                      noteIntent = new android.content.Intent(ct, Score_MainActivity.class);
                      noteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
               }
               // Request code 0 for every entry means entries whose intents are filter-equal share
               // one PendingIntent, and FLAG_UPDATE_CURRENT lets the last one overwrite the
               // extras.
               android.app.PendingIntent contentIntent = android.app.PendingIntent.getActivity(ct, 0, noteIntent,PendingIntent.FLAG_UPDATE_CURRENT);
               RemoteViews expandedView = new RemoteViews(ct.getPackageName(),R.layout.notification_view_union);
               if (title.equals("")) {
                      // 8 is View.GONE and 0 is View.VISIBLE, so an empty title or message
                      // collapses its row in the layout.
                      expandedView.setViewVisibility(R.id.title, 8); } else {
                      expandedView.setViewVisibility(R.id.title, 0);
                      expandedView.setTextViewText(R.id.title, title);
                      }
                if (detail.equals("")) {
                      expandedView.setViewVisibility(R.id.message, 8); } else {
                      expandedView.setViewVisibility(R.id.message, 0); expandedView.setTextViewText(R.id.message, detail);
                }
                n.contentView = expandedView;
                n.contentIntent = contentIntent;
                nm.notify(nextNotifyId(ct), n);
                validSettings.add(new NotifySettings(true, false, false, false, false));
        }
              // Sound and vibration run once per batch, using the last entry's settings, rather
              // than once per notification.
              if(validSettings.size()>0)
                     playSoundAndVibrate(ct,validSettings.get(validSettings.size()-1));
	}

	 public static void showGuessNotification(Context ct, String[] msgs) {
        NotificationManager nm = (android.app.NotificationManager) ct.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = new Notification(R.drawable.icon, ResourceUtil.getString(ct, R.string.app_name), System.currentTimeMillis());
        n.flags = 0x10;
        // msgs must hold at least four entries (indices 1 to 3 are read). The guess kind is also
        // written to a global on ScoreApplication before the user taps.
        ScoreApplication.guessKind = parseIntSafe(msgs[1]);
        Intent mNotificationIntent = new Intent(ct, SplashScreenActivity.class);
        mNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle mbundle = new Bundle();
        mbundle.putInt("notifytype", 30);
        mbundle.putString("guesskind", msgs[1]);
        mbundle.putString("userid", msgs[2]);
        mNotificationIntent.putExtras(mbundle);
        int notifyId = nextNotifyId(ct);
        // Using the notification id as request code gives each notification its own PendingIntent,
        // so later ones do not overwrite this one's extras.
        PendingIntent contentIntent = android.app.PendingIntent.getActivity(ct, notifyId, mNotificationIntent,android.app.PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews expandedView = new RemoteViews(ct.getPackageName(), R.layout.notification_view_union);
        expandedView.setTextViewText(R.id.message, msgs[3] + "");
        n.contentView = expandedView;
        n.contentIntent = contentIntent;
        nm.notify(notifyId, n);
        NotifySettings settings = new NotifySettings(true, false, false, false, false);

        playSoundAndVibrate(ct, settings);
    }


	public static void showMatchNotification(Context ct, MatchEvent2 matchEvent) {
		if (matchEvent != null) {
			LogUtil.e(matchEvent.describe());

			android.app.NotificationManager nm = (android.app.NotificationManager) ct.getSystemService(Context.NOTIFICATION_SERVICE);

			android.app.Notification n = new android.app.Notification(R.drawable.icon, ResourceUtil.getString(ct,
					R.string.app_name) + "", System.currentTimeMillis());
			n.flags = 0x10;

			Bundle mbundle = new Bundle();
			mbundle.putString("", "");
			// The match travels as a Parcelable extra, so the main activity can read it back when
			// the notification is tapped.
			mbundle.putParcelable("match", matchEvent.getMatch());

			Intent mNotificationIntent = new Intent(ct, Score_MainActivity.class);
			mNotificationIntent.putExtras(mbundle);
			mNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);

			int notifyId = nextNotifyId(ct);
			android.app.PendingIntent contentIntent = android.app.PendingIntent
					.getActivity(ct, notifyId, mNotificationIntent,
							android.app.PendingIntent.FLAG_UPDATE_CURRENT);

			RemoteViews expandedView = new RemoteViews(ct.getPackageName(),
					R.layout.notification_update_item);

			expandedView.setTextViewText(R.id.su_league_name,
					matchEvent.stageName);
			expandedView.setTextViewText(R.id.su_start_time,
					matchEvent.leagueName);
			expandedView.setTextViewText(R.id.su_hometeam_name,
					matchEvent.homeName);
			expandedView.setTextViewText(R.id.su_awayteam_name,
					matchEvent.awayName);

			// Kind 3 takes both status text and colour from Zq_Match keyed by matchId; other kinds
			// show matchTime in black.
			if (matchEvent.kind == 3) {
				expandedView.setTextViewText(R.id.su_match_minutes,
						Zq_Match.getStatusText(matchEvent.matchId));
				expandedView.setTextColor(R.id.su_match_minutes,
						Zq_Match.getStatusColor(matchEvent.matchId));
			} else {
				expandedView.setTextViewText(R.id.su_match_minutes,
						matchEvent.matchTime);
				expandedView.setTextColor(R.id.su_match_minutes,
						AppUtils.getColorInt("black"));
			}

			// Kind 1 hides the scores and shows the two second-side counts instead, each visible
			// only when it parses above zero.
			if (matchEvent.kind == 1) {
				expandedView.setViewVisibility(
						R.id.su_home_score, View.GONE);
				expandedView.setViewVisibility(
						R.id.su_away_score, View.GONE);
				expandedView
						.setViewVisibility(
								R.id.home_red,
								AppUtils.parseIntSafe(matchEvent.secondLeft) > 0 ? View.VISIBLE
										: View.INVISIBLE);
				expandedView
						.setViewVisibility(
								R.id.away_red,
								AppUtils.parseIntSafe(matchEvent.secondRight) > 0 ? View.VISIBLE
										: View.INVISIBLE);

				expandedView.setTextViewText(R.id.home_red,
						matchEvent.secondLeft);
				expandedView.setTextViewText(R.id.away_red,
						matchEvent.secondRight);
			} else {

				expandedView.setViewVisibility(
						R.id.su_home_score, View.VISIBLE);
				expandedView.setViewVisibility(
						R.id.su_away_score, View.VISIBLE);
				expandedView.setViewVisibility(
						R.id.home_red, View.GONE);
				expandedView.setViewVisibility(
						R.id.away_red, View.GONE);

				expandedView.setTextViewText(R.id.su_home_score,
						matchEvent.firstLeft);
				expandedView.setTextViewText(R.id.su_away_score,
						matchEvent.firstRight);

				// Only kind 0 recolours scores: variant 1 turns the home score red, variant 2 the
				// away score; other kinds and variants keep the layout's colours.
				if (matchEvent.kind == 0) {

					if (matchEvent.variant == 1) {

						expandedView.setTextColor(R.id.su_home_score,
								AppUtils.getColorInt("red"));
						expandedView.setTextColor(R.id.su_away_score,
								AppUtils.getColorInt("black"));
					} else if (matchEvent.variant == 2) {

						expandedView.setTextColor(R.id.su_home_score,
								AppUtils.getColorInt("black"));
						expandedView.setTextColor(R.id.su_away_score,
								AppUtils.getColorInt("red"));
					}
				}

			}

			n.contentView = expandedView;
			n.contentIntent = contentIntent;

			nm.notify(notifyId, n);
		}
	}

	public static void showMatchUpdateNotification(Context ct,
			MatchEvent2 matchEvent) {
		if (matchEvent != null) {
			LogUtil.e(matchEvent.describe());

			android.app.NotificationManager nm = (android.app.NotificationManager) ct
					.getSystemService(Context.NOTIFICATION_SERVICE);

			android.app.Notification n = new android.app.Notification(
					R.drawable.icon,
					ResourceUtil.getString(ct, R.string.app_name) + "", System.currentTimeMillis());
			n.flags = 0x10;

			Intent mNotificationIntent = new Intent(ct,
					Score_MainActivity.class);
			mNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// Request code 0 here means every match-update notification shares one PendingIntent
			// to the main activity.
			PendingIntent contentIntent = PendingIntent.getActivity(ct, 0,
					mNotificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			RemoteViews expandedView = new RemoteViews(ct.getPackageName(),
					R.layout.bb_notification_update_item);

			expandedView.setImageViewResource(R.id.su_type_image,
					R.drawable.icon);
			expandedView.setTextViewText(R.id.su_league_name,
					matchEvent.stageName);
			expandedView.setTextViewText(R.id.su_start_time,
					AppUtils.formatDate(matchEvent.leagueName, ""));
			expandedView.setTextViewText(R.id.su_hometeam_name,
					matchEvent.homeName);
			expandedView.setTextViewText(R.id.su_awayteam_name,
					matchEvent.awayName);

			expandedView.setTextViewText(R.id.su_status,
					MatchItem.getStatusText(matchEvent.sortOrder, matchEvent.matchId));

			// A matchId of -1 colours the status red; every other id uses the "middle" colour.
			if (matchEvent.matchId == -1) {
				expandedView.setTextColor(R.id.su_status,
						AppUtils.getColorInt("red"));
			} else {
				expandedView.setTextColor(R.id.su_status,
						AppUtils.getColorInt("middle"));
			}

			// A null or blank remark hides the left-time view entirely instead of showing an empty
			// line.
			if (matchEvent.remark == null
					|| matchEvent.remark.trim().equals("")) {
				expandedView.setViewVisibility(R.id.su_lefttime, View.GONE);
			} else {
				expandedView.setViewVisibility(R.id.su_lefttime, View.VISIBLE);
				expandedView.setTextViewText(R.id.su_lefttime, matchEvent.remark);
			}

			expandedView.setTextViewText(R.id.su_home_score,
					matchEvent.firstLeft);
			expandedView.setTextViewText(R.id.su_away_score,
					matchEvent.firstRight);

			n.contentView = expandedView;
			n.contentIntent = contentIntent;
			nm.notify(nextNotifyId(ct), n);
		}
	}

	public static void fillAdContainer(Context ct, View container, int type,int number) {
		if (container != null) {

			// Only LinearLayout and RelativeLayout containers are filled; any other view type is
			// left untouched.
			if (container instanceof LinearLayout) {
				addAdView(ct, (LinearLayout) container,type,number);
			} else if (container instanceof RelativeLayout) {
				addAdView(ct, (RelativeLayout) container,type,number);
			}
		}
	}

	private static void addAdView(Context ct, ViewGroup adViewContainer, int type,int number) {
        // Cleared before the visibility check, so when prompts are off the container still ends up
        // empty.
        adViewContainer.removeAllViews();
		if (!MatchEntry.shouldShowPrompt()) {
			return;
		}

		List<MatchEntry> list = MatchEntry.loadEntries(type);
		// number is an index into the loaded list and only an in-range index adds a view; a
		// negative number would throw.
		if ((list.size() > number) && (list.size()!= 0)) {
			adViewContainer.addView(createAdView(ct, list.get(number), null));
		}

	}

	public static List<MatchEntry> getAdList()
	{
		if (!MatchEntry.shouldShowPrompt()) {
			return new ArrayList();
		}
		return MatchEntry.loadEntries(5);
	}

	public static View createAdView(Context ct, final MatchEntry adItem,
									AdCloseListener itemClickListener)
	{
		String imgLink = adItem.getTitle();
		String imgId = adItem.getId();

		boolean showAD = MatchEntry.shouldShowPrompt();
		View adView = null;

		// The empty layout is used when prompts are off, when the entry has neither text nor image
		// id, or when isUnseen reports false for its indices.
		if ((!showAD) || ((((imgLink.equals("")) && (imgId.equals("")))
				|| (!MatchEntry.isUnseen(adItem.getLeagueIndex(), adItem.getItemIndex())))))
		{
			 adView = LayoutInflater.from(ct)
					.inflate(R.layout.empty, null);
		}
		else {
			boolean isNight = ThemeUtils.isNightMode();
			LogUtil.e("AD Create");
			final String currentNum = adItem.getHomeTeam();
			final String currentStage = adItem.getAwayTeam();

			final RelativeLayout adViewContainer = new RelativeLayout(ct);

			int h = AppUtils.dpToPx(ct, 35.0F);
			int h2 = AppUtils.dpToPx(ct, 60.0F);
			// Today entries get a 60 dp row with 8/5 dp margins; others collapse to the 35 dp
			// close-button size with no margins.
			if (!adItem.isToday())
				h2 = h;
			// Text takes precedence: the image id is used only when the title text is empty.
			if (!imgLink.equals(""))
			{
				TextView imgText = new TextView(ct);
				imgText.setGravity(Gravity.CENTER);
				imgText.setTextSize(adItem.isToday() ? 15.0F : 13.0F);
				imgText.setSingleLine(true);

				String textColor = adItem.getTime();
				// Night mode overrides the entry's own colours; in day mode an empty colour falls
				// back to a fixed default before parseColor.
				if (isNight)
					textColor = "";
				else if (textColor.equals("")) {
					textColor = "";
				}
				imgText.setTextColor(Color.parseColor(textColor));

				String bgcolor = adItem.getLogo();
				if (isNight)
					bgcolor = "";
				else if (bgcolor.equals("")) {
					bgcolor = "";
				}
				imgText.setBackgroundColor(Color.parseColor(bgcolor));

				RelativeLayout.LayoutParams tvParam = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, h2);
				if (adItem.isToday())
				{
					int m = AppUtils.dpToPx(ct, 8.0F);
					int m2 = AppUtils.dpToPx(ct, 5.0F);
					tvParam.setMargins(m, m2, m, m2);
				}
				imgText.setLayoutParams(tvParam);
				adViewContainer.addView(imgText);
				imgText.setText(imgLink);
			}
			else if (!imgId.equals(""))
			{
				ImageView imgView = new ImageView(ct);
				imgView.setScaleType(ImageView.ScaleType.FIT_XY);
				RelativeLayout.LayoutParams ivParma = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT, h2);
				if (adItem.isToday())
				{
					int padding = AppUtils.dpToPx(ct, 8.0F);
					int m_2 = AppUtils.dpToPx(ct, 5.0F);
					ivParma.setMargins(padding, m_2, padding, m_2);
				}
				imgView.setLayoutParams(ivParma);
				adViewContainer.addView(imgView);

				loadImage(imgView, imgId);

				// The night overlay reuses the image's layout params, so it covers exactly the
				// same area as the image.
				if (isNight) {
					View filterView = new View(ct);
					filterView.setLayoutParams(ivParma);
					filterView.setBackgroundResource(R.drawable.bg_black_50);
					adViewContainer.addView(filterView);
				}
			}
			// A close button appears only for checked entries, sized 35 dp wide by the row height
			// and pinned to the right edge.
			if (adItem.isChecked()) {
				ImageView closeImg = new ImageView(ct);
				int p_8 = AppUtils.dpToPx(ct, 6.0F);
				closeImg.setPadding(p_8, p_8, p_8, p_8);
				closeImg.setScaleType(ImageView.ScaleType.FIT_CENTER);

				closeImg.setImageResource(R.drawable.icon_close);

				RelativeLayout.LayoutParams closeParam = new RelativeLayout.LayoutParams(h,	h2);
				closeParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				closeParam.addRule(RelativeLayout.CENTER_VERTICAL);
				if (adItem.isToday())
					closeParam.setMargins(0, 0, AppUtils.dpToPx(ct, 8.0F), 0);
				closeImg.setLayoutParams(closeParam);
				adViewContainer.addView(closeImg);
				// The close handler gets the container and the listener, so it can act on this
				// specific view; itemClickListener may be null, as addAdView passes.
				closeImg.setOnClickListener(new OnTimerFiredAction(adItem, adViewContainer, itemClickListener));

			}

			// A tap anywhere on the row outside the close button goes to this listener with the
			// entry's home and away team strings.
			adViewContainer.setOnClickListener(new LiveUpdateSubscriber(ct, currentNum, currentStage));

			 adView = adViewContainer;
		}
		return adView;
	}

	public static void openLinkOrInstall(Context ct, String openUri,String packageName, boolean needConfirm) {
		// Without a package name the URI is opened directly; with one, an installed app is
		// launched, otherwise the URI is used, and a toast appears if there is none.
		if (packageName == null || packageName.equals("")) {
			openUrlOrApk(ct, openUri, needConfirm);
		} else {
			Intent intent = getLaunchIntent(ct, packageName);
			if (intent == null) {
				if (openUri == null || openUri.equals("")) {
					ToastUtil.show(ct, ResourceUtil.getString(R.string.uninstalled));
				} else {
					openUrlOrApk(ct, openUri, needConfirm);
				}
			} else {
				ct.startActivity(intent);
			}

		}
	}

	public static Intent getLaunchIntent(Context ct, String packageName) {
		PackageManager packageManager = ct.getPackageManager();

		PackageInfo packageInfo = null;
		try {
			// getPackageInfo throws for an uninstalled package; the empty catch turns that into
			// the null check below.
			packageInfo = packageManager.getPackageInfo(packageName, 0);

		} catch (PackageManager.NameNotFoundException e) {

		}

		if (packageInfo == null) {
			return null;
		}

		Intent resolveIntent = packageManager
				.getLaunchIntentForPackage(packageName);
		if (resolveIntent != null) {
			// NEW_TASK is required because callers may start this from a non-activity context such
			// as a service or receiver.
			resolveIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}

		// Can still be null for an installed package that has no launcher activity.
		return resolveIntent;
	}

	private static void openUrlOrApk(final Context ct, final String openUri,boolean needConfirm)
	{
		if ((openUri != null) && (!openUri.equals(""))) {
			// Only URIs ending in ".apk" go to the system VIEW handler (optionally after a confirm
			// dialog); everything else opens in the in-app WebViewActivity under the "url" extra.
			if (openUri.endsWith(".apk")) {
				if (needConfirm) {
					DialogBuilder dialog = new DialogBuilder(ct);
					dialog.setMessage(ResourceUtil.getString(R.string.sureview))
							.addButton(ResourceUtil.getString(R.string.ok), new OpenUrlClickListener(openUri, ct))
							.addButton(ResourceUtil.getString(R.string.cancl), null).build().show();
				} else {
					Intent noteIntent = new android.content.Intent("android.intent.action.VIEW");
					noteIntent.setData(android.net.Uri.parse(openUri));
					ct.startActivity(noteIntent);
				}
			} else {
				Intent mIntent = new Intent();
				mIntent.putExtra("url", openUri);
				mIntent.setClass(ct, WebViewActivity.class);
				ct.startActivity(mIntent);
			}
		}
	}

	public static String getOrDefaultNonNull(String[] messages, int index,
			String defaultValue) {
		String value = defaultValue;
		// An index past the end returns "" rather than defaultValue, which differs from
		// getOrDefaultAt.
		if (messages.length > index) {
			if (messages[index].equals("") || messages[index] == null) {
				value = defaultValue;
			} else {
				value = messages[index];
			}
		} else {
			value = "";
		}

		return value;
	}

	public static String rsaEncrypt(Context ct, String value) {
		String result = "";
		try {
			PublicKey pub = loadPublicKey(ct);

			// PKCS#1 padding limits input to the key size minus 11 bytes; longer values throw and
			// the method returns "".
			Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");

			cipher.init(Cipher.ENCRYPT_MODE, pub);
			// getBytes() uses the platform default charset, so the server side must decode with
			// the same one.
			byte[] encrypted = cipher.doFinal(value.getBytes());

			// Base64 flag 0 is DEFAULT, which wraps lines every 76 characters and ends with a
			// newline.
			result = new String(Base64.encode(encrypted,
					0), "UTF-8").replaceAll(
					"", "");
		} catch (Exception e) {

		}

		return result;
	}

	private static PublicKey loadPublicKey(Context ct) throws Exception {

		// The public key comes from a certificate bundled in the app's assets; the stream is not
		// closed here.
		InputStream is = ct.getResources().getAssets().open("");

		CertificateFactory cf = CertificateFactory.getInstance("");
		Certificate cert = cf.generateCertificate(is);
		PublicKey publicKey = cert.getPublicKey();

		return publicKey;
	}

	public static String desEncryptDefault(String plainText) {

		return desEncryptToString(plainText, "");
	}

	public static String desEncryptToString(String plainText, String encKey) {

		String outStr = "";
		try {
			byte[] I = plainText.getBytes();
			// DESKeySpec reads the first 8 bytes of the key, so keys shorter than 8 bytes fail and
			// the method returns "".
			byte K[] = encKey.getBytes();

			byte[] encryptedStr = desEncrypt(I, K);

			outStr = new String(Base64.encode(encryptedStr,
					0), "UTF-8");
		} catch (Exception e) {

		}

		return outStr;
	}

	public static String desDecryptFromString(String cipherStr, String key) {
		String result = null;

		// A null input returns null, while any decode or decrypt failure returns "", so callers
		// can tell the two apart.
		if (cipherStr == null)
			return null;

		result = "";
		try {
			byte[] I = Base64.decode(cipherStr,
					0);
			byte K[] = key.getBytes();
			byte[] decryptedData = desDecrypt(I, K);

			// The decrypted bytes are turned into text with the platform default charset, matching
			// desEncryptToString's getBytes().
			result = new String(decryptedData);

		} catch (Exception e) {
		}

        return result;
	}

	public static String decodeConstant() {
        String result = "";

		byte[] decStr = Base64.decode("".getBytes(), 0);
		result = new String(decStr);
		return result;

	}

	private static byte[] desEncrypt(byte[] I, byte[] K)
			throws Exception {

		SecureRandom sr = new SecureRandom();

		DESKeySpec dks = new DESKeySpec(K);

		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

		SecretKey key = keyFactory.generateSecret(dks);

		// "DES" without a mode uses the provider's default mode and padding; encrypt and decrypt
		// must keep using the same transformation string.
		Cipher cipher = Cipher.getInstance("DES");

		cipher.init(Cipher.ENCRYPT_MODE, key, sr);

		return cipher.doFinal(I);
	}

	private static byte[] desDecrypt(byte[] I, byte[] K)
			throws Exception {

		SecureRandom sr = new SecureRandom();

		DESKeySpec dks = new DESKeySpec(K);

		SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");

		SecretKey key = keyFactory.generateSecret(dks);

		Cipher cipher = Cipher.getInstance("DES");

		cipher.init(Cipher.DECRYPT_MODE, key, sr);

		return cipher.doFinal(I);
	}

	public static String base64Encode(String text) {
		String result = "";
		try {
			// Despite the name this decodes Base64 text into a UTF-8 string; malformed Base64
			// raises IllegalArgumentException, which this catch does not handle.
			byte[] encryptedStr = Base64.decode(text.getBytes(), 0);
			result = new String(encryptedStr, "UTF-8");
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		}

		return result;
	}

	public static void setCompoundDrawables(Context ct, TextView view,
                                            int drawTop, int drawLeft, int drawRight, int drawBottom) {
		Resources res = ct.getResources();
		// Arguments are top, left, right, bottom (not the platform's left, top, right, bottom
		// order); a resource id of 0 means no drawable on that side.
		Drawable drawableL = drawLeft != 0 ? res.getDrawable(drawLeft) : null;
		Drawable drawableR = drawRight != 0 ? res.getDrawable(drawRight) : null;
		Drawable drawableTop = drawTop != 0 ? res.getDrawable(drawTop) : null;
		Drawable drawableBottom = drawBottom != 0 ? res.getDrawable(drawBottom): null;
        applyCompoundDrawables(view, drawableTop, drawableL, drawableR, drawableBottom);
	}

	private static void applyCompoundDrawables(TextView view,
			Drawable drawableTop, Drawable drawableL, Drawable drawableR,
			Drawable drawableBottom) {
		// setCompoundDrawables draws each drawable at its own bounds, so bounds must be set to the
		// intrinsic size or the drawable does not show.
		if (drawableTop != null) {
			drawableTop.setBounds(0, 0, drawableTop.getIntrinsicWidth(),
					drawableTop.getIntrinsicHeight());
		}

		if (drawableBottom != null) {
			drawableBottom.setBounds(0, 0, drawableBottom.getIntrinsicWidth(),
					drawableBottom.getIntrinsicHeight());
		}

		if (drawableL != null) {
			drawableL.setBounds(0, 0, drawableL.getIntrinsicWidth(),
					drawableL.getIntrinsicHeight());
		}

		if (drawableR != null) {
			drawableR.setBounds(0, 0, drawableR.getIntrinsicWidth(),
					drawableR.getIntrinsicHeight());
		}

		view.setCompoundDrawables(drawableTop, drawableL, drawableR,
				drawableBottom);
	}

	public static void setBackgroundKeepPadding(View view, int cur, int sub) {
		// Setting a background resource can replace the view's padding with the drawable's own, so
		// all four values are saved first and restored afterwards.
		int pb = view.getPaddingBottom();
		int pt = view.getPaddingTop();
		int pr = view.getPaddingRight();
		int pl = view.getPaddingLeft();

		AppUtils.setBackgroundByMode(view, cur, sub);

		view.setPadding(pl, pt, pr, pb);
	}

	public static String getConfigString()
	{
		String result = "";

		if (ScoreApplication.serverConfig == null)
				return result;

		// Slot 20 wins if it is non-empty and splits into at least five '^' fields; otherwise slot
		// 12 is used when present, and a short or null config gives "".
		if ((ScoreApplication.serverConfig.length > 20)&& (!ScoreApplication.serverConfig[20].equals("")))
		{
			String[] messages = ScoreApplication.serverConfig[20].split("\\^", -1);
			if (messages.length >= 5) {
				result = ScoreApplication.serverConfig[20];
			}
		}
		if ((result.equals("")) && (ScoreApplication.serverConfig.length > 12)) {
			result = ScoreApplication.serverConfig[12];
		}

		return result;

	}

	public static List<DropDownListItem> parseNotificationList(String originalString)
	{
		List<DropDownListItem>  resultList = new ArrayList();

		// Same '!' and '^' layout as showNotificationBatch; entries with type "0" or fewer than
		// two fields are skipped, and the rest become type-4 items.
		String[] msgs = originalString.split("\\!", -1);
		for (int i = 0; i < msgs.length; i++) {
			String[] curMsg = msgs[i].split("\\^", -1);
			if ((curMsg.length >= 2) && (!curMsg[0].equals("0"))) {
				resultList.add(new DropDownListItem(4, curMsg[0], curMsg[1]));
			}
		}
		return resultList;
	}

	private static void showSelectDialog(boolean isSingle,
			DialogBuilder.ItemClickListener itemClickListener, final Activity activity, String title, List<DropDownListItem> list,
			List<Integer> selectedList, String tag, Object attachedData)
	{
		int listHeight ;
		if(!isSingle){
			boolean hasHeader = false;
			for (int i = 0; i < list.size(); i++)
			{
                DropDownListItem curItem = list.get(i);
				// Multi-choice lists need a type-3 item; if none exists one is appended, which
				// changes the caller's list.
				if (curItem.itemType == 3)
				{
                    hasHeader = true;
					break;
                }
			}
			if (!hasHeader) {
                list.add(new DropDownListItem(3, "", ""));
            }
		}
		// Lists of fewer than 7 items pass height 0 to the dialog; longer ones use the fixed
		// dropdown height from LayoutSizes.
		if(list.size()<7){
            listHeight = 0;
        }
		else{
            listHeight = LayoutSizes.getDropdownHeight(activity);
        }

		DropdownListAdapter listAdapter = new DropdownListAdapter(list, activity,isSingle);

		DialogBuilder dialog = new DialogBuilder(activity);

		if(isSingle){
            // Single choice uses only the first entry of selectedList, which
            // showSingleChoiceDialog always provides.
            dialog.addSingleChoiceList(listAdapter,selectedList.get(0), itemClickListener);
        }
		else{
            dialog.addMultiChoiceList(listAdapter, selectedList,itemClickListener);
        }


		if ((title == null) || (title.equals(""))) {
            title = "";
        }
		dialog.setTitle(title).setData(attachedData).setTag(tag).setCustomViewHeight(listHeight).build().show();
	}

	public static void showSingleChoiceDialog(
			DialogBuilder.ItemClickListener itemClickListener, Activity activity, String title, List<DropDownListItem> list,
			int selected, String tag, Object attachedData)
	{
		List<Integer> selectedList = new ArrayList();
		selectedList.add(Integer.valueOf(selected));
		showSelectDialog(true, itemClickListener, activity, title, list,selectedList, tag, attachedData);
	}

	public static void showMultiChoiceDialog(DialogBuilder.ItemClickListener itemClickListener,
                                             Activity activity, String title,
			List<DropDownListItem> list, List<Integer> selectedList, String tag, Object attachedData)
	{
		showSelectDialog(false, itemClickListener, activity, title, list,
				selectedList, tag, attachedData);
	}

	public static void loadImage(ImageView imageView, String url) {
		ImageUrlLoader.getInstance()
				.display(imageView, new UrlImageKey(url, ImageSize.ZERO), 0);
	}

	public static void loadImageSized(ImageView imageView, String url,
                                      int maxWidth, int maxHeight) {
		ImageUrlLoader.getInstance()
				.display(imageView, new UrlImageKey(url, ImageSize.ZERO, maxWidth, maxHeight), 0);
	}

	public static void loadImageWithFlag(ImageView imageView, String url, boolean flag) {
		ImageUrlLoader.getInstance()
				.display(imageView, new UrlImageKey(url, ImageSize.ZERO), 0, flag);
	}

	public static void resizeImageView(ImageView iv, int resizeWidth, int margin) {

		if (iv.getDrawable() != null) {

			// Nothing is changed when there is no drawable yet or when both size arguments are 0.
			if (resizeWidth != 0 || margin != 0) {

				int width = iv.getDrawable().getIntrinsicWidth();
				int height = iv.getDrawable().getIntrinsicHeight();

				if (resizeWidth != 0) {
					// Sizes scale against a 700-pixel reference width, then get clamped to
					// resizeWidth. A 1400x700 image at resizeWidth 700 scales by 1.0, overshoots,
					// and is clamped to 700x350. A 350x200 image at 1080 becomes 540x308.
					double resizeRate = resizeWidth * 1.0 / 700;
					int newWidth = (int) (width * resizeRate);
					int newHeight = (int) (height * resizeRate);
					LogUtil.e("width: " + width + ",height: " + height
							+ ",resizeRate: " + resizeRate);
					LogUtil.e("newWidth: " + newWidth + ",newHeight: "
							+ newHeight);

					if (newWidth > resizeWidth) {
						newHeight = (int) (newHeight * resizeWidth * 1.0 / newWidth);
						newWidth = resizeWidth;
						LogUtil.e("resize newWidth: " + newWidth + ",newHeight: "
								+ newHeight);
					}

					width = newWidth;
					height = newHeight;
				}

				// The params are LinearLayout.LayoutParams, so the ImageView is expected to sit in
				// a LinearLayout.
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);

				if (margin != 0) {

					params.setMargins(0, margin, 0, margin);
				}

				iv.setLayoutParams(params);
			}
		}
	}
	
	public static void showDialogOk(Context ct, String message, DialogInterface.OnClickListener listener){
		DialogBuilder dialog = new DialogBuilder(ct);
		dialog.setMessage(message)
				.addButton("", listener)
				.addButton("", null)
				.build().show();		
	}
	
	public static void showDialogTwoButtons(Context ct,String message, DialogInterface.OnClickListener p,DialogInterface.OnClickListener n) {
		DialogBuilder dialog = new DialogBuilder(ct);
		dialog.setMessage(message)
				.addButton("", p)
				.addButton("", n)
				.setCanceledOnTouchOutside(false)
				.build()
				.show();
	}
	
	public static void setLouzhuVisible(boolean isLouzhu, ImageView ivLouzhu){
		if (isLouzhu) {
			ivLouzhu.setVisibility(View.VISIBLE);
			if(ThemeUtils.isNightMode())
			ivLouzhu.setBackgroundResource(R.drawable.icon_qiuba_louzhu_skin_yj);
			else
			ivLouzhu.setBackgroundResource(R.drawable.icon_qiuba_louzhu);
		} else {
			ivLouzhu.setVisibility(View.GONE);
		}
	}

	public static void setExpertTag(Context context,String expertTag,TextView tvName, TextView tvTag){
		String tag = "";
		int resId = 0;
		int drawableId =0;
		// "1" and "2" show a tag badge with their own backgrounds, "5" puts an icon to the right
		// of the name, and any other value hides the tag.
		if (expertTag.equals("1")) {
			tag = "";
			resId = R.drawable.shape_qiuba_tag_expert;
		} else if (expertTag.equals("2")) {
			tag = "";
			resId = R.drawable.shape_qiuba_tag_fuba;
		} else if (expertTag.equals("5")) {
			drawableId=R.drawable.icon_qiuba_isv;
		}
		if (resId!=0) {
			tvTag.setVisibility(View.VISIBLE);
			tvTag.setText(tag);
			tvTag.setBackgroundResource(resId);	
		} else {
			tvTag.setVisibility(View.GONE);
		}
		// Called for every tag, so a drawableId of 0 also clears any compound drawables left on
		// the name view from earlier use.
		setCompoundDrawables(context, tvName, 0, 0, drawableId, 0);
	}

	// values below 1000 are shown as-is; larger ones have three digits remapped through digitTable
	public static String formatScore(long highScore, int lowScore, int totalScore) {

		// Values of 1000 or more first go through (totalScore + highScore - lowScore*10) /
		// divisor, as long integer division. The quotient must still have at least three digits,
		// and lowScore and totalScore must be 0..9 as column indexes.
		if (highScore >= 1000) {

			char[] temp = String.valueOf((totalScore + highScore
					- lowScore * 10) / divisor).toCharArray();
			int length = temp.length;

			int a = temp[(length - 1)] - '0';
			int b = temp[1] - '0';
			int c = temp[2] - '0';
			int topa = 0;
			// Each lookup is a reverse search that finds the index whose table entry equals the
			// digit, leaving 0 if nothing matches. The first searches row divisor, the others
			// search down a column.
			for (int i = 0; i < 10; i++) {
				if (digitTable[divisor][i] == a) {
					topa = i;
					break;
				}

			}
			int bottomb = 0;
			for (int i = 0; i < 10; i++) {
				if (digitTable[i][totalScore] == c) {
					bottomb = i;
					break;
				}

			}
			int totalc = 0;
			for (int i = 0; i < 10; i++) {
				if (digitTable[i][lowScore] == b) {
					totalc = i;
					break;
				}

			}
			// Only the second, third and last characters are rewritten; any other digits of the
			// quotient pass through unchanged.
			temp[1] = (char) (totalc + '0');
			temp[2] = (char) (bottomb + '0');
			temp[(length - 1)] = (char) (topa + '0');

			return new String(temp);
		}
		return String.valueOf(highScore);
	}

	public static boolean handleDebugFlag(String text) {


        boolean ret = true;
		// The text is DES-encrypted with itself as key, and the result is compared to choose which
		// LogUtil debug flag to raise. Neither match returns false and leaves both flags
		// untouched.
		text = AppUtils.desEncryptToString(text, text);



        if(text.equals("")) {
            LogUtil.debugFlag = true;
        }
        else if(text.equals("")) {
            LogUtil.extraDebugFlag = true;
        }
		else {
            ret = false;
        }

        return ret;
	}

	public static Bundle createStringBundle(String key, String value) {

		Bundle b = new Bundle(1);
		b.putString(key, value);
		return b;
	}

	public static Bundle createIntBundle(String key, int value) {
		Bundle b = new Bundle(1);
		b.putInt(key, value);
		return b;
	}


    public static boolean ensureDirectory(String path) {
        boolean result = true;
        String sdStatus = Environment.getExternalStorageState();
        // Returns false only when external storage is not mounted; otherwise it returns true,
        // whether or not mkdirs succeeds.
        if (!sdStatus.equals(android.os.Environment.MEDIA_MOUNTED)) {
            result = false;
        } else {

            File file = new File(path);
            if (!file.exists()) {

                file.mkdirs();
            }
        }

        return result;
    }



	public static void copyToClipboard(Context context, String text) {

		int sdkVersion  = Build.VERSION.SDK_INT;

		// Before Honeycomb only the text clipboard API exists; later versions set a plain-text
		// ClipData with no label.
		if (sdkVersion < Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setText(text);
		} else {
			android.content.ClipboardManager cmb = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			cmb.setPrimaryClip(ClipData.newPlainText(null, text));
		}

	}

	public static String getClipboardText(Context context) {
		int sdkVersion  = Build.VERSION.SDK_INT;

		if (sdkVersion < Build.VERSION_CODES.HONEYCOMB) {
			android.text.ClipboardManager cmb = (android.text.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

			return cmb.hasText() ? cmb.getText().toString():"";
		} else {
			android.content.ClipboardManager cmb = (android.content.ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
			// Reads only the first clip item; a missing clip, or an item with no text such as a
			// URI-only clip, returns "".
			CharSequence text = cmb.hasPrimaryClip() ? cmb.getPrimaryClip().getItemAt(0).getText() : null;
			return text != null ? text.toString():"";

		}
	}

	public  static boolean matchesFilter(MatchItem3 item,String runqiu,String w,String stageIDGs)
	{
		// The item's result-league number must equal runqiu. Then 0 compares result time with w, 2
		// always matches, and any other value compares result status with stageIDGs.
		if (AppUtils.parseIntSafe(item.getResultLeague())!= AppUtils.parseIntSafe(runqiu)) {
			return false;
		}
		if (AppUtils.parseIntSafe(item.getResultLeague()) == 0) {
			return item.getResultTime().equals(w);
		}
		if (AppUtils.parseIntSafe(item.getResultLeague())== 2) {
			return true;
		}
		return item.getResultStatus().equals(stageIDGs);
	}
	
	public static boolean isRssTimeAllowed() {
		boolean flag = false;
		
		String sconfig = ScoreApplication.getStringSetting(null,"Key_Rss_Config", "");
		
		// The setting is "start^span" in whole hours and any other shape returns false. Span 24
		// always allows, and span 0 never does.
		String[] configs =sconfig.split("\\^", -1);
		if(configs.length==2){
			int startTime = parseIntSafe(configs[0]);
			int timeSpan = parseIntSafe(configs[1]);
			if(timeSpan==24){
				return true;
			}
			if(timeSpan==0){
				return false;
			}
			Date now = new Date();
			int hour = now.getHours();
			// Windows that cross midnight wrap: "22^4" allows hours 22, 23, 0 and 1. "8^10" allows
			// 8 through 17.
			if(startTime + timeSpan<24){
				if(hour>=startTime&&hour<startTime + timeSpan){
					return true;
				}
			}else if(hour>=startTime||hour<startTime + timeSpan-24){
				return true;
			}
			
			return false;
		}
		
		return flag;
	}

	public static boolean isValidNonEmptyText(String content) {
		// Like isValidText but also rejects whitespace-only content.
		if (content == null || content.trim().equals("")) {
			return false;
		}
		boolean result = true;
		if (content.contains("NETWORK_ERROR")||content.contains("SERVER_ERROR")) {
			result = false;
		}

		return result;
	}

	public static String pickByLanguage(String defText, String zhHantText, String zhHansText) {
		String result = defText;
		// Index 1 picks the first alternate text, index 2 the second, and any other value the
		// default. The chosen text is trimmed, and null becomes "".
		if(ScoreApplication.languageIndex == 1){
			result = zhHantText==null?"":zhHantText.trim();
		} else if(ScoreApplication.languageIndex == 2){
			result = zhHansText==null?"":zhHansText.trim();
		} else{
			result = defText==null?"":defText.trim();
		}

		return result;
	}

	public static String getOrEmpty(String[] array, int index) {
		// Null array or out-of-range index gives ""; a negative index is not guarded and throws.
		return (array == null) || (array.length <= index) ? "" : array[index];
	}

	public static void setTextColorStateByMode(TextView view, int light, int dark) {
		if (ThemeUtils.isNightMode()) {
			view.setTextColor(ScoreApplication.getAppContext().getResources().getColorStateList(dark));
		} else {
			view.setTextColor(ScoreApplication.getAppContext().getResources().getColorStateList(light));
		}
	}

	public static boolean isBlank(String content) {
		// Null, empty and whitespace-only strings all count as blank.
		if (content == null || content.trim().equals("")) {
			return true;
		}

		return false;
	}

	/**
	 * Result holder for getWeekInfo: index is 0 for Sunday through 6 for Saturday, and both names
	 * come from arrays indexed the same way.
	 */
	public static class WeekInfo {
	    String name;
		String shortName;
		int index;

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getShortName() {
			return shortName;
		}

		public void setShortName(String shortName) {
			this.shortName = shortName;
		}

		public int getIndex() {
			return index;
		}

		public void setIndex(int index) {
			this.index = index;
		}

    }
}
