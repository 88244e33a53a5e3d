/*
 * Uploads the activity's picked image file under the form key "pic" through
 * ServerUrls.getFeedbackUrl. It then posts the returned string to the activity's handler11 as a
 * message with what 10, the code AvatarUploadHandler treats as an upload response.
 */
package com.almerex.bigdata.activity.user;

import android.os.Message;

import com.garvavio.mobile.score.api.ServerUrls;

import java.util.HashMap;

class AvatarUploadTask implements Runnable {
    final EditUserMsgActivity activity;

    AvatarUploadTask(EditUserMsgActivity a) {
        activity = a;
    }

    @Override
    public void run() {
        HashMap<String, java.io.File> files = new HashMap<String, java.io.File>();
        files.put("pic", activity.pickOutputFile);

        String info = ServerUrls.getFeedbackUrl(files);

        Message msg = Message.obtain();
        msg.obj = info;
        msg.what = 10;
        activity.handler11.sendMessage(msg);
    }
}
