/*
 * Toggles following for a row of the MyFanActivity list: a signed-in user starts a load through
 * the activity's dataLoader, and a guest gets the login prompt.
 */
package com.almerex.bigdata.activity.user;

import com.garvavio.mobile.score.common.AccountHelper;

class FollowToggleListener implements android.view.View.OnClickListener {
    final MyFanActivity.FanAdapter holder;
    final boolean following;
    final int position;
    final String uid;

    FollowToggleListener(MyFanActivity.FanAdapter holder, boolean following, int position, String uid) {
        this.holder = holder;
        this.following = following;
        this.position = position;
        this.uid = uid;
    }

    @Override
    public void onClick(android.view.View v) {
        if (AccountHelper.getCurrentUser() != null) {
            // The flag sent is the inverse of the following state captured when the row was bound:
            // not following sends true, following sends false.
            if (!following)
                holder.activity.dataLoader.loadModeData("attacition", position, true, uid);
            else
                holder.activity.dataLoader.loadModeData("attacition", position, false, uid);
        } else
            holder.activity.showLoginPrompt();
    }
}
