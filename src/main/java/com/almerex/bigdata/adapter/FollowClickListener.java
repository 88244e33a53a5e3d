/*
 * Toggles follow for a row's match through the adapter's listener and flips the follow icon at
 * once, without waiting for a rebind.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.Zq_Match;

class FollowClickListener implements View.OnClickListener {
    final RealtimeMatchAdapter adapter;
    final Zq_Match match;
    final RealtimeMatchAdapter.ViewHolder holder;

    FollowClickListener(RealtimeMatchAdapter adapter, Zq_Match match, RealtimeMatchAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.match = match;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.toggleFollow(match.getMatchId());
        // bindLeagueAndFollow resets the icon from isFollowed on the next bind, replacing this
        // local flip.
        holder.followIcon.setSelected(!holder.followIcon.isSelected());
    }
}
