/*
 * Opens OtherUserActivity for the fan tapped in the MyFanActivity list and passes its uid under
 * "uid". It does no login or own-account check, so every entry opens that screen.
 */
package com.almerex.bigdata.activity.user;

import android.os.Bundle;

import com.almerex.bigdata.base.MainApplication;

class FanProfileClickListener implements android.view.View.OnClickListener {
    final MyFanActivity.FanAdapter holder;
    final String uid;

    FanProfileClickListener(MyFanActivity.FanAdapter holder, String uid) {
        this.holder = holder;
        this.uid = uid;
    }

    @Override
    public void onClick(android.view.View v) {
        Bundle b = new Bundle();
        b.putString("uid", uid);
        MainApplication.acquireWakeLock().startActivity(holder.activity, OtherUserActivity.class, b, false);
    }
}
