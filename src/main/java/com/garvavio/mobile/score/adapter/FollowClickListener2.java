/*
 * Forwards a follow tap to the adapter's listener with the match id, then flips the button's
 * selected state at once; the next bind of the row resets it from match.isDetailed().
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.Match;

class FollowClickListener2 implements View.OnClickListener {
    final RealtimeMatchAdapter adapter;
    final Match match;
    final RealtimeMatchAdapter.RealtimeViewHolder holder;

    FollowClickListener2(RealtimeMatchAdapter adapter, Match match, RealtimeMatchAdapter.RealtimeViewHolder holder) {
        this.adapter = adapter;
        this.match = match;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.toggleFollow(match.getMatchId());
        holder.followButton.setSelected(!holder.followButton.isSelected());
    }
}
