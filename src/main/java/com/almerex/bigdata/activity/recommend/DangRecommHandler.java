/*
 * Routes messages posted to this handler back to DangRecommActivity: what 100 reloads the match
 * info, what 444 turns msg.obj into an integer for the sound-button update, and any other value is
 * ignored.
 */
package com.almerex.bigdata.activity.recommend;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.common.AppUtils;

class DangRecommHandler extends Handler {

    final DangRecommActivity activity;

    DangRecommHandler(DangRecommActivity dangRecommActivity) {
        this.activity=dangRecommActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 100) {
            activity.loadMatchInfo();
        }
        else if (msg.what == 444) {
            // Concatenating with "" turns any obj, including null, into a string before
            // parseIntSafe reads it.
            int p = AppUtils.parseIntSafe(msg.obj+"");
            activity.notifyPlaySoundButtonChanged(p);
        }
    }

}
