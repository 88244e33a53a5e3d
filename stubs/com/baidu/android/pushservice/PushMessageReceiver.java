/*
 * Stand-in for the Baidu push SDK (com.baidu.android.pushservice), which no registry serves.
 * The receiver turns the broadcasts below into the callbacks the app implements:
 *   ACTION_MESSAGE ("com.baidu.android.pushservice.action.MESSAGE"), extras "message_string"
 *     and "custom_content": onMessage;
 *   ACTION_RECEIVE ("com.baidu.android.pushservice.action.RECEIVE"), extra "method" (method_bind,
 *     method_unbind, method_set_tags, the calls PushManager answers), "error_msg" (int),
 *     "success_tags" (string list): the matching on... callback.
 */
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_MESSAGE = "com.baidu.android.pushservice.action.MESSAGE";
    public static final String ACTION_RECEIVE = "com.baidu.android.pushservice.action.RECEIVE";
    static final String METHOD_BIND = "method_bind";
    static final String METHOD_UNBIND = "method_unbind";
    static final String METHOD_SET_TAGS = "method_set_tags";
    static final String EXTRA_APP_ID = "app_id";
    static final String EXTRA_SUCCESS_TAGS = "success_tags";

    static Intent newReceiveIntent(Context context, String method) {
        Intent intent = new Intent(ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra("method", method);
        intent.putExtra("error_msg", 0);
        return intent;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_MESSAGE.equals(action)) {
            onMessage(context, intent.getStringExtra("message_string"), intent.getStringExtra("custom_content"));
        } else if (ACTION_RECEIVE.equals(action)) {
            String method = intent.getStringExtra("method");
            int error = intent.getIntExtra("error_msg", 0);
            if (METHOD_BIND.equals(method)) {
                // userId and channelId are always null in this stub, whereas the Baidu SDK passes
                // the bound user and channel ids to onBind on a successful bind.
                onBind(context, error, intent.getStringExtra(EXTRA_APP_ID), null, null, null);
            } else if (METHOD_UNBIND.equals(method)) {
                onUnbind(context, error, null);
            } else if (METHOD_SET_TAGS.equals(method)) {
                onSetTags(context, error, intent.getStringArrayListExtra(EXTRA_SUCCESS_TAGS), null, null);
            }
        }
    }

    public abstract void onBind(Context context, int errorCode, String appid, String userId, String channelId, String requestId);

    public abstract void onUnbind(Context context, int errorCode, String requestId);

    public abstract void onSetTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    /**
     * This receiver never calls onDelTags, onListTags or the notification callbacks, unlike the
     * SDK, which calls them for their events.
     */
    public abstract void onDelTags(Context context, int errorCode, List<String> successTags, List<String> failTags, String requestId);

    public abstract void onListTags(Context context, int errorCode, List<String> tags, String requestId);

    public abstract void onMessage(Context context, String message, String customContent);

    public abstract void onNotificationClicked(Context context, String title, String description, String customContent);

    public abstract void onNotificationArrived(Context context, String title, String description, String customContent);
}
