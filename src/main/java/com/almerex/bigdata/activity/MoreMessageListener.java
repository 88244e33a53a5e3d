/*
 * Rx action that first sets the More screen's unread message count to 0, then opens
 * MessageActivity through startActivityByClass; the Void argument is ignored.
 */
package com.almerex.bigdata.activity;

import com.almerex.bigdata.activity.guess.MessageActivity;

import rx.functions.Action1;

class MoreMessageListener implements Action1<Void> {
    final MoreActivity activity;

    MoreMessageListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void call(Void v) {
        openMessageActivity(v);
    }

    public void openMessageActivity(Void v) {
        this.activity.setUnreadMessageCount(0);
        this.activity.startActivityByClass(MessageActivity.class);
    }
}
