/*
 * Opens a profile screen for the user id captured for one adapter row. The signed-in user's own id
 * leads to MyRecommActivity with no extras. Any other id, or any id when nobody is signed in,
 * leads to OtherUserActivity with the id under the "uid" key. The start goes through the object
 * that MainApplication.acquireWakeLock() returns, with the host activity cast to Zq_fenxi2.
 */
package com.almerex.bigdata.activity.fenxi;

import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.activity.user.MyRecommActivity;
import com.almerex.bigdata.activity.user.OtherUserActivity;
import com.almerex.bigdata.base.MainApplication;

class AdapterUserProfileListener implements View.OnClickListener {
    final RecommFragment.RecommAdapter adapter;
    final String userId;

    AdapterUserProfileListener(RecommFragment.RecommAdapter adapter, String userId) {
        this.adapter = adapter;
        this.userId = userId;
    }

    @Override
    public void onClick(View view) {
        // Signed-out users can still view others' pages, so this path mirrors the other-user
        // branch below.
        if(AccountHelper.getCurrentUser() == null){
            Bundle bundle = new Bundle();
            bundle.putString("uid", userId);

            // Skipped when the fragment has no activity.
            if (adapter.fragment.getActivity() != null) {
                MainApplication.acquireWakeLock().startActivity((Zq_fenxi2) adapter.fragment.getActivity(), OtherUserActivity.class, bundle, false);
            }
        }
        else {
            if(userId.equals(AccountHelper.getCurrentUser().getUserId())){
                if(adapter.fragment.getActivity() != null){
                    MainApplication.acquireWakeLock().startActivity((Zq_fenxi2) adapter.fragment.getActivity(), MyRecommActivity.class, null, false);
                }
            }else {
                Bundle bundle = new Bundle();
                bundle.putString("uid", userId);

                if(adapter.fragment.getActivity() != null) {
                    MainApplication.acquireWakeLock().startActivity((Zq_fenxi2) adapter.fragment.getActivity(), OtherUserActivity.class, bundle, false);
                }
            }
        }
    }
}
