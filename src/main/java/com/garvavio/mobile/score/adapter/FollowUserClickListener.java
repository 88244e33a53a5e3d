/*
 * Click handler for a whole ranking row: passes the bound FollowUser to the adapter's
 * ActionListener as a "user" action with an empty extra argument, reading the listener at click
 * time.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.FollowUser;

class FollowUserClickListener implements View.OnClickListener {
    final FollowRankAdapter adapter;
    final FollowUser item;

    FollowUserClickListener(FollowRankAdapter adapter, FollowUser item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAction(item, "user", "");
    }
}
