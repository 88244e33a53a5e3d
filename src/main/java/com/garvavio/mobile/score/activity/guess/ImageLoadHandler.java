package com.garvavio.mobile.score.activity.guess;

import android.os.Handler;
import android.os.Message;

/**
 * Runs on the thread of the looper it is bound to; it decodes photoUri and shows it. Whatever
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
        activity.photoBitmap = activity.decodeUri(activity.photoUri);
        activity.userImage.setImageBitmap(activity.photoBitmap);
        activity.userImage.invalidate();
    }
}
