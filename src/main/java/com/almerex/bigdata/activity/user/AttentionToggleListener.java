/*
 * Handles a tap on a row's attention control in the MyAttActivity list: a signed-in user starts a
 * load through the activity's attManager for that row, and a guest gets the login prompt.
 */
package com.almerex.bigdata.activity.user;

import com.garvavio.mobile.score.common.AccountHelper;

class AttentionToggleListener implements android.view.View.OnClickListener {
    final MyAttActivity.AttAdapter holder;
    final int position;
    final String attentionId;

    AttentionToggleListener(MyAttActivity.AttAdapter holder, int position, String attentionId) {
        this.holder = holder;
        this.position = position;
        this.attentionId = attentionId;
    }

    @Override
    public void onClick(android.view.View v) {
        // Login is checked at click time, not when the listener is built, so signing in later
        // takes effect without rebinding the row.
        if (AccountHelper.getCurrentUser() != null)
            holder.activity.attManager.loadModeData("attacition", position, false, attentionId);
        else
            holder.activity.showLoginPrompt();
    }
}
