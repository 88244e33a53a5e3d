/*
 * Handler for one message code: it stamps pauseTime with the current time, may send a login check
 * for the current user, and then always asks the activity to prompt a reload or refresh for the
 * current refresh type.
 */
package com.garvavio.mobile.score.common;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestSender;

import java.util.Date;
import java.util.UUID;

class TimeHandler extends Handler {
    final BaseActivity activity;

    TimeHandler(BaseActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1501061134: {
                activity.pauseTime = new Date().getTime();
                // The check is sent only when refreshType is non-zero and a current user exists;
                // its reply goes to a new LoginCheckCallback bound to this activity, keyed by the
                // device UUID string.
                if (ScoreApplication.refreshType != 0) {
                    Object user = AccountHelper.getCurrentUser();
                    if (user != null) {
                        DeviceId deviceId = new DeviceId(activity);
                        UUID uuid = deviceId.getId();
                        RequestSender sender = new RequestSender();
                        BaseActivity owner = activity;
                        BaseActivity.LoginCheckCallback callback = owner.new LoginCheckCallback();
                        String uuidString = uuid.toString();
                        sender.sendCheckLogin(callback, uuidString);
                    }
                }
                activity.promptReloadOrRefresh(ScoreApplication.refreshType);
            }
            default: {
                return;
            }
        }

    }
}
