/*
 * Tracks whether the app is in the foreground by counting activities between their start and stop
 * callbacks, and mirrors that into the background flag held by AppConfig2. When the count goes
 * from zero to one while the flag says background, the flag is cleared and the socket client, if
 * one exists, gets onForeground. When the count drops back to zero, the flag is set again. It only
 * sees these calls once it is registered as activity lifecycle callbacks.
 */
package com.almerex.bigdata.callback;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.Logger;
import com.braviro.livescorelibrary.SocketClient;

public class ForegroundObserver implements Application.ActivityLifecycleCallbacks {
    private Context appContext;
    private int foregroundCount = 0;

    public ForegroundObserver(Context context) {
        this.appContext = context;
    }

    // 实现空方法
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {
        if(foregroundCount == 0 && AppConfig2.getInstance(activity).isInBackground()){
            Logger.log("程序回到前台");
            AppConfig2.getInstance(activity).setInBackground(false);
            //程序回到前台时通知socket
            SocketClient socketClient = AppConfig2.getInstance(appContext).getSocketClient();
            if (socketClient != null) {
                socketClient.onForeground();
            }
        }
        foregroundCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {}

    @Override
    public void onActivityPaused(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {
        // The count is lowered before the check, so the last stop, taking it from 1 to 0, marks
        // the app as in the background.
        foregroundCount--;
        if(foregroundCount == 0 && !AppConfig2.getInstance(activity).isInBackground()){
            foregroundCount = 0;
            Logger.log("程序存于后台");
            AppConfig2.getInstance(activity).setInBackground(true);
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
