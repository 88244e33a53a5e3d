/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
 * UMShareAPI: the real one hands activity results on to the platform apps; with no platform
 * app on this host there is nothing waiting for them.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) instance = new UMShareAPI();
        return instance;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
