/*
 * Opens a user page from a HongRankFragment row. Unlike the other user listeners here, an empty
 * uid opens nothing at all. A logged-in user's own uid goes to MyRecommActivity, and other uids go
 * to OtherUserActivity with the uid in a bundle.
 */
package com.almerex.bigdata.activity.recommend;

import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.activity.user.MyRecommActivity;
import com.almerex.bigdata.activity.user.OtherUserActivity;
import com.almerex.bigdata.base.MainApplication;

class HongRankUserClickListener implements View.OnClickListener {
    final String uid;
    final HongRankFragment fragment;

    HongRankUserClickListener(HongRankFragment hongRankFragment, String userId) {
        this.fragment = hongRankFragment;
        this.uid= userId;
    }

    @Override
    public void onClick(View view) {
        // Both branches need a non-empty uid; an empty uid falls through whether or not anyone is
        // logged in. Without login, a non-empty uid always opens OtherUserActivity.
        if ((AccountHelper.getCurrentUser() == null) && (uid.equals("") == false)) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            MainApplication.acquireWakeLock().startActivity(fragment.activity, OtherUserActivity.class, bundle, false);
        } else if ((AccountHelper.getCurrentUser() != null) && (uid.equals("") == false)) {
            // A match with the logged-in user's id opens their own page without extras; any other
            // id is passed on under "uid".
            if (uid.equals(AccountHelper.getCurrentUser().getUid())) {
                MainApplication.acquireWakeLock().startActivity(fragment.activity, MyRecommActivity.class, null, false);
            } else {
                Bundle bundle;
                bundle = new Bundle();
                bundle.putString("uid", uid);
                MainApplication.acquireWakeLock().startActivity(fragment.activity, OtherUserActivity.class, bundle, false);
            }
        }
    }
}
