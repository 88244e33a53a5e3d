/*
 * Rx action that opens ChangeActivity through MoreActivity.startActivityByClass. call only
 * forwards to openChangeActivity, and the Void argument is not used.
 */
package com.almerex.bigdata.activity;

import com.almerex.bigdata.activity.guess.ChangeActivity;

import rx.functions.Action1;

class MoreChangeListener implements Action1<Void> {
    final MoreActivity activity;

    MoreChangeListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void call(Void v) {
        openChangeActivity(v);
    }

    public void openChangeActivity(Void v) {
        this.activity.startActivityByClass(ChangeActivity.class);
    }
}
