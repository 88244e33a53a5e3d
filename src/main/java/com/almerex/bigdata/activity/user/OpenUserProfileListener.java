/*
 * Opens a user's page from ListenerRecordActivity. A guest, or a viewer tapping someone else, goes
 * to OtherUserActivity with the uid in the bundle. Tapping one's own name opens MyRecommActivity
 * rather than a user center.
 */
package com.almerex.bigdata.activity.user;

import android.os.Bundle;

import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.model.ScoreInfo;
import com.almerex.bigdata.base.MainApplication;

class OpenUserProfileListener implements android.view.View.OnClickListener {
    final ListenerRecordActivity activity;
    final String uid;

    OpenUserProfileListener(ListenerRecordActivity activity, String uid) {
        this.activity = activity;
        this.uid = uid;
    }

    @Override
    public void onClick(android.view.View v) {
        ScoreInfo scoreInfo = AccountHelper.getCurrentUser();
        if (scoreInfo == null) {
            Bundle b = new Bundle();
            b.putString("uid", uid);
            MainApplication.acquireWakeLock().startActivity(activity, OtherUserActivity.class, b, false);
        } else {
            // The uid must equal the current user's getName() exactly, case included. On a match
            // the own-page screen is started with a null bundle.
            if (uid.equals(AccountHelper.getCurrentUser().getName())) {
                MainApplication.acquireWakeLock().startActivity(activity, MyRecommActivity.class, null, false);
            } else {
                Bundle b = new Bundle();
                b.putString("uid", uid);
                MainApplication.acquireWakeLock().startActivity(activity, OtherUserActivity.class, b, false);
            }
        }
    }
}
