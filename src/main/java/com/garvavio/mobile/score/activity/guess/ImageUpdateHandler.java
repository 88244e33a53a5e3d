/*
 * Handler that, on any message, decodes the activity's photoUri into a bitmap, stores it in photo
 * and shows it in userImage; the message's what and obj are not read.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Handler;
import android.os.Message;

class ImageUpdateHandler extends Handler {

    final EditActivity activity;

    ImageUpdateHandler(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.photo = activity.decodeUri(activity.photoUri);
        activity.userImage.setImageBitmap(activity.photo);
        activity.userImage.invalidate();
    }
}
