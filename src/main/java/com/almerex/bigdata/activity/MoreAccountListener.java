/*
 * Rx action for the More screen that opens AccountActivity through the activity's
 * startActivityByClass. The Void value it receives carries nothing, since Void can only be null.
 */
package com.almerex.bigdata.activity;

import com.almerex.bigdata.activity.guess.AccountActivity;

import rx.functions.Action1;

class MoreAccountListener implements Action1<Void> {
    final MoreActivity activity;

    MoreAccountListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void call(Void v) {
        openAccountActivity(v);
    }

    public void openAccountActivity(Void v) {
        this.activity.startActivityByClass(AccountActivity.class);
    }
}
