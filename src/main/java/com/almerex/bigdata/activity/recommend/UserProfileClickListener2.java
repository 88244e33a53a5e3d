/*
 * Opens a user's profile from a record. The signed-in user's own uid goes to MyRecommActivity, any
 * other non-empty uid goes to OtherUserActivity with "uid" in the bundle, and an empty uid does
 * nothing.
 */
package com.almerex.bigdata.activity.recommend;

import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.activity.user.MyRecommActivity;
import com.almerex.bigdata.activity.user.OtherUserActivity;
import com.almerex.bigdata.base.MainApplication;

class UserProfileClickListener2 implements View.OnClickListener {
    final JXFragment fragment;
    final String uid;
    UserProfileClickListener2(JXFragment fragment, String uid) {
        this.fragment = fragment;
        this.uid = uid;
    }
    @Override
    public void onClick(View v) {
        // Logged-out users can still open another user's profile. They never reach
        // MyRecommActivity, because there is no current user id to match.
        if(AccountHelper.getCurrentUser() == null && !uid.equals("")){
            Bundle bundle = new Bundle();
            bundle.putString("uid",uid);
            MainApplication.acquireWakeLock().startActivity(fragment.activity, OtherUserActivity.class, bundle, false);
        }else if(AccountHelper.getCurrentUser() != null && !uid.equals("")){
            // The comparison is exact string equality with getUserId, and the own-profile screen
            // is started with no bundle.
            if(uid.equals(AccountHelper.getCurrentUser().getUserId())){
                MainApplication.acquireWakeLock().startActivity(fragment.activity, MyRecommActivity.class, null, false);
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("uid",uid);
                MainApplication.acquireWakeLock().startActivity(fragment.activity, OtherUserActivity.class, bundle, false);
            }
        }
    }
}
