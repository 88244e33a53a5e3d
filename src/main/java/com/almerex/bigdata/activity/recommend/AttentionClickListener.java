/*
 * Click handler for a row's follow toggle in the rank list. Logged-in users trigger the
 * presenter's "attacition" request for the row's position and uid, and anyone else gets the login
 * prompt.
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;

class AttentionClickListener implements View.OnClickListener {
    final HongRankFragment fragment;
    final boolean attended;
    final int position;
    final String uid;
    AttentionClickListener(HongRankFragment fragment, boolean attended, int position, String uid) {
        this.fragment = fragment;
        this.attended = attended;
        this.position = position;
        this.uid = uid;
    }
    @Override
    public void onClick(View v) {
        if (AccountHelper.getCurrentUser() != null) {
            // The flag sent is the inverse of attended, so an unfollowed row requests true and a
            // followed row requests false.
            if (!attended) {
                fragment.presenter.loadModeData("attacition", position, true, uid);
            } else {
                fragment.presenter.loadModeData("attacition", position, false, uid);
            }
        } else {
            fragment.activity.showLoginPrompt();
        }
    }
}
