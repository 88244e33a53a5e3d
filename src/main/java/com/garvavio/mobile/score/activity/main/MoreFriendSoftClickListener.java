/*
 * Opens FriendSoftActivity with the fifth server-config entry as its extra, but only when
 * MatchEntry.shouldShowPrompt returns true. Otherwise the tap does nothing.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.more.FriendSoftActivity;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.model.MatchEntry;

/**
 * Friend soft button click.
 */
final class MoreFriendSoftClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreFriendSoftClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!MatchEntry.shouldShowPrompt()) {
            return;
        }
        Intent intent = new Intent();
        // ScoreApplication.serverConfig needs at least five entries when this runs, or the array
        // access throws.
        intent.putExtra("Intent_Para_Friend_Soft", ScoreApplication.serverConfig[4]);
        // The Intent is built on the application context but launched from the activity, so it
        // opens in the activity's task.
        intent.setClass(ScoreApplication.getAppContext(), FriendSoftActivity.class);
        activity.startActivity(intent);
    }
}
