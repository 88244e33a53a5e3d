/*
 * Click handler that opens FriendSoftActivity only when MatchEntry.shouldShowPrompt() returns
 * true, passing one MainApplication.serverConfig entry as an extra. Otherwise the click does
 * nothing.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.model.MatchEntry;
import com.almerex.bigdata.activity.more.FriendSoftActivity;
import com.almerex.bigdata.base.MainApplication;

class MoreFriendSoftClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreFriendSoftClickListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void onClick(View view) {
        if (MatchEntry.shouldShowPrompt()) {
            Intent intent = new Intent();
            // The value comes from index 4, so serverConfig needs at least five elements or this
            // line throws ArrayIndexOutOfBoundsException.
            intent.putExtra("Intent_Para_Friend_Soft", MainApplication.serverConfig[4]);
            intent.setClass(MainApplication.getAppContext(), FriendSoftActivity.class);
            this.activity.startActivity(intent);
        }
    }
}
