/*
 * Static helpers for a score app: they post system notifications for pushes, recommendations,
 * match events and users, map integer match status codes to colours and labels, colour score
 * views, decode bitmaps, check app versions and clear caches. Every notification except the
 * persistent running one takes its id from nextNotifyId. That method keeps a counter in the
 * Key_NotifyID setting and wraps within 201400..201429, so at most 30 of those notifications stay
 * distinct. Push bookkeeping goes through LiveScoreUtils shared lists keyed by the signed-in
 * user's numeric id. The mapping methods recognise the codes -14, -13, -12, -11, -10, -1 and 0 to
 * 4, and each one groups them and handles night mode in its own way.
 */
package com.almerex.bigdata.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.common.NumberFormatter;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.StringUtils;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.MatchEvent2;
import com.garvavio.mobile.score.model.NotifySettings;
import com.braviro.livescorelibrary.util.LiveScoreUtils;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.MainActivity;
import com.almerex.bigdata.activity.user.OtherUserActivity;
import com.almerex.bigdata.base.MainApplication;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Every member is static. The one declared field is runningNotifyId; persisted state lives in
 * settings reached through MainApplication and LiveScoreUtils.
 */
public class NotificationHelper {
    /**
     * Fixed id for the ongoing notification. It lies outside the 201400..201429 range that
     * nextNotifyId hands out, so cycling notifications never replace it, and reposting it replaces
     * only itself.
     */
    protected static int runningNotifyId = 1510131146;

    /**
     * Builds the key "10_<content>", appends the signed-in user's id and removes that entry from
     * the Key_StoreSuccess_Tag list through markPushStored. Nothing happens when no user is signed
     * in or the id isn't a positive number; a parse failure gives -1 and is skipped.
     */
    public static void queuePush(Context context, String content) {
        String key = "10_" + content;
        if (AccountHelper.getCurrentUser() != null) {
            int account = AppUtils.parseIntOrDefault(AccountHelper.getCurrentUser().getUserId(), -1);
            if (account > 0) {
                markPushStored(context, account, key);
            }
        }
    }

    /**
     * Applies the same key and account checks as queuePush, but passes the key to queuePushKey,
     * which may add it to the Key_NeedPush_Tag2 list.
     */
    public static void storePush(Context context, String content) {
        String key = "10_" + content;
        if (AccountHelper.getCurrentUser() != null) {
            int account = AppUtils.parseIntOrDefault(AccountHelper.getCurrentUser().getUserId(), -1);
            if (account > 0) {
                queuePushKey(context, account, key);
            }
        }
    }

    private static void queuePushKey(Context context, int id, String key) {
        String storedKey = key + "_" + id;
        String storedSet = LiveScoreUtils.getSharedString(context, "Key_StoreSuccess_Tag");
        // The check is a substring test on the whole stored string, not a lookup of separate
        // entries. It looks for the account-suffixed key, while the entry added to the need-push
        // list has no suffix.
        if (!storedSet.contains(storedKey)) {
            LiveScoreUtils.addToSharedList(context, key, "Key_NeedPush_Tag2");
        }
        // Calls onAfterRestart on the object returned by MainApplication.acquireWakeLock(). This
        // runs after the list check whether or not anything was added.
        MainApplication.acquireWakeLock().onAfterRestart();
    }

    private static void markPushStored(Context context, int accountId, String key) {
        // Entries in the success list carry the account id as a suffix; for example, content "x"
        // for account 42 gives "10_x_42".
        key += "_" + accountId;
        LiveScoreUtils.removeFromSharedList(context, key, "Key_StoreSuccess_Tag");
    }

    // notification ids cycle through the range 201400..201429
    private static int nextNotifyId(Context context) {
        // Worked example: if the stored value is 201429, it is below 201430, so 201429 is returned
        // and 201430 is stored. On the next call 201430 fails the test, so 201400 is returned and
        // 201401 is stored. A missing setting starts at 201400.
        int id = 201400;
        int stored = MainApplication.getIntSetting(context, "Key_NotifyID", 201400);
        if (stored < 201430) {
            id = stored;
        }
        MainApplication.putIntSetting(context, "Key_NotifyID", id + 1);
        return id;
    }

