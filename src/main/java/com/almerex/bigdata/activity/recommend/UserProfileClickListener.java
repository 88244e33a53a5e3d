/*
 * Opens a user page from an AttFragment row. Without login the uid goes to OtherUserActivity. A
 * logged-in user whose own uid matches goes to MyRecommActivity with no extras, and any other uid
 * opens OtherUserActivity.
 */
package com.almerex.bigdata.activity.recommend;

import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.activity.user.MyRecommActivity;
import com.almerex.bigdata.activity.user.OtherUserActivity;
import com.almerex.bigdata.base.MainApplication;

class UserProfileClickListener implements View.OnClickListener {

    final AttFragment fragment;
    final String uid;

    UserProfileClickListener(AttFragment attFragment, String uid) {
        this.fragment = attFragment;
        this.uid = uid;
    }

    @Override
    public void onClick(View v) {
        // Login is checked first, so getUid is only called on a non-null user.
        boolean isLogin = AccountHelper.getCurrentUser() != null;
        if (!isLogin) {
            Bundle bundle = new Bundle();
            bundle.putString("uid", uid);
            MainApplication.acquireWakeLock().startActivity(fragment.activity, OtherUserActivity.class, bundle, false);
        } else if (uid.equals(AccountHelper.getCurrentUser().getUid())) {
            MainApplication.acquireWakeLock().startActivity(fragment.activity, MyRecommActivity.class, null, false);
        } else {
            Bundle bundle;
            bundle = new Bundle();
            bundle.putString("uid", uid);
            MainApplication.acquireWakeLock().startActivity(fragment.activity, OtherUserActivity.class, bundle, false);
        }
    }
}
