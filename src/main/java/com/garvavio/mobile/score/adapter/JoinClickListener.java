/*
 * Click handler for the join tag on locked topic rows: passes the item to the adapter callback as
 * action "join", with getScoreHalf2() as the extra value.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchListItem;

class JoinClickListener implements View.OnClickListener {
    final QiubaTopicReplyAdapter owner;
    final MatchListItem item;

    JoinClickListener(QiubaTopicReplyAdapter owner, MatchListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.callback.onAction(item, "join", item.getScoreHalf2());
    }
}
