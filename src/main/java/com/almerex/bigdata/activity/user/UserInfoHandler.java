/*
 * Handler holding an OtherUserSoundPresenter; its handleMessage takes no action for any message.
 */
package com.almerex.bigdata.activity.user;

import android.os.Handler;
import android.os.Message;

class UserInfoHandler extends Handler {
    final OtherUserSoundPresenter parent;

    UserInfoHandler(OtherUserSoundPresenter p) {
        parent = p;
    }


    @Override
    public void handleMessage(Message msg) {
    }
}
