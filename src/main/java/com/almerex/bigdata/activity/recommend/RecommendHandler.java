/*
 * Dispatches messages to RecommendActivity: what 1 reloads the attention update time, what 2 hides
 * the new-tips layout, and other values are ignored.
 */
package com.almerex.bigdata.activity.recommend;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class RecommendHandler extends Handler {

    final RecommendActivity activity;

    RecommendHandler(RecommendActivity recommendActivity) {
        this.activity = recommendActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                activity.loadAttUpdateTime();
                break;
            case 2:
                activity.newTipsLayout.setVisibility(View.GONE);
                break;
        }
    }
}
