/*
 * Opens a user's page from the MyAttActivity list. A guest, or a user tapping someone else, goes
 * to OtherUserActivity with the uid in the bundle. Tapping one's own entry opens
 * UserCenterActivity instead.
 */
package com.almerex.bigdata.activity.user;

import android.os.Bundle;

import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.model.ScoreInfo;
import com.almerex.bigdata.base.MainApplication;

class AttentionUserClickListener implements android.view.View.OnClickListener {
    final MyAttActivity.AttAdapter holder;
    final String uid;

    AttentionUserClickListener(MyAttActivity.AttAdapter holder, String uid) {
        this.holder = holder;
        this.uid = uid;
    }

    @Override
    public void onClick(android.view.View v) {
        ScoreInfo scoreInfo = AccountHelper.getCurrentUser();
        if (scoreInfo == null) {
            Bundle b = new Bundle();
            b.putString("uid", uid);
            MainApplication.acquireWakeLock().startActivity(holder.activity, OtherUserActivity.class, b, false);
        } else {
            // String.equals makes this an exact, case-sensitive match between the stored uid and
            // the current user's name, and on a match no bundle is passed.
            if (uid.equals(AccountHelper.getCurrentUser().getName())) {
                MainApplication.acquireWakeLock().startActivity(holder.activity, UserCenterActivity.class, null, false);
            } else {
                Bundle b = new Bundle();
                b.putString("uid", uid);
                MainApplication.acquireWakeLock().startActivity(holder.activity, OtherUserActivity.class, b, false);
            }
        }
    }
}
