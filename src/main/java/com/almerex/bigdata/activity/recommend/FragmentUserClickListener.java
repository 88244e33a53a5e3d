/*
 * Opens a user page from a row of the attention list adapter: a logged-in user's own uid leads to
 * MyRecommActivity with no extras, while any other uid, or any uid when nobody is logged in, leads
 * to OtherUserActivity with the uid in a bundle.
 */
package com.almerex.bigdata.activity.recommend;

import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.activity.user.MyRecommActivity;
import com.almerex.bigdata.activity.user.OtherUserActivity;
import com.almerex.bigdata.base.MainApplication;

class FragmentUserClickListener implements View.OnClickListener {

    final AttFragment.AttListAdapter fragment;
    final String uid;

    FragmentUserClickListener(AttFragment.AttListAdapter rankAdapter, String str) {
        this.fragment = rankAdapter;
        this.uid=str;
    }

    @Override
    public void onClick(View view) {
        // Login is checked first, so getUid is only called on a non-null user.
        boolean goodsReges = AccountHelper.getCurrentUser() != null;
        if (!goodsReges) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            MainApplication.acquireWakeLock().startActivity(fragment.attFragment.activity, OtherUserActivity.class, bundle, false);
        } else if (uid.equals(AccountHelper.getCurrentUser().getUid())) {
            MainApplication.acquireWakeLock().startActivity(fragment.attFragment.activity, MyRecommActivity.class, null, false);
        } else {
            Bundle bundle;
            bundle = new Bundle();
            bundle.putString("uid", uid);
            MainApplication.acquireWakeLock().startActivity(fragment.attFragment.activity, OtherUserActivity.class, bundle, false);
        }
    }
}