    /**
     * Posts the notification under runningNotifyId, so each call replaces the previous one.
     * FLAG_NO_CLEAR keeps it from being removed by a clear-all. The MAIN/LAUNCHER intent with
     * RESET_TASK_IF_NEEDED behaves like a launcher tap on MainActivity.
     */
    public static void showRunningNotification(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(
                R.drawable.icon,
                ResourceUtil.getString(context, R.string.app_name) + "正在运行",
                System.currentTimeMillis());
        notification.flags |= Notification.FLAG_NO_CLEAR;
        Intent launchIntent = new Intent("android.intent.action.MAIN");
        launchIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY);
        launchIntent.addCategory("android.intent.category.LAUNCHER");
        launchIntent.setClass(context, MainActivity.class);
        // Request code 0 with FLAG_UPDATE_CURRENT means the notifications here that use it share
        // one PendingIntent slot per target intent. Posting a new one updates the extras of the
        // ones already shown.
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews contentView = new RemoteViews(
                context.getPackageName(), R.layout.notification_view_union);
        // The custom layout is attached without setting any of its text, so it shows whatever the
        // layout itself defines.
        notification.contentView = contentView;
        notification.contentIntent = pendingIntent;
        manager.notify(runningNotifyId, notification);
    }

    /**
     * Parses a batch in which items are separated by '!' and each item's fields by '^', in the
     * order type, title, body, link. The limit -1 keeps trailing empty fields, so "0^Hi^^" still
     * yields the four segments "0", "Hi", "" and "".
     */
    public static void showRecommendNotifications(Context context, String text) {
        String[] items = text.split("\\!", -1);
        List<NotifySettings> settings = new ArrayList<NotifySettings>();
        for (int i = 0; i < items.length; i++) {
            String[] segs = items[i].split("\\^", -1);
            // A malformed item, or one with both title and body empty, ends the whole method
            // rather than skipping that item. Later items are not shown, and the closing sound is
            // not played even for items already posted.
            if (segs.length < 4) {
                return;
            }
            String title = segs[1];
            String body = segs[2];
            if (title.equals("") && body.equals("")) {
                return;
            }
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification notification = new Notification(
                    R.drawable.icon,
                    ResourceUtil.getString(context, R.string.app_name) + "新推荐",
                    System.currentTimeMillis());
            notification.flags = Notification.FLAG_AUTO_CANCEL;
            Intent intent = null;
            // Type "2" with a non-empty link opens the link with ACTION_VIEW, and type "1" asks
            // AppUtils for the launch intent of a fixed package. Any other type, a "2" without a
            // link, or a null launch intent falls through to the main-activity intent below.
            if (segs[0].equals("2") && !segs[3].equals("")) {
                intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(segs[3]));
            } else if (segs[0].equals("1")) {
                intent = AppUtils.getLaunchIntent(context, "com.chinaway.android.lottery");
            }
            if (segs[0].equals("0") || intent == null) {
                intent = new Intent(context, ScoreApplication.getInstance().mainActivityClass);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_view_union);
            // An empty title or body hides its view with GONE so the other line takes the space.
            // The check above ensures at least one of the two is shown.
            if (segs[1].equals("")) {
                contentView.setViewVisibility(R.id.title, View.GONE);
            } else {
                contentView.setViewVisibility(R.id.title, View.VISIBLE);
                contentView.setTextViewText(R.id.title, segs[1]);
            }
            if (segs[2].equals("")) {
                contentView.setViewVisibility(R.id.message, View.GONE);
            } else {
                contentView.setViewVisibility(R.id.message, View.VISIBLE);
                contentView.setTextViewText(R.id.message, segs[2]);
            }
            notification.contentView = contentView;
            notification.contentIntent = pendingIntent;
            // Each item gets its own id from the cycling counter, so up to 30 stay visible before
            // an older id is reused and its notification replaced.
            manager.notify(nextNotifyId(context), notification);
            // Each item adds identical settings, and only the last entry is used after the loop,
            // so a batch of any size calls playSoundAndVibrate once.
            settings.add(new NotifySettings(true, false, false, false, false));
        }
        if (settings.size() > 0) {
            NotifySettings lastSetting = settings.get(settings.size() - 1);
            AppUtils.playSoundAndVibrate(context, lastSetting);
        }
    }

    /**
     * Renders a match event into the notification_update_item_bp layout. evt.kind selects the
     * content: 3 shows minutes derived from evt.matchId, 1 replaces the scores with the
     * secondLeft/secondRight counters, and anything else shows firstLeft/firstRight. The text
     * views are filled exactly as assigned below, e.g. su_league_name from evt.stageName.
     */
    public static void showScoreUpdateBp(Context context, MatchEvent2 evt) {
        if (evt == null) {
            return;
        }
        LogUtil.log(evt.describe());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(
                R.drawable.icon,
                ResourceUtil.getString(context, R.string.app_name) + "新消息",
                System.currentTimeMillis());
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        Intent intent = new Intent(context, MainApplication.acquireWakeLock().mainActivityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.notification_update_item_bp);
        contentView.setTextViewText(R.id.su_league_name, evt.stageName);
        contentView.setTextViewText(R.id.su_start_time, evt.leagueName);
        contentView.setTextViewText(R.id.su_hometeam_name, evt.homeName);
        contentView.setTextViewText(R.id.su_awayteam_name, evt.awayName);
        // For kind 3, evt.matchId is passed as the status code to both Zq_Match.formatMinutes and
        // getScoreTextColor. Other kinds show evt.matchTime in black.
        if (evt.kind == 3) {
            contentView.setTextViewText(R.id.su_match_minutes,
                    Zq_Match.formatMinutes(evt.matchId));
            contentView.setTextColor(R.id.su_match_minutes,
                    getScoreTextColor(evt.matchId));
        } else {
            contentView.setTextViewText(R.id.su_match_minutes, evt.matchTime);
            contentView.setTextColor(R.id.su_match_minutes, AppUtils.getColorInt("black"));
        }
        if (evt.kind == 1) {
            contentView.setViewVisibility(R.id.su_home_score, View.GONE);
            contentView.setViewVisibility(R.id.su_away_score, View.GONE);
            // INVISIBLE rather than GONE keeps the view's space when a counter is not above 0, so
            // the team names don't shift. For example, secondLeft "2" and secondRight "0" show
            // only the home badge.
            contentView.setViewVisibility(R.id.home_red,
                    AppUtils.parseIntSafe(evt.secondLeft) > 0 ? View.VISIBLE
                            : View.INVISIBLE);
            contentView.setViewVisibility(R.id.away_red,
                    AppUtils.parseIntSafe(evt.secondRight) > 0 ? View.VISIBLE
                            : View.INVISIBLE);
            contentView.setTextViewText(R.id.home_red, evt.secondLeft);
            contentView.setTextViewText(R.id.away_red, evt.secondRight);
        } else {
            contentView.setViewVisibility(R.id.su_home_score, View.VISIBLE);
            contentView.setViewVisibility(R.id.su_away_score, View.VISIBLE);
            contentView.setViewVisibility(R.id.home_red, View.GONE);
            contentView.setViewVisibility(R.id.away_red, View.GONE);
            contentView.setTextViewText(R.id.su_home_score, evt.firstLeft);
            contentView.setTextViewText(R.id.su_away_score, evt.firstRight);
            // Only kind 0 recolours the scores: variant 1 marks the home score red and variant 2
            // the away score. Other variants keep the layout's own colours.
            if (evt.kind == 0) {
                if (evt.variant == 1) {
                    contentView.setTextColor(R.id.su_home_score, AppUtils.getColorInt("red"));
                    contentView.setTextColor(R.id.su_away_score, AppUtils.getColorInt("black"));
                } else if (evt.variant == 2) {
                    contentView.setTextColor(R.id.su_home_score, AppUtils.getColorInt("black"));
                    contentView.setTextColor(R.id.su_away_score, AppUtils.getColorInt("red"));
                }
            }
        }
        notification.contentView = contentView;
        notification.contentIntent = pendingIntent;
        // The cycling id lets several event notifications coexist, up to the 30-id wrap.
        manager.notify(nextNotifyId(context), notification);
    }

    /**
     * Follows the same steps as showScoreUpdateBp but uses the notification_update_item layout. A
     * change to the field mapping or the colour rules has to be made in both methods to keep the
     * two layouts consistent.
     */
    public static void showScoreUpdate(Context context, MatchEvent2 evt) {
        if (evt == null) {
            return;
        }
        LogUtil.log(evt.describe());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(
                R.drawable.icon,
                ResourceUtil.getString(context, R.string.app_name) + "新消息",
                System.currentTimeMillis());
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        Intent intent = new Intent(context, MainApplication.acquireWakeLock().mainActivityClass);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.notification_update_item);
        contentView.setTextViewText(R.id.su_league_name, evt.stageName);
        contentView.setTextViewText(R.id.su_start_time, evt.leagueName);
        contentView.setTextViewText(R.id.su_hometeam_name, evt.homeName);
        contentView.setTextViewText(R.id.su_awayteam_name, evt.awayName);
        if (evt.kind == 3) {
            contentView.setTextViewText(R.id.su_match_minutes,
                    Zq_Match.formatMinutes(evt.matchId));
            contentView.setTextColor(R.id.su_match_minutes,
                    getScoreTextColor(evt.matchId));
        } else {
            contentView.setTextViewText(R.id.su_match_minutes, evt.matchTime);
            contentView.setTextColor(R.id.su_match_minutes, AppUtils.getColorInt("black"));
        }
        if (evt.kind == 1) {
            contentView.setViewVisibility(R.id.su_home_score, View.GONE);
            contentView.setViewVisibility(R.id.su_away_score, View.GONE);
            contentView.setViewVisibility(R.id.home_red,
                    AppUtils.parseIntSafe(evt.secondLeft) > 0 ? View.VISIBLE
                            : View.INVISIBLE);
            contentView.setViewVisibility(R.id.away_red,
                    AppUtils.parseIntSafe(evt.secondRight) > 0 ? View.VISIBLE
                            : View.INVISIBLE);
            contentView.setTextViewText(R.id.home_red, evt.secondLeft);
            contentView.setTextViewText(R.id.away_red, evt.secondRight);
        } else {
            contentView.setViewVisibility(R.id.su_home_score, View.VISIBLE);
            contentView.setViewVisibility(R.id.su_away_score, View.VISIBLE);
            contentView.setViewVisibility(R.id.home_red, View.GONE);
            contentView.setViewVisibility(R.id.away_red, View.GONE);
            contentView.setTextViewText(R.id.su_home_score, evt.firstLeft);
            contentView.setTextViewText(R.id.su_away_score, evt.firstRight);
            if (evt.kind == 0) {
                if (evt.variant == 1) {
                    contentView.setTextColor(R.id.su_home_score, AppUtils.getColorInt("red"));
                    contentView.setTextColor(R.id.su_away_score, AppUtils.getColorInt("black"));
                } else if (evt.variant == 2) {
                    contentView.setTextColor(R.id.su_home_score, AppUtils.getColorInt("black"));
                    contentView.setTextColor(R.id.su_away_score, AppUtils.getColorInt("red"));
                }
            }
        }
        notification.contentView = contentView;
        notification.contentIntent = pendingIntent;
        manager.notify(nextNotifyId(context), notification);
    }

    /**
     * Fills the basketball layout from the same MatchEvent2 type. Here evt.leagueName is formatted
     * with "MM-dd" for the start-time view, and the status text comes from
     * MatchItem.formatStatus(sortOrder, matchId). Unlike the two score methods, it targets
     * MainActivity directly.
     */
    public static void showBasketballUpdate(Context context, MatchEvent2 evt) {
        if (evt == null) {
            return;
        }
        LogUtil.log(evt.describe());
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new Notification(
                R.drawable.icon,
                ResourceUtil.getString(context, R.string.app_name) + "新消息",
                System.currentTimeMillis());
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews contentView = new RemoteViews(context.getPackageName(),
                R.layout.bb_notification_update_item);
        contentView.setImageViewResource(R.id.su_type_image, R.drawable.icon);
        contentView.setTextViewText(R.id.su_league_name, evt.stageName);
        contentView.setTextViewText(R.id.su_start_time,
                AppUtils.formatDate(evt.leagueName, "MM-dd"));
        contentView.setTextViewText(R.id.su_hometeam_name, evt.homeName);
        contentView.setTextViewText(R.id.su_awayteam_name, evt.awayName);
        contentView.setTextViewText(R.id.su_status,
                MatchItem.formatStatus(evt.sortOrder, evt.matchId));
        // A matchId of -1 colours the status red; any other value uses the "middle" colour.
        if (evt.matchId == -1) {
            contentView.setTextColor(R.id.su_status, AppUtils.getColorInt("red"));
        } else {
            contentView.setTextColor(R.id.su_status, AppUtils.getColorInt("middle"));
        }
        // A null or whitespace-only remark hides its line with GONE instead of showing blank
        // space.
        if (evt.remark != null && !evt.remark.trim().equals("")) {
            contentView.setViewVisibility(R.id.su_lefttime, View.VISIBLE);
            contentView.setTextViewText(R.id.su_lefttime, evt.remark);
        } else {
            contentView.setViewVisibility(R.id.su_lefttime, View.GONE);
        }
        contentView.setTextViewText(R.id.su_home_score, evt.firstLeft);
        contentView.setTextViewText(R.id.su_away_score, evt.firstRight);
        notification.contentView = contentView;
        notification.contentIntent = pendingIntent;
        manager.notify(nextNotifyId(context), notification);
    }

    /**
     * Expects at least five fields: index 1 is the user id passed as "uid" to OtherUserActivity,
     * index 3 the title and index 4 the message. A shorter array throws
     * ArrayIndexOutOfBoundsException.
     */
    public static void showUserNotification(Context context, String[] fields) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, OtherUserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Bundle arg = new Bundle();
        arg.putString("uid", fields[1]);
        intent.putExtras(arg);
        // The notification id doubles as the request code, giving each notification its own
        // PendingIntent. Under FLAG_UPDATE_CURRENT, a later push for another user then doesn't
        // overwrite the "uid" extra of an earlier one until the id counter wraps.
        int notifyId = nextNotifyId(context);
        PendingIntent pendingIntent = PendingIntent.getActivity(
                context, notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        RemoteViews view = new RemoteViews(context.getPackageName(),
                R.layout.notification_view_tj);
        view.setImageViewResource(R.id.icon, R.drawable.icon);
        view.setTextViewText(R.id.title, fields[3]);
        view.setTextViewText(R.id.message, fields[4]);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.icon)
                .setAutoCancel(true)
                .setContentTitle(fields[3])
                .setContentText(fields[4])
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setContent(view)
                .setTicker(ResourceUtil.getString(context, R.string.app_name));
        // Stores the parsed user id in a static field on ScoreApplication before posting, so it
        // reflects the most recent user notification.
        ScoreApplication.notifyUserId = AppUtils.parseIntSafe(fields[1]);
        manager.notify(notifyId, builder.build());
        NotifySettings setting = new NotifySettings(true, false, false, false, false);
        AppUtils.playSoundAndVibrate(context, setting);
    }

    // both decrypted values must match, otherwise the license is marked invalid
    public static String checkLicenseKey() {
        // The first value is decrypted with a key written in the code, and that result then serves
        // as the key for decrypting the second.
        String pass1 = AppUtils.desDecryptFromString(
                "fzqORHj2x8PEjQoKVw7vY86lIkFKLSCHfIZ2UIpneMfM/bUtaxoqZCfY9+egp3iJBJUfJyeFbmM=",
                "DECRYPT_KEY_PLACEHOLDER");
        String pass2 = AppUtils.desDecryptFromString(
                "VWRT13cSlfogdwtjIR7wfLeKHI8mz6nz9NuDWDcrwnkUSKcnt2mLlZotf66PZwzND1a0IxAIXLw=",
                pass1);
        // An empty result from either step, or a mismatch between them, clears
        // MainApplication.licenseValid. Nothing in this method sets it back to true.
        if (pass1.equals("") || pass2.equals("") || !pass1.equals(pass2)) {
            MainApplication.licenseValid = false;
        }
        // pass2 is returned whether or not the check passed.
        return pass2;
    }

    /**
     * Maps a status code to a text colour. -14 and 2 get rgb(66,149,223) in both themes. -13, 1, 3
     * and 4 get #154000 at night or text_remarkable13 by day. -12, -11, -10 and -1 get #880000 at
     * night or text_remarkable5. Any other code, including 0, uses text_secondary. Night mode is
     * read on each call.
     */
    public static int getScoreTextColor(int status) {
        int color = 0;
        switch (status) {
            case -14:
            case 2:
                color = Color.argb(255, 66, 149, 223);
                break;
            case -13:
                if (ThemeUtils.isNightMode()) {
                    color = Color.parseColor("#154000");
                } else {
                    color = MainApplication.getAppContext().getResources().getColor(R.color.text_remarkable13);
                }
                break;
            case -12:
            case -11:
            case -10:
            case -1:
                if (ThemeUtils.isNightMode()) {
                    color = Color.parseColor("#880000");
                } else {
                    color = MainApplication.getAppContext().getResources().getColor(R.color.text_remarkable5);
                }
                break;
            case 1:
            case 3:
            case 4:
                if (ThemeUtils.isNightMode()) {
                    color = Color.parseColor("#154000");
                } else {
                    color = MainApplication.getAppContext().getResources().getColor(R.color.text_remarkable13);
                }
                break;
            default:
                color = MainApplication.getAppContext().getResources().getColor(R.color.text_secondary);
                break;
        }
        return color;
    }

    /**
     * Groups -14, -13, -12, -11, -10 and -1 together: #aa0000 at night, text_remarkable5 by day. 1
     * and 3 use text_remarkable1, 2 uses text_remarkable7, and 4, 0 and unknown codes fall back to
     * text_fourth. Only the first group depends on night mode.
     */
    public static int getStatusColor(int status) {
        int color;
        switch (status) {
            case -13:
            case -14:
            case -12:
            case -11:
            case -10:
            case -1:
                if (ThemeUtils.isNightMode()) {
                    color = Color.parseColor("#aa0000");
                } else {
                    color = MainApplication.getAppContext().getResources().getColor(R.color.text_remarkable5);
                }
                break;
            case 1:
            case 3:
                color = MainApplication.getAppContext().getResources().getColor(R.color.text_remarkable1);
                break;
            case 2:
                color = MainApplication.getAppContext().getResources().getColor(R.color.text_remarkable7);
                break;
            default:
                color = MainApplication.getAppContext().getResources().getColor(R.color.text_fourth);
                break;
        }
        return color;
    }

    /**
     * -14, -12, -11, -10 and -1 switch on night mode. -13 and 2 share text_remarkable7. 1, 3 and 4
     * use text_remarkable5 in both themes, and any other code gets text_fourth.
     */
    public static int getLiveStatusColor(int status) {
        int color;
        switch (status) {
            case -12:
            case -11:
            case -10:
            case -14:
            case -1:
                if (ThemeUtils.isNightMode()) {
                    color = Color.parseColor("#aa0000");
                } else {
                    color = MainApplication.getAppContext().getResources().getColor(R.color.text_remarkable5);
                }
                break;
            case -13:
            case 2:
                color = MainApplication.getAppContext().getResources().getColor(R.color.text_remarkable7);
                break;
            case 1:
            case 3:
            case 4:
                color = MainApplication.getAppContext().getResources().getColor(R.color.text_remarkable5);
                break;
            default:
                color = MainApplication.getAppContext().getResources().getColor(R.color.text_fourth);
                break;
        }
        return color;
    }

    /**
     * Uses the same grouping as getLiveStatusColor, except that 1, 3 and 4 use text_remarkable1.
     */
    public static int getResultStatusColor(int status) {
        int color;
        switch (status) {
            case -14:
            case -12:
            case -11:
            case -10:
            case -1:
                if (ThemeUtils.isNightMode()) {
                    color = Color.parseColor("#aa0000");
                } else {
                    color = MainApplication.getAppContext().getResources().getColor(R.color.text_remarkable5);
                }
                break;
            case -13:
            case 2:
                color = MainApplication.getAppContext().getResources().getColor(R.color.text_remarkable7);
                break;
            case 1:
            case 3:
            case 4:
                color = MainApplication.getAppContext().getResources().getColor(R.color.text_remarkable1);
                break;
            default:
                color = MainApplication.getAppContext().getResources().getColor(R.color.text_fourth);
                break;
        }
        return color;
    }

    /**
     * Status 1 and 3 share the status_jxz string; every other code goes through
     * getStatusLabelDefault.
     */
    public static String getStatusLabel(int status, String matchtime) {
        String value;
        switch (status) {
            case 1:
            case 3:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_jxz);
                break;
            default:
                value = getStatusLabelDefault(status);
                break;
        }
        return value;
    }

    public static String getStatusShortText(int status) {
        return getStatusShortLabel(status);
    }

    /**
     * For 1 and 3 the label is the running minute from getMinuteText. Other codes get the fixed
     * label, so half time (2) shows its status string here rather than the text
     * getMinuteTextWithHalf returns.
     */
    public static String getLiveMinuteLabel(int status, String matchtime) {
        String value;
        switch (status) {
            case 1:
            case 3:
                value = getMinuteText(status, matchtime);
                break;
            default:
                value = getStatusLabelDefault(status);
                break;
        }
        return value;
    }

    /**
     * Derives the displayed match minute from the parsed kick-off time, the current clock and
     * ThemeUtils.getTimeOffset(). Only statuses 1 and 3 produce a minute; anything else gives "".
     */
    public static String getMinuteText(int status, String matchtime) {
        String value = "";
        try {
            Date dt = parseMatchTime(matchtime);
            Date now = new Date(System.currentTimeMillis());
            long offset = 0L;
            switch (status) {
                case 1:
                    if (matchtime.equals("")) {
                        value = "";
                    } else {
                        // Worked example: 1250 seconds elapsed gives 1250/60 = 20, shown as "20'".
                        // Over 2700 seconds the text caps at "45+", and under 60 seconds it shows
                        // "1'". A kick-off still in the future gives a negative offset; -30 also
                        // shows "1'" because integer division rounds toward zero.
                        offset = now.getTime() / 1000L - dt.getTime() / 1000L + ThemeUtils.getTimeOffset();
                        if (offset > 2700L) {
                            value = "45+";
                        } else if (offset / 60L == 0L) {
                            value = "1'";
                        } else {
                            value = String.valueOf(offset / 60L).concat("'");
                        }
                    }
                    break;
                case 3:
                    now.getTime();
                    dt.getTime();
                    ThemeUtils.getTimeOffset();
                    offset = now.getTime() / 1000L - dt.getTime() / 1000L + ThemeUtils.getTimeOffset();
                    // Adding 2700 seconds makes the count start at 45. Worked example: 600 seconds
                    // elapsed gives 3300/60 = 55, shown as "55'". Minute 45 itself is shown as
                    // "46'", and more than 5400 seconds becomes "90+".
                    offset += 2700L;
                    if (offset > 5400L) {
                        value = "90+";
                    } else if (offset / 60L == 45L) {
                        value = "46'";
                    } else {
                        value = String.valueOf(offset / 60L).concat("'");
                    }
                    break;
                default:
                    value = "";
                    break;
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Uses the same minute logic as getMinuteText. In addition, status 2 returns a half-time label
     * whose character form follows the language code: code 1 selects the traditional form.
     */
    public static String getMinuteTextWithHalf(int status, String matchtime) {
        String value = "";
        try {
            Date dt = parseMatchTime(matchtime);
            Date now = new Date(System.currentTimeMillis());
            long offset = 0L;
            switch (status) {
                case 1:
                    if (matchtime.equals("")) {
                        value = "";
                    } else {
                        offset = now.getTime() / 1000L - dt.getTime() / 1000L + ThemeUtils.getTimeOffset();
                        if (offset > 2700L) {
                            value = "45+";
                        } else if (offset / 60L == 0L) {
                            value = "1'";
                        } else {
                            value = String.valueOf(offset / 60L).concat("'");
                        }
                    }
                    break;
                case 2:
                    if (ThemeUtils.getLanguage().getCode() == 1) {
                        value = "中場";
                    } else {
                        value = "中场";
                    }
                    break;
                case 3:
                    now.getTime();
                    dt.getTime();
                    ThemeUtils.getTimeOffset();
                    offset = now.getTime() / 1000L - dt.getTime() / 1000L + ThemeUtils.getTimeOffset();
                    offset += 2700L;
                    if (offset > 5400L) {
                        value = "90+";
                    } else if (offset / 60L == 45L) {
                        value = "46'";
                    } else {
                        value = String.valueOf(offset / 60L).concat("'");
                    }
                    break;
                default:
                    value = "";
                    break;
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Expects a 14-digit year-to-second timestamp. The minute methods use the result without
     * checking it, and their catch blocks absorb any failure.
     */
    private static Date parseMatchTime(String time) {
        return StringUtils.parseDate(time, "yyyyMMddHHmmss");
    }

    /**
     * Returns one string resource for each code -14, -13, -12, -11, -10, -1 and 1 to 4. Both 0 and
     * any unlisted code give status_wk.
     */
    public static String getStatusLabelDefault(int status) {
        String value;
        switch (status) {
            case -14:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_tc);
                break;
            case -13:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_zd);
                break;
            case -12:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_yz);
                break;
            case -11:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_dd);
                break;
            case -10:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_qx);
                break;
            case -1:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_wc);
                break;
            case 1:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_sbc);
                break;
            case 2:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_zc);
                break;
            case 3:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_xbc);
                break;
            case 4:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_j);
                break;
            case 0:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_wk);
                break;
            default:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_wk);
                break;
        }
        return value;
    }

    /**
     * Handles the same codes as getStatusLabelDefault. However, -1, 0, 1, 2, 3 and unlisted codes
     * return single characters written in the code, so those don't follow the string resources.
     */
    public static String getStatusShortLabel(int status) {
        String value;
        switch (status) {
            case -14:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_tc);
                break;
            case -13:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_zd);
                break;
            case -12:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_yz);
                break;
            case -11:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_dd);
                break;
            case -10:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_qx);
                break;
            case -1:
                value = "完";
                break;
            case 1:
                value = "上";
                break;
            case 2:
                value = "中";
                break;
            case 3:
                value = "下";
                break;
            case 4:
                value = ResourceUtil.getString(ScoreApplication.getAppContext(), R.string.status_j);
                break;
            case 0:
                value = "未";
                break;
            default:
                value = "未";
                break;
        }
        return value;
    }

    /**
     * Copies each field declared by cls, static ones included, from source to dest, then repeats
     * for each superclass up to but not including Object. Both objects must be instances of cls,
     * or Field.get/set fails.
     */
    public static void copyFields(Object dest, Object source, Class<?> cls) {
        if (dest == null || source == null) {
            throw new RuntimeException("源对象和目标对象不能为null");
        }
        try {
            Field[] fields = cls.getDeclaredFields();
            for (int i = 0; i < fields.length; i++) {
                Field f = fields[i];
                f.setAccessible(true);
                f.set(dest, f.get(source));
            }
        } catch (Exception e) {
            throw new RuntimeException("复制失败");
        }
        if (cls.getSuperclass() != Object.class) {
            copyFields(dest, source, cls.getSuperclass());
        }
    }

    /**
     * Passes score as the displayed value and realScore as the comparison baseline, with no HTML
     * conversion.
     */
    public static void setScoreText(Context ctx, TextView view, String score,
                                    String realScore, boolean isRunning) {
        setScoreTextWithFlag(ctx, view, score, realScore, isRunning, false);
    }

    /**
     * Colours the displayed value by comparing it with expected: a result above 0 gives
     * text_remarkable1, below 0 text_remarkable5, and 0 text_primary. When isRunning is true the
     * comparison uses compareAbsValues, otherwise compareNumbers; both take expected first.
     */
    public static void setScoreTextWithFlag(Context ctx, TextView view, String real,
                                            String expected, boolean isRunning, boolean toConvert) {
        int result = 0;
        if (isRunning) {
            result = AppUtils.compareAbsValues(expected, real);
        } else {
            result = AppUtils.compareNumbers(expected, real);
        }
        int c1 = ctx.getResources().getColor(R.color.text_primary);
        int c2 = ctx.getResources().getColor(R.color.text_remarkable1);
        int c3 = ctx.getResources().getColor(R.color.text_remarkable5);
        int value = c1;
        if (result > 0) {
            value = c2;
        } else if (result < 0) {
            value = c3;
        }
        // With toConvert set, the value goes through NumberFormatter and is rendered as HTML, so
        // markup in the formatter's output takes effect.
        if (toConvert) {
            view.setText(Html.fromHtml(NumberFormatter.formatNumber(real)));
        } else {
            view.setText(real);
        }
        view.setTextColor(value);
    }

    /**
     * Applies the same rules as setScoreTextWithFlag but reads the colours from the application
     * context, so callers need no Context.
     */
    public static void setScoreTextView(TextView view, String real, String expected, boolean isRunning, boolean toConvert) {
        int result = 0;
        if (isRunning) {
            result = AppUtils.compareAbsValues(expected, real);
        } else {
            result = AppUtils.compareNumbers(expected, real);
        }
        int c1 = MainApplication.getAppContext().getResources().getColor(R.color.text_primary);
        int c2 = MainApplication.getAppContext().getResources().getColor(R.color.text_remarkable1);
        int c3 = MainApplication.getAppContext().getResources().getColor(R.color.text_remarkable5);
        int value = c1;
        if (result > 0) {
            value = c2;
        } else if (result < 0) {
            value = c3;
        }
        if (toConvert) {
            view.setText(Html.fromHtml(NumberFormatter.formatNumber(real)));
        } else {
            view.setText(real);
        }
        view.setTextColor(value);
    }

    public static void setScoreTextSimple(TextView view, String real, String expected, boolean isRunning) {
        setScoreTextView(view, real, expected, isRunning, false);
    }

    /**
     * Odds of 1.0 or more are drawn in text_remarkable5 and lower values in text_primary. For
     * example, "0.95" stays primary and "1.02" is highlighted. The view shows the original string
     * unchanged.
     */
    public static void setOddsText(TextView view, String real) {
        double odds = AppUtils.parseDoubleSafe(real);
        int c1 = MainApplication.getAppContext().getResources().getColor(R.color.text_primary);
        int c2 = MainApplication.getAppContext().getResources().getColor(R.color.text_remarkable5);
        int value = c1;
        if (odds >= 1.0d) {
            value = c2;
        }
        view.setText(real);
        view.setTextColor(value);
    }

    /**
     * Maps a colour name or resource-style name to a fixed hex string; unknown names give #333333.
     * Because equals is called on the literals, a null argument also gives the default.
     */
    public static String getColorHex(String color) {
        String value = "#333333";
        if ("text_remarkable1".equals(color) || "green".equals(color)) {
            value = "#1CAC3F";
        } else if ("text_remarkable4".equals(color)) {
            value = "#ff6600";
        } else if ("text_remarkable5".equals(color) || "red".equals(color)) {
            value = "#FF3333";
        } else if ("text_remarkable7".equals(color) || "blue".equals(color)) {
            value = "#3399FF";
        }
        return value;
    }

    /**
     * Builds a font tag for Html.fromHtml; for example, ("red", "2") gives <font
     * color="#FF3333">2</font>. value is inserted as is.
     */
    public static String wrapColorFont(String color, String value) {
        String result = "<font color=\"" + getColorHex(color) + "\">" + value + "</font>";
        return result;
    }

    /**
     * Returns true for -13, -1 and 1 to 4. 0 and the other negative codes, -14, -12, -11 and -10,
     * return false.
     */
    public static boolean isMatchStarted(int status) {
        boolean result = false;
        switch (status) {
            case -13:
            case -1:
            case 1:
            case 2:
            case 3:
            case 4:
                result = true;
                break;
            default:
                break;
        }
        return result;
    }

    /**
     * Null, blank, decimal or out-of-int-range input makes parseInt throw, which yields false. For
     * example, "12" gives true and "12.0" gives false.
     */
    public static boolean isInteger(String value) {
        boolean result = false;
        try {
            Integer.parseInt(value);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * Decodes in two passes. The first reads only the bounds to pick a power-of-two sample size;
     * the second decodes the subsampled pixels. The result is then scaled to exactly width by
     * height, without keeping the aspect ratio.
     */
    public static Bitmap decodeScaledBitmap(Resources r, int resId,
                                            int width, int height) {
        BitmapFactory.Options option = new BitmapFactory.Options();
        option.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(r, resId, option);
        option.inSampleSize = calculateSampleSize(option, width, height);
        option.inJustDecodeBounds = false;
        Bitmap raw = BitmapFactory.decodeResource(r, resId, option);
        return scaleBitmap(raw, width, height, option.inSampleSize);
    }

    private static int calculateSampleSize(BitmapFactory.Options option,
                                           int width, int height) {
        int oh = option.outHeight, ow = option.outWidth;
        int power = 1;
        if (oh > height || ow > width) {
            int hh = oh / 2, hw = ow / 2;
            // Worked example: a 2000x1000 source with target 200x100 gives halves of 1000 and 500.
            // The power grows 1→2→4→8 while both halves divided by it stay above target, then
            // stops at 8 because 500/16 = 31 is not above 100. Decoding yields about 250x125
            // before the final scale.
            while ((hh / power) > height && (hw / power) > width) {
                power *= 2;
            }
        }
        return power;
    }

    /**
     * createScaledBitmap can return the source itself when the size already matches. The raw
     * bitmap is recycled only when a new one was made, so the returned bitmap stays usable.
     */
    private static Bitmap scaleBitmap(Bitmap rawBitmap, int width, int height, int sampleSize) {
        Bitmap value = Bitmap.createScaledBitmap(rawBitmap, width, height, false);
        if (rawBitmap != value) {
            rawBitmap.recycle();
        }
        return value;
    }

    /**
     * Only TextViews are recoloured. Types 0, 1 and 2 map to three colour resources; any other
     * type leaves the colour unchanged.
     */
    public static void setTextColorByType(View view, int type) {
        if (view instanceof TextView) {
            switch (type) {
                case 0:
                    ((TextView) view).setTextColor(MainApplication.acquireWakeLock().getResources().getColor(R.color.txt_recom_c));
                    break;
                case 1:
                    ((TextView) view).setTextColor(MainApplication.acquireWakeLock().getResources().getColor(R.color.text_remarkable12));
                    break;
                case 2:
                    ((TextView) view).setTextColor(MainApplication.acquireWakeLock().getResources().getColor(R.color.text_remarkable5));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns true on the very first check, because is_init_version defaults to true, or when
     * force is set and the installed version code exceeds the stored one. Either case stores the
     * current code and clears the init flag. If the package lookup fails, the version code stays
     * at 1.
     */
    public static boolean checkVersionUpdate(boolean force) {
        boolean first = true;
        int versionCode = 1;
        try {
            versionCode = MainApplication.acquireWakeLock().getPackageManager().getPackageInfo(MainApplication.acquireWakeLock().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        int lastVersion = MainApplication.getIntSetting(MainApplication.acquireWakeLock(), "last_version_code", 1);
        boolean initVersion = MainApplication.getBooleanSetting(MainApplication.acquireWakeLock(), "is_init_version", Boolean.valueOf(true));
        // Worked example: with 5 stored and 6 installed, a call with force false returns false and
        // stores nothing. A later call with force true returns true and stores 6, after which the
        // same call returns false.
        if ((versionCode > lastVersion && force) || initVersion) {
            MainApplication.putIntSetting(MainApplication.acquireWakeLock(), "last_version_code", versionCode);
            MainApplication.putBooleanSetting(MainApplication.acquireWakeLock(), "is_init_version", false);
        } else {
            first = false;
        }
        return first;
    }

    /**
     * Counts punctuation and full-width blocks as well as ideographs, so a full-width comma or a
     * general punctuation mark such as an em dash matches.
     */
    private static boolean isCjkChar(char ch) {
        Character.UnicodeBlock block = Character.UnicodeBlock.of(ch);
        return (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_COMPATIBILITY_IDEOGRAPHS
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A
                || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_B
                || block == Character.UnicodeBlock.CJK_SYMBOLS_AND_PUNCTUATION
                || block == Character.UnicodeBlock.HALFWIDTH_AND_FULLWIDTH_FORMS
                || block == Character.UnicodeBlock.GENERAL_PUNCTUATION);
    }

    /**
     * Stops at the first match. An empty string gives false, and null throws NullPointerException
     * at toCharArray.
     */
    public static boolean containsCjk(String s) {
        boolean value = false;
        for (char ch : s.toCharArray()) {
            if (isCjkChar(ch)) {
                value = true;
                break;
            }
        }
        return value;
    }

    /**
     * Returns 1 when second is numerically larger, -1 when first is larger, and 0 when they are
     * equal, identical as strings, or either is empty. For example, ("2.5", "3") gives 1 and ("3",
     * "3.0") gives 0.
     */
    public static int compareNumeric(String first, String second) {
        int value = 0;
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)
                || first.equals(second)) {
            return value;
        }
        double a = AppUtils.parseDoubleSafe(first);
        double b = AppUtils.parseDoubleSafe(second);
        if (a == b) {
            return value;
        } else if (b > a) {
            return 1;
        } else {
            return -1;
        }
    }

    /**
     * Strips trailing zeros, then formats the number. Null or empty input, and any exception, give
     * "".
     */
    public static String getConvertedText(String original) {
        String val = "";
        try {
            val = TextUtils.isEmpty(original) ? ""
                    : NumberFormatter.formatNumber(AppUtils
                    .stripTrailingZeros(original));
        } catch (Exception e) {
        }
        return val;
    }

    /**
     * Turns a numeric handicap into a label from a 41-entry table covering 0 to 10 in quarter
     * steps. The table form follows ThemeUtils.isTraditional(); the two tables differ only in one
     * entry.
     */
    public static String formatHandicap(String handicapValue) {
        String result = "";
        if (handicapValue == null || handicapValue.length() == 0) {
            result = "";
        } else {
            String[] s_hc = new String[]{"平手", "平/半", "半球", "半/一", "一球",
                    "1/1.5", "球半", "1.5/2", "两球", "2/2.5", "2.5", "2.5/3", "三球",
                    "3/3.5", "3.5", "3.5/4", "四球", "4/4.5", "4.5", "4.5/5", "五球",
                    "5/5.5", "5.5", "5.5/6", "六球", "6/6.5", "6.5", "6.5/7", "七球",
                    "7/7.5", "7.5", "7.5/8", "八球", "8/8.5", "8.5", "8.5/9", "九球",
                    "9/9.5", "9.5", "9.5/10", "十球"};
            String[] t_hc = new String[]{"平手", "平/半", "半球", "半/一", "一球",
                    "1/1.5", "球半", "1.5/2", "兩球", "2/2.5", "2.5", "2.5/3", "三球",
                    "3/3.5", "3.5", "3.5/4", "四球", "4/4.5", "4.5", "4.5/5", "五球",
                    "5/5.5", "5.5", "5.5/6", "六球", "6/6.5", "6.5", "6.5/7", "七球",
                    "7/7.5", "7.5", "7.5/8", "八球", "8/8.5", "8.5", "8.5/9", "九球",
                    "9/9.5", "9.5", "9.5/10", "十球"};
            result = "";
            // Only null and empty input are handled above; a non-numeric string throws
            // NumberFormatException to the caller.
            double handicap = Double.parseDouble(handicapValue);
            // The index is the absolute value times four, truncated. For example, "-0.75" gives 3,
            // "0.3" gives 1, and "10.25" gives 41, which is past the table and returns "".
            int i = (int) Math.abs(handicap * 4);
            if (i < s_hc.length) {
                if (ThemeUtils.isTraditional()) {
                    result = t_hc[i];
                } else {
                    result = s_hc[i];
                }
                // Written as !(handicap >= 0), the test marks every negative value, and NaN as
                // well, with a red star prefix. So "-0.5" yields the star followed by entry 2.
                if (!(handicap >= 0)) {
                    result = "<font color='red'>*</font>" + result;
                }
            }
        }
        return result;
    }

    /**
     * Empties the three cache directories whose paths AppUtils holds; the directories themselves
     * are kept.
     */
    public static void clearCacheDirs() {
        deleteDirectory(AppUtils.downloadDirPath);
        deleteDirectory(AppUtils.imageDirPath);
        deleteDirectory(AppUtils.dataDirPath);
    }

    /**
     * Deletes everything under path but not path itself. A missing or non-directory path makes
     * listFiles return null, so nothing happens.
     */
    public static void deleteDirectory(String path) {
        File dir = new File(path);
        File[] children = dir.listFiles();
        if (children != null) {
            for (File file : children) {
                LogUtil.log(" file path: " + file.getAbsolutePath());
                if (file.isDirectory()) {
                    // Subdirectories are emptied before their own delete call because File.delete
                    // doesn't remove a non-empty directory.
                    deleteDirectory(file.getAbsolutePath());
                }
                LogUtil.log("deleting file: " + file.getName());
                file.delete();
            }
        }
    }
}
