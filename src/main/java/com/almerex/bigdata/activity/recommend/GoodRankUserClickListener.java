/*
 * Opens a user page from a GoodRankFragment row. Without login the uid goes to OtherUserActivity.
 * A logged-in user whose own uid matches goes to MyRecommActivity with no extras, and any other
 * uid opens OtherUserActivity.
 */
package com.almerex.bigdata.activity.recommend;

import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.activity.user.MyRecommActivity;
import com.almerex.bigdata.activity.user.OtherUserActivity;
import com.almerex.bigdata.base.MainApplication;

class GoodRankUserClickListener implements View.OnClickListener {
    final GoodRankFragment.RankAdapter fragment;
    final String uid;


    GoodRankUserClickListener(GoodRankFragment.RankAdapter rankAdapter, String str) {
        this.fragment = rankAdapter;
        this.uid=str;
    }

    @Override
    public void onClick(View view) {
        // Read once here; the branch below calls getCurrentUser again, so it relies on the login
        // state not changing within this click.
        boolean isLogin = AccountHelper.getCurrentUser() != null;

        if (!isLogin) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", this.uid);
            MainApplication.acquireWakeLock().startActivity(fragment.goodRankFragment.activity, OtherUserActivity.class, bundle, false);
        } else if (uid.equals(AccountHelper.getCurrentUser().getUid())) {
            MainApplication.acquireWakeLock().startActivity(fragment.goodRankFragment.activity, MyRecommActivity.class, null, false);
        } else {
            Bundle bundle;
            bundle = new Bundle();
            // The bundle key "uid" is the same one the other branch uses, so OtherUserActivity
            // receives the id the same way in both cases.
            bundle.putString("uid", this.uid);
            MainApplication.acquireWakeLock().startActivity(fragment.goodRankFragment.activity, OtherUserActivity.class, bundle, false);
        }

    }

}
