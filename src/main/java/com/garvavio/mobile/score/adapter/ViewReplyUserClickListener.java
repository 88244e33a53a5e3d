/*
 * Click handler for a reply author's avatar: sends the item to QiubaTopicReplyAdapter's callback
 * as action "viewuser_reply", passing getAwayTeam() as the extra value.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchListItem;

class ViewReplyUserClickListener implements View.OnClickListener {
    final QiubaTopicReplyAdapter owner;
    final MatchListItem item;

    ViewReplyUserClickListener(QiubaTopicReplyAdapter owner, MatchListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.callback.onAction(item, "viewuser_reply", item.getAwayTeam());
    }
}
