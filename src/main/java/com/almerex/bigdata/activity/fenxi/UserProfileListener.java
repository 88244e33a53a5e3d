/*
 * Opens a profile screen for a user id captured from a RecommFragment row. The id is compared with
 * the signed-in user's: their own id opens MyRecommActivity with no extras. Any other id, or any
 * tap while nobody is signed in, opens OtherUserActivity with the id under "uid". Each start goes
 * through MainApplication.acquireWakeLock() with the host cast to Zq_fenxi2.
 */
package com.almerex.bigdata.activity.fenxi;

import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.activity.user.MyRecommActivity;
import com.almerex.bigdata.activity.user.OtherUserActivity;
import com.almerex.bigdata.base.MainApplication;

class UserProfileListener implements View.OnClickListener {
    final RecommFragment fragment;
    final String userId;

    UserProfileListener(RecommFragment fragment, String userId) {
        this.fragment = fragment;
        this.userId = userId;
    }

    @Override
    public void onClick(View view) {
        // A signed-out user still reaches the other-user page; only the own-page shortcut needs a
        // login.
        if(AccountHelper.getCurrentUser() == null){
            Bundle bundle = new Bundle();
            bundle.putString("uid", userId);

            // A detached fragment has no activity, so nothing opens.
            if (fragment.getActivity() != null) {
                MainApplication.acquireWakeLock().startActivity((Zq_fenxi2) fragment.getActivity(), OtherUserActivity.class, bundle, false);
            }
        }
        else {
            if(userId.equals(AccountHelper.getCurrentUser().getUserId())){
                if(fragment.getActivity() != null){
                    MainApplication.acquireWakeLock().startActivity((Zq_fenxi2) fragment.getActivity(), MyRecommActivity.class, null, false);
                }
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("uid", userId);

                if(fragment.getActivity() != null) {
                    MainApplication.acquireWakeLock().startActivity((Zq_fenxi2) fragment.getActivity(), OtherUserActivity.class, bundle, false);
                }
            }
        }
    }
}
