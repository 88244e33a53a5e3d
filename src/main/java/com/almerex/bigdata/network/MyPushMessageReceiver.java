/*
 * Receives push service callbacks. A successful bind sets MainApplication.appRunning and a
 * successful unbind clears it. Tag add and delete results update tag lists kept in local storage,
 * and incoming messages are split on ^ and routed by their first field to one of three
 * notification kinds. Subscription messages (10) need a stored tag for the current user,
 * recommendations (0, 1, 2) need the ad switch plus a matching version and channel, and score
 * events (11 to 15) need the follow switch and a followed match ID. onSetTags writes the per-user
 * entries that onMessage later checks.
 */
package com.almerex.bigdata.network;

import android.content.Context;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.MatchEvent2;
import com.garvavio.mobile.score.model.NotifySettings;
import com.braviro.livescorelibrary.MyApplication;
import com.braviro.livescorelibrary.util.LiveScoreUtils;
import com.almerex.bigdata.util.NotificationHelper;
import com.almerex.bigdata.base.MainApplication;

import java.util.List;

public class MyPushMessageReceiver extends PushMessageReceiver {
    public static final String TAG = MyPushMessageReceiver.class.getSimpleName();

    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        LogUtil.e("PushManager.startWork" + " onBind");

        // A nonzero errorCode leaves appRunning unchanged.
        if (errorCode == 0) {
            // 绑定成功
            MainApplication.appRunning = true;
        }


    }

    @Override
    public void onMessage(Context context, String s, String s1) {
        // Both switches are read on every message, before parsing, so a settings change applies
        // from the next push.
        boolean followBP = ThemeUtils.isFollowPushOn(context);
        boolean ADSet = ThemeUtils.isAdPushOn(context);

        // Any exception from parsing or notifying, a null message included, is caught and printed,
        // so a bad message is dropped without ending the callback.
        try {
            if (!s.equals("")) {
                // Limit -1 keeps trailing empty fields, so field counts stay stable; e.g. a^b^
                // gives three fields, the last one empty.
                String[] arry = s.split("\\^", -1);
                if (arry.length != 0) {

                    // The parsed number is used for the 1, 2 and 11 to 15 checks; the 0 and 10
                    // cases compare the raw text instead.
                    int id = AppUtils.parseIntSafe(arry[0]);
                    boolean isBP;
                    isBP = (id >= 11 && id <= 15);
                    if (arry[0].equals("10")) {
                        //订阅消息
                        if (arry.length >= 5) {
                            String username = ScoreApplication.getStringSetting(context, "Key_Last_User", "");
                            // The key and the stored list are both wrapped in commas, so contains
                            // matches whole entries only; e.g. ,10_5_bob, does not match inside
                            // ,10_55_bob,.
                            String subKey = "," + arry[0] + "_" + arry[1] + "_" + username + ",";
                            String subList = LiveScoreUtils.getSharedString(context, "Key_StoreSuccess_Tag");
                            subList = "," + subList + ",";
                            if (subList.contains(subKey)) {
                                NotificationHelper.showUserNotification(context, arry);
                            }
                        }
                    } else if (arry[0].equals("0") || id == 1 || id == 2) {
                        //推荐消息提醒，前缀为0、1、2
                        if (ADSet && arry.length >= 6) {
                            // An empty version field or an empty channel field matches every
                            // version or every channel.
                            if (arry[4].equals("") || arry[4].equals(MainApplication.appVersionName)) {

                                if (arry[5].equals("") || arry[5].equals(MainApplication.umengChannel)) {
                                    LogUtil.e("addADNotification: " + s);
                                    // The whole raw message, not the split array, goes to the
                                    // helper.
                                    NotificationHelper.showRecommendNotifications(context, s);
                                }
                            }

                        }
                    } else {
                        // Score events are handled only with 10 or 11 fields and the follow switch
                        // on; any other first field ends here with nothing shown.
                        if (isBP && arry.length < 12 && arry.length >= 10) {
                            if (followBP) {
                                if (isBP) {
                                    String followList = LiveScoreUtils.getSharedString(context, "ShareKey_Follow_Zq");
                                    followList = "," + followList + ",";
                                    // Field 1 is matched as a whole comma-delimited entry in the
                                    // followed list.
                                    String ids = "," + arry[1] + ",";
                                    if (followList.contains(ids)) {
                                        MatchEvent2 matchData = MatchEvent2.parseZqEvent(arry);
                                        // A null parse result skips both the notification and the
                                        // sound.
                                        if (matchData != null) {
                                            NotificationHelper.showScoreUpdateBp(context, matchData);
                                            // Sound and vibration follow only when toSoundSettings
                                            // returns non-null.
                                            NotifySettings settings = matchData.toSoundSettings();
                                            if (settings != null) {
                                                AppUtils.playSoundAndVibrate(context, settings);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNotificationClicked(Context context, String s, String s1, String s2) {
        LogUtil.e("通知点击" + " title=\"" + s + "\" description=\"" + s1
                + "\" customContent=" + s2);
    }

    @Override
    public void onNotificationArrived(Context context, String s, String s1, String s2) {

    }

    @Override
    public void onSetTags(Context context, int i, List<String> sucessTags,
                          List<String> failTags, String requestId) {
        LogUtil.e("onSetTags errorCode=" + i + " sucessTags=" + sucessTags
                + " failTags=" + failTags + " requestId=" + requestId);

        if (sucessTags != null && sucessTags.size() > 0) {
            // All confirmed tags go into the shared in-memory set before the per-tag bookkeeping.
            MyApplication.pushTags.addAll(sucessTags);
            for (int j = 0; j < sucessTags.size(); j++) {
                // Tags starting with 30_ or 10_ are stored with _ and the user name appended,
                // under the key that onMessage reads.
                if (sucessTags.get(j).startsWith("30_")) {//订阅赛事
                    String username = ScoreApplication.getStringSetting(context, "Key_Last_User", "");
                    LiveScoreUtils.addToSharedList(context,  sucessTags.get(j) + "_" + username,
                            "Key_StoreSuccess_Tag");
                } else if (sucessTags.get(j).startsWith("10_")) {//关注赛事
                    String username = ScoreApplication.getStringSetting(context, "Key_Last_User", "");
                    LiveScoreUtils.addToSharedList(context,  sucessTags.get(j) + "_" + username,
                            "Key_StoreSuccess_Tag");
                }

                // Every confirmed tag, whatever its prefix, is taken off the pending list
                // Key_NeedPush_Tag2.
                LiveScoreUtils.removeFromSharedList(context,
                        sucessTags.get(j), "Key_NeedPush_Tag2");
            }

        }
    }

    @Override
    public void onDelTags(Context context, int i, List<String> sucessTags, List<String> failTags, String s2) {
        LogUtil.e("onDelTags errorCode=" + i + " sucessTags=" + sucessTags
                + " failTags=" + failTags + " requestId=" + s2);

        // Only the pending list changes here; Key_StoreSuccess_Tag and pushTags are left as they
        // are.
        if (sucessTags != null && sucessTags.size() > 0) {

            for (int j = 0; j < sucessTags.size(); j++) {

                LiveScoreUtils.removeFromSharedList(context,
                        sucessTags.get(j), "Key_NeedPush_Tag2");
            }

        }
    }

    @Override
    public void onListTags(Context context, int i, List<String> tags, String s) {
        LogUtil.e("onListTags errorCode=" + i + " tags=" + tags);
    }

    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        LogUtil.e("onUnbind errorCode=" + errorCode + " requestId = "
                + requestId);

        // A nonzero errorCode leaves appRunning unchanged.
        if (errorCode == 0) {
            // 解绑定成功
            MainApplication.appRunning = false;
        }
    }
}
