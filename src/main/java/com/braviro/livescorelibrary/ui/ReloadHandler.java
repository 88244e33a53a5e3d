/*
 * Handles one message code by resetting the NotificationHelper for the activity and swallowing any
 * exception the reset throws; every other code is ignored.
 */
package com.braviro.livescorelibrary.ui;

import android.os.Handler;
import android.os.Message;

import com.braviro.livescorelibrary.ui.notification.NotificationHelper;

class ReloadHandler extends Handler {
    
    final BaseActivity activity;

    ReloadHandler(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1501061105:{
                try {
                    NotificationHelper.getInstance(activity).reset();
                } catch (Exception e) {

                }
            }
            break;
        }
    }
}
