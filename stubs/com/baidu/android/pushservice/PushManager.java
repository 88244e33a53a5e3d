/*
 * Stand-in for the Baidu push SDK (com.baidu.android.pushservice), which no registry serves.
 * There is no push service on this host: each call is answered at once, as a successful
 * service would answer it, by a broadcast to the app's own PushMessageReceiver (see that
 * class for the intents). A push message is delivered the same way, by sending the MESSAGE
 * intent.
 */
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class PushManager {

    /**
     * loginType is ignored here, whereas the Baidu SDK uses it to say how apiKey is to be read.
     */
    public static void startWork(Context context, int loginType, String apiKey) {
        Intent intent = PushMessageReceiver.newReceiveIntent(context, PushMessageReceiver.METHOD_BIND);
        intent.putExtra(PushMessageReceiver.EXTRA_APP_ID, apiKey);
        context.sendBroadcast(intent);
    }

    public static void stopWork(Context context) {
        context.sendBroadcast(PushMessageReceiver.newReceiveIntent(context, PushMessageReceiver.METHOD_UNBIND));
    }

    public static void setTags(Context context, List<String> tags) {
        Intent intent = PushMessageReceiver.newReceiveIntent(context, PushMessageReceiver.METHOD_SET_TAGS);
        intent.putStringArrayListExtra(PushMessageReceiver.EXTRA_SUCCESS_TAGS, new ArrayList<>(tags));
        context.sendBroadcast(intent);
    }
}
