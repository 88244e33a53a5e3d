/*
 * Handles a tap on an item's sound control in the MyRecommActivity adapter. A guest gets the login
 * prompt. Otherwise the activity's playingPosition is set, and for a non-empty stadium value
 * toggleSoundImage runs on the item's soundButton.
 */
package com.almerex.bigdata.activity.user;

import com.garvavio.mobile.score.common.AccountHelper;
import com.almerex.bigdata.model.MatchDetail;

class RecommendSelectClickListener implements android.view.View.OnClickListener {
    final MyRecommActivity.RecommAdapter holder;
    final int position;
    final MyRecommActivity.RecommAdapter.ViewHolder itemHolder;

    RecommendSelectClickListener(MyRecommActivity.RecommAdapter holder, int position, MyRecommActivity.RecommAdapter.ViewHolder itemHolder) {
        this.holder = holder;
        this.position = position;
        this.itemHolder = itemHolder;
    }

    @Override
    public void onClick(android.view.View v) {
        if (AccountHelper.getCurrentUser() == null) {
            holder.activity.showLoginPrompt();
        } else {
            // playingPosition is recorded before the stadium check, so it changes even when the
            // item has no audio value.
            holder.activity.playingPosition = position;
            MatchDetail mc = holder.activity.recList.get(position);
            String stadium = mc.getStadium();
            if (!stadium.equals("")) {
                holder.activity.toggleSoundImage(itemHolder.soundButton, stadium);
            }
        }
    }
}
