/*
 * Ignores which button fired and starts a browser view of the fixed download address from the
 * activity.
 */
package com.garvavio.mobile.score.common;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.garvavio.mobile.score.config.AppKeys;

/** "Install the video app?" confirmed: opens its download address in the browser. */
class PptvConfirmListener implements DialogInterface.OnClickListener {
    private final BaseActivity activity;

    PptvConfirmListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Failures, such as no app able to open the link, are only logged, so the tap then does
        // nothing.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppKeys.PPLIVE_DOWNLOAD_URL)));
        } catch (Exception e) {
            LogUtil.e(e.toString());
        }
    }
}
