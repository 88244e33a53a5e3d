/*
 * Handles a tap on a match row's favourite toggle. It asks the adapter's listener to toggle
 * following for the match id, then flips the toggle's selected state directly instead of rebinding
 * the row.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.Zq_Match;

//收藏按钮
class FavoriteClickListener implements View.OnClickListener{

    final RealtimeMatchAdapter2 adapter;
    final Zq_Match match;
    final RealtimeMatchAdapter2.RealtimeMatchViewHolder holder;

    FavoriteClickListener(RealtimeMatchAdapter2 adapter,Zq_Match match, RealtimeMatchAdapter2.RealtimeMatchViewHolder holder){
        this.adapter = adapter;
        this.match = match;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        adapter.listener.toggleFollow(match.getMatchId());
        holder.codeString.setSelected(!holder.codeString.isSelected());
    }
}
