/*
 * Stand-in for the Umeng share SDK (com.umeng.socialize), which no registry serves.
 * ShareAction: with no platform app on this host, share() reports onStart and then onError
 * to the callback, as the real one does when the platform app is missing.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    /**
     * The activity is ignored here, unlike the real one.
     */
    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Media is dropped here; the real one sends it with the share.
     */
    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public void share() {
        if (callback == null) return;
        callback.onStart(platform);
        callback.onError(platform, new IllegalStateException(platform + " app is not installed"));
    }
}
