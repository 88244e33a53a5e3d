/*
 * Captures the context, link and package when the ad view is built, and on every tap passes them
 * with true to AppUtils.openLinkOrInstall; a view reused for another ad needs a new listener.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.view.View;

/** A tap on an ad view (AppUtils.createAdView): opens its link, or its app when a package is named. */
class LiveUpdateSubscriber implements View.OnClickListener {
    private final Context context;
    private final String openUri;
    private final String packageName;

    LiveUpdateSubscriber(Context context, String openUri, String packageName) {
        this.context = context;
        this.openUri = openUri;
        this.packageName = packageName;
    }

    @Override
    public void onClick(View v) {
        AppUtils.openLinkOrInstall(context, openUri, packageName, true);
    }
}
