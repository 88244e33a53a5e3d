package com.garvavio.mobile.score.activity.guess;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the thread of the looper it is bound to; it decodes pendingImage and shows it. Whatever
 * the message holds is ignored.
 */
class ImageLoadHandler extends Handler {
    final ManagerActivity activity;

    ImageLoadHandler(ManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.currentBitmap = ManagerActivity.decodeImage(activity, activity.pendingImage);
        activity.imageView.setImageBitmap(activity.currentBitmap);
        activity.imageView.invalidate();
    }
}
