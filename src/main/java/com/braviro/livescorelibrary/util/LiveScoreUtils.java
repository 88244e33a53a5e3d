/*
 * Static helpers that classify integer match status codes and turn them into text and colours,
 * convert match timestamps to and from GMT+8 strings, keep comma-separated id lists in the
 * AppConfig2 cache, format numbers, and sort match lists. The time helpers share one rule: up to
 * 10 digits is seconds and a longer value is milliseconds, and toDate also reads a 14-digit value
 * as a yyyyMMddHHmmss number. sortMatches chains the package comparators through stable sorts.
 */
package com.braviro.livescorelibrary.util;

import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.braviro.livescorelibrary.AppConfig;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.ResourceHelper;
import com.braviro.livescorelibrary.R;
import com.braviro.livescorelibrary.match.FootballMatchManager;
import com.braviro.livescorelibrary.match.MatchItem;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class LiveScoreUtils {
    /**
     * Both paths are fixed once, when the class loads.
     */
    public static String rootDir = Environment.getExternalStorageDirectory()
            .getPath() + "/Bet007";
    public static String logDir = Environment.getExternalStorageDirectory()
            .getPath() + "/Bet007/Logs";
    /**
     * getPaletteColor cycles through these seven opaque colours by index.
     */
    static final int[] colors = {
            Color.argb(255, 81, 142, 210),
            Color.argb(255, 232, 129, 26),
            Color.argb(255, 148, 151, 32),
            Color.argb(255, 141, 109, 214),
            Color.argb(255, 83, 172, 152),
            Color.argb(255, 229, 127, 0),
            Color.argb(255, 204, 0, 255)
    };
    /**
     * The case NONE labels in the switches below match status -1.
     */
    static final int NONE = -1;
    private int pendingStatus = NONE;

    /**
     * Returns false only when external storage is not mounted. The result of mkdirs is not read,
     * so true does not prove that the directory exists.
     */
    public static boolean ensureDirectory(String directoryPath) {
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            return false;
        }

        File f = new File(directoryPath);
        if (!f.exists()) {
            f.mkdirs();
        }

        return true;
    }

    /**
     * The whole string must match, and the pattern is the first argument.
     */
    public static boolean matchesPattern(String pattern, String byChars) {
        return byChars.matches(pattern);
    }

    public static int dpToPx(Context context, float dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28.
        int px = (int) (dp * metrics.density + 0.5f);
        return px;
    }

    public static void setTextColorRes(Context contxt, TextView tv, int colorHex, int darkId) {
        tv.setTextColor(contxt.getResources().getColorStateList(colorHex));
    }

    /**
     * colorHex goes to setBackgroundResource, so it must be a resource id, not a colour value.
     */
    public static void setBackgroundRes(View v, int colorHex, int darkId) {
        v.setBackgroundResource(colorHex);

    }

    /**
     * True for every status outside 0 to 4, including -1 and the other negative codes.
     */
    public static boolean isAbnormalStatus(int status) {
        switch (status) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                return false;
            default:
                break;
        }
        return true;
    }

    /**
     * True only for 0 to 3. Status 4 is neither normal here nor abnormal in isAbnormalStatus.
     */
    public static boolean isNormalStatus(int status) {
        switch (status) {
            case 0:
            case 1:
            case 2:
            case 3:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * True for -13, -1 and 1 to 4. Status 0 and the other negative codes return false.
     */
    public static boolean isInPlay(int status) {
        switch (status) {
            case -13:
            case NONE:
            case 1:
            case 2:
            case 3:
            case 4:
                return true;
            default:
                break;
        }
        return false;
    }

    /**
     * False only for the nine listed codes, so 3, -1 and any unlisted value return true.
     */
    public static boolean isActiveStatus(int status) {
        switch (status) {
            case -14:
            case -13:
            case -12:
            case -11:
            case -10:
            case 0:
            case 1:
            case 2:
            case 4:
                return false;
            default:
                break;
        }
        return true;
    }

    // The match day changes at 10:30 (GMT+8) of the match's date
    public static boolean isWithinMatchDay(long finishTime) {
        // Returns true once now has passed the end of the match day that holds finishTime. A
        // finish at 22:00 GMT+8 turns true at 10:30 the next day; a finish at 09:00 turns true at
        // 10:30 the same day.
        String matchTime = formatDefaultTimestamp(finishTime);
        Date mTime = toDate(finishTime);
        // The first eight characters are yyyyMMdd, so this builds 10:30:00 on the finish date.
        String yMdHms = matchTime.substring(0, 8) + "103000";
        // Parsed as GMT+8, the zone the date string came from, so the cutoff is 10:30 GMT+8 on
        // that calendar date.
        Date yMdHms_Date = parseDate(yMdHms, "yyyyMMddHHmmss");
        Calendar mCalendar = Calendar.getInstance(TimeZone.getTimeZone("GMT+0800"));
        mCalendar.setTime(yMdHms_Date);
        // The day is added in a GMT+8 calendar, which gives the next 10:30 cutoff in that zone.
        mCalendar.add(Calendar.DAY_OF_YEAR, 1);
        Date tomDate = mCalendar.getTime();
        boolean checkTime = true;
        if (mTime.getTime() >= yMdHms_Date.getTime()) {
            checkTime = new Date().getTime() >= tomDate.getTime();
        } else {
            checkTime = new Date().getTime() >= yMdHms_Date.getTime();
        }
        return checkTime;
    }

    public static boolean isFollowedZq(Context context, String id) {
        String followedZqIds = getFollowedZq(context);
        // Commas on both sides make only whole ids match: ",5,12," holds ",12," but not ",1,".
        return ("," + followedZqIds + ",").contains("," + id + ",");
    }

    /**
     * Trims before parsing and returns 0 for null or for text that Integer.parseInt rejects, such
     * as "12a".
     */
    public static int parseIntSafe(String i) {
        int result = 0;
        if (i != null) {
            try {
                result = Integer.parseInt(i.trim());
            } catch (Exception e) {
            }
        }
        return result;
    }

    public static int parseIntOrDefault(String i, int default_result) {
        int result = default_result;
        if (i != null) {
            try {
                result = Integer.parseInt(i.trim());
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Returns null for null or empty text, for a null format and for a parse failure. The text is
     * read as GMT+8.
     */
    public static Date parseDate(String date, String format) {
        Date oDate = null;
        if (date != null && !(date.length() == 0) && format != null) {

            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(format);
            mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+0800"));
            try {
                oDate = mSimpleDateFormat.parse(date);
            } catch (ParseException e) {
            }

        }
        return oDate;
    }

    // Appends the id to the comma separated list stored under the given key
    public static void addToSharedList(Context context, String id, String type) {
        PrefStore store = AppConfig2.getInstance(context).getCache();
        String ids = store.getString(type, "");
        String findIds = "," + ids + ",";
        // The commas stop a partial match, so adding "1" to "12" still appends, while an id
        // already present is not added again. Starting from "", adding "7" gives "7" and then
        // adding "9" gives "7,9".
        if (!findIds.contains("," + id + ",")) {
            ids = ids.equals("") ? id : (ids + "," + id);
            store.putString(type, ids);
        }
    }

    public static void removeFromSharedList(Context context, String id, String type) {
        PrefStore store = AppConfig2.getInstance(context).getCache();
        String ids = store.getString(type, "");
        // The wrapping lets the first and last ids be replaced like inner ones, and the regex then
        // strips the edge commas: removing "7" from "7,9" goes ",7,9," to ",9," to "9".
        ids = ("," + ids + ",").replace("," + id + ",", ",").replaceAll("(^,|,$)", "");
        store.putString(type, ids);
    }

    public static String getSharedString(Context context, String keyName) {
        return AppConfig2.getInstance(context).getCache().getString(keyName, "");
    }

    public static String formatDefaultTimestamp(long matchTime) {
        return formatEpoch(matchTime, "yyyyMMddHHmmss");
    }

    /**
     * Does the same conversion as formatEpoch.
     */
    public static String formatTimestamp(long matchTime, String format) {
        Date date = new Date();
        if (String.valueOf(matchTime).length() <= 10) {
            date.setTime(1000 * matchTime);
        } else {
            date.setTime(matchTime);
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0800"));
        String matchDate = sdf.format(date);
        return matchDate;
    }

    /**
     * Returns the current time when the text is not exactly 14 characters, fails to parse, or is
     * null, since the null case ends in the same catch. Unlike parseDate, it reads the text in the
     * device's default zone.
     */
    public static Date parseCompactDate(String str) {
        Date myDate;
        try {
            if (str.length() != 14) {
                myDate = new Date();
            } else {
                myDate = new SimpleDateFormat("yyyyMMddHHmmss").parse(str);
            }
        } catch (Exception e) {
            myDate = new Date();
        }
        return myDate;
    }

    /**
     * First prints the instant as a GMT+8 yyyyMMddHHmmss string, then convertDateFormat moves it
     * to the device zone in the requested format.
     */
    public static String reformatTimestamp(long matchTime, String format) {
        String matchStr = formatEpoch(matchTime, "yyyyMMddHHmmss");
        return convertDateFormat(matchStr, format);

    }

    // Timestamps of up to 10 digits are in seconds, longer ones in milliseconds
    public static String formatEpoch(long matchTime, String format) {
        Date date = new Date();
        // 1700000000 has 10 digits, so it is multiplied by 1000 as seconds; a 13-digit value is
        // used as milliseconds.
        if (String.valueOf(matchTime).length() <= 10) {
            date.setTime(1000 * matchTime);
        } else {
            date.setTime(matchTime);
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0800"));
        String matchDate = sdf.format(date);
        return matchDate;
    }

    // Converts a GMT+8 "yyyyMMddHHmmss" string to the device's time zone
    public static String convertDateFormat(String matchStr, String format) {
        String retTime = "";
        try {
            SimpleDateFormat formatTime = new SimpleDateFormat(
                    "yyyyMMddHHmmss");
            // The text is parsed in the device's default zone and returns "" if it cannot be
            // parsed; the shifts below correct the wall-clock value.
            long curTime = formatTime.parse(matchStr).getTime();

            GregorianCalendar gc = new GregorianCalendar(
                    TimeZone.getTimeZone("GMT+0800"));
            TimeZone tz = gc.getTimeZone();

            // Subtracts the GMT+8 raw offset, then adds the device's raw offset and the DST offset
            // of the present moment. On a device at GMT+1 without DST, 12:00 becomes 05:00.
            curTime -= tz.getRawOffset();
            TimeZone vv = Calendar.getInstance().getTimeZone();
            int offset = vv.getRawOffset();
            Calendar c = Calendar.getInstance();
            int offset4 = c.get(Calendar.DST_OFFSET);
            curTime += offset + offset4;
            Date rightTime = new Date(curTime);
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            retTime = sdf.format(rightTime);
        } catch (Exception e) {
        }
        return retTime;
    }

    /**
     * Three cases by digit count. Up to 10 digits is seconds. Exactly 14 is a yyyyMMddHHmmss
     * number parsed as GMT+8, which may give null. Any other length is milliseconds.
     */
    public static Date toDate(long matchTime) {
        Date date = new Date();
        if (String.valueOf(matchTime).length() <= 10) {
            date.setTime(1000 * matchTime);
        } else if (String.valueOf(matchTime).length() == 14) {
            return parseDate(matchTime + "", "yyyyMMddHHmmss");
        } else {
            date.setTime(matchTime);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+0800"));
        String matchDate = sdf.format(date);
        Calendar cal = sdf.getCalendar();
        return cal.getTime();
    }

    /**
     * Statuses share background colours in groups. Status 0 and any unlisted code get the default.
     */
    public static int getStatusColor(int status) {
        switch (status) {
            case -13:
            case 1:
            case 3:
            case 4:
                return Color.parseColor("#13A971");

            case -12:
            case -11:
            case -10:
            case NONE:
                return Color.parseColor("#FF3333");

            case -14:
            case 2:
                return Color.argb(0xff, 0x42, 0x95, 0xdf);
            default:
                return Color.parseColor("#999999");
        }
    }

    /**
     * The grouping differs from getStatusColor: here -13 goes with 2, and -14 joins -1 and -12 to
     * -10.
     */
    public static int getStatusTextColor(int status) {
        switch (status) {
            case -13:
            case 2:
                return Color.parseColor("#3399FF");
            case 1:
            case 3:
            case 4:
                return Color.parseColor("#FF3333");

            case -14:
            case -12:
            case -11:
            case -10:
            case NONE:
                return Color.parseColor("#aa0000");

            default:
                return Color.parseColor("#999999");
        }
    }

    public static Date toDateFromString(String matchTime) {

        // Long.valueOf throws NumberFormatException for null or non-numeric text, and
        // formatMatchMinute catches it.
        return toDate(Long.valueOf(matchTime));
    }

    /**
     * Only statuses 1 and 3 give a minute. Every other status, a null date or a failure returns
     * "".
     */
    public static String formatMatchMinute(int status,
                                           String startTime) {
        String ret = "";
        try {
            Date ddd = toDateFromString(startTime);
            if (ddd == null) {
                return "";

            }
            Date crtTime2 = new Date();

            long offsetTime = AppConfig.getTimeOffset();
            switch (status) {
                case 1:
                    // 630 elapsed seconds divide to 10 and show "10'". Under 60 seconds shows
                    // "1'", and over 2700 returns "45+".
                    long crtSec = (crtTime2.getTime() / 1000) - (ddd.getTime() / 1000) + offsetTime;

                    if (crtSec > 45 * 60)
                        return "45+";

                    crtSec /= 60;
                    ret = crtSec == 0 ? "1'" : (crtSec + "'");
                    break;
                case 3:
                    // the second half counts on from minute 45
                    crtSec = (crtTime2.getTime() / 1000) - (ddd.getTime() / 1000) + offsetTime + (45 * 60);

                    // Two minutes in gives 120 + 2700 = 2820 seconds, which shows "47'". Past 5400
                    // seconds it returns "90+".
                    if (crtSec > 90 * 60)
                        return "90+";

                    crtSec /= 60;
                    // Minute 45 shows as 46, so this branch never prints "45'".
                    if (crtSec == 45)
                        crtSec++;

                    ret = crtSec + "'";
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    public static String getStatusText(int status) {
        // Each listed status has its own string resource, read through the AppConfig2 instance's
        // context. Unknown statuses reuse the status 0 text.
        String matchStatus = "";
        switch (status) {
            case -14:
                matchStatus = ResourceHelper.getString(AppConfig2.getInstance(null).getContext(),
                        R.string.statusMinusFourteen);
                break;
            case -13:
                matchStatus = ResourceHelper.getString(AppConfig2.getInstance(null).getContext(), R.string.statusMinusThirteen);
                break;
            case -12:
                matchStatus = ResourceHelper.getString(AppConfig2.getInstance(null).getContext(), R.string.statusMinusTwelve);
                break;
            case -11:
                matchStatus = ResourceHelper.getString(AppConfig2.getInstance(null).getContext(), R.string.statusMinusEleven);
                break;
            case -10:
                matchStatus = ResourceHelper.getString(AppConfig2.getInstance(null).getContext(), R.string.statusMinusTen);
                break;
            case NONE:
                matchStatus = ResourceHelper.getString(AppConfig2.getInstance(null).getContext(), R.string.statusMinusOne);
                break;
            case 0:
                matchStatus = ResourceHelper.getString(AppConfig2.getInstance(null).getContext(), R.string.statusZero);
                break;
            case 1:
                matchStatus = ResourceHelper.getString(AppConfig2.getInstance(null).getContext(), R.string.statusFirstHalf);
                break;
            case 2:
                matchStatus = ResourceHelper.getString(AppConfig2.getInstance(null).getContext(), R.string.statusTwo);
                break;
            case 3:
                matchStatus = ResourceHelper.getString(AppConfig2.getInstance(null).getContext(), R.string.statusSecondHalf);
                break;
            case 4:
                matchStatus = ResourceHelper.getString(AppConfig2.getInstance(null).getContext(), R.string.statusFour);
                break;
            default:
                matchStatus = ResourceHelper.getString(AppConfig2.getInstance(null).getContext(), R.string.statusZero);
                break;
        }
        return matchStatus;
    }

    /**
     * 中场(2)、下半场(3)、加时(4)与完场(-1)时已有半场比分
     */
    public static boolean hasHalfScore(int status) {
        return status == 2 || status == 3 || status == 4 || status == NONE;
    }

    public static boolean shouldShowScore(int status) {
        // The score is hidden only for -14, -11, -10 and 0.
        switch (status) {
            case -14:
            case -11:
            case -10:
            case 0:
                return false;
            default:
                return true;

        }

    }

    public static String formatMatchTime(int status, long startTime) {
        String matchStatus = "";
        // Statuses 1 and 3 show the running minute, and all others show their status text. The
        // start time is passed as decimal text, so toDate's digit rule picks its unit.
        switch (status) {
            case 1:
            case 3:
                matchStatus = formatMatchMinute(status,
                        startTime + "");
                break;

            default:
                matchStatus = getStatusText(status);

                break;
        }
        return matchStatus;
    }

    public static String formatNumberText(String numStr) {
        String ret = "";
        try {
            // Any exception, including one from null input, returns "".
            ret = stripTrailingZeros(numStr);
            ret = TextFormatter.format(ret);
        } catch (Exception e) {
        }
        return ret;
    }

    public static String stripTrailingZeros(String value) {

        // Only a dot after the first character triggers stripping: "2.500" gives "2.5", and
        // "3.000" gives "3." and then "3". "100" and ".50" are left as they are.
        if (value.indexOf(".") > 0) {
            // Though 0+? is reluctant, the end anchor makes it take every trailing zero.
            value = value.replaceAll("0+?$", "");
            value = value.replaceAll("[.]$", "");
        }
        return value;
    }

    public static String formatScore(float num) {
        String ret = "";
        try {
            // The pattern keeps two decimals with no forced integer digit: 2.5 gives "2.50" and
            // 0.5 gives ".50".
            DecimalFormat df = new DecimalFormat(".00");
            ret = df.format(num);
        } catch (Exception e) {

        }
        return ret;
    }

    public static int getPaletteColor(int index) {
        // The modulo wraps the index, so 9 gives 9 % 7 = 2, the third colour. A negative index
        // gives a negative remainder and throws.
        int i = index % colors.length;
        return colors[i];
    }

    public static String getTopZq(Context context) {
        return AppConfig2.getInstance(context).getCache().getString("ShareKey_Top_Zq", "");
    }

    public static String getFollowedZq(Context context) {
        return AppConfig2.getInstance(context).getCache().getString("ShareKey_Follow_Zq", "");
    }

    // Each sort is stable, so the last comparator has the highest priority
    public static void sortMatches(Context context, List<MatchItem> matches) {

        // An empty list is left untouched. The final order is by selection, then match time, then
        // handicap or odds, then state code, then league rank, and maximum score decides what is
        // still tied.
        if (matches.size() > 0) {
            FootballMatchManager matchManager = AppConfig2.getInstance(context).getDataManager().getRepository();
            Map leagueRanks = matchManager.getTeamMap();
            Collections.sort(matches, new MatchMaxScoreComparator());
            Collections.sort(matches, new LeagueRankComparator(leagueRanks));
            Collections.sort(matches, new MatchStatusComparator());
            // Only the single-lottery type adds the handicap sort, and only the sport-lottery type
            // adds the odds sort; other types use neither.
            if (matchManager.getMatchType() == FootballMatchManager.TYPE_SINGLE_LOTTERY) {
                Collections.sort(matches, new HandicapComparator());
            } else if (matchManager.getMatchType() == FootballMatchManager.TYPE_SPORT_LOTTERY) {
                Collections.sort(matches, new OddsComparator());
            }
            Collections.sort(matches, new MatchOrderComparator());
            Collections.sort(matches, new FavoriteComparator());
        }
    }
}
