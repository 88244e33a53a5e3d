/*
 * Handler that maps four fixed message codes to activity work: requestRealtimeData then
 * scheduleRefresh3, onTabClick then scheduleFollowCheck, a conditional forced reload of followed
 * matches, and dismissing the loading dialog before starting the list refresh; other codes do
 * nothing.
 */
package com.garvavio.mobile.score.common;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.app.ScoreApplication;

class MatchMessageHandler extends Handler {
    final BaseRealtimeMatchActivity activity;

    MatchMessageHandler(BaseRealtimeMatchActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1501061113: {
                activity.requestRealtimeData();
                activity.scheduleRefresh3();
                break;
            }
            case 1501061115: {
                activity.onTabClick();
                activity.scheduleFollowCheck();
                break;
            }
            case 1501061128: {
                String followSetting = ScoreApplication.getStringSetting(activity, "ShareKey_Follow_Wq", "");
                // An empty stored value, which is also the default when the key is missing, skips
                // the forced load.
                if (!followSetting.equals("")) {
                    activity.realtimeService.loadFollowMatchesForced(activity, activity);
                }
                break;
            }
            case 1501061130: {
                activity.dismissLoadingDialog();
                activity.listView.setRefreshing();
                break;
            }
            default: {
                break;
            }
        }
    }
}
