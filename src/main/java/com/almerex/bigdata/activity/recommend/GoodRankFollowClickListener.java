/*
 * Toggles following for a GoodRankFragment ranking row: a logged-in user triggers the presenter's
 * "attacition" load with the row position, the opposite of the current follow state and the follow
 * tag, and anyone else gets the login prompt.
 */
package com.almerex.bigdata.activity.recommend;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;

class GoodRankFollowClickListener implements View.OnClickListener {

    final GoodRankFragment.RankAdapter fragment;
    final boolean isFollowed;
    final int position;
    final String tag;


    GoodRankFollowClickListener(GoodRankFragment.RankAdapter rankAdapter, boolean isFollow, int p, String followTag) {
        this.fragment = rankAdapter;
        this.isFollowed = isFollow;
        this.position = p;
        this.tag= followTag;
    }

    @Override
    public void onClick(View view) {
        boolean isLogin = AccountHelper.getCurrentUser() != null;
        if (isLogin) {
            // isFollowed is captured at bind time, so a row shown as not followed sends true and a
            // followed row sends false.
            if (!isFollowed) {
                fragment.goodRankFragment.presenter.loadModeData("attacition", position, true,tag);
            } else {
                fragment.goodRankFragment.presenter.loadModeData("attacition", position, false,tag);
            }
        } else {
            fragment.goodRankFragment.activity.showLoginPrompt();
        }
    }
}
