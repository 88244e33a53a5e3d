/*
 * Click handler for a ranking row's follow button: reports the bound FollowUser to the adapter's
 * ActionListener as a "follow" action, with an empty extra argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.FollowUser;

class FollowButtonClickListener implements View.OnClickListener {
    final FollowRankAdapter adapter;
    final FollowUser item;

    FollowButtonClickListener(FollowRankAdapter adapter, FollowUser item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        adapter.listener.onAction(item, "follow", "");
    }
}
