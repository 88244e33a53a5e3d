/*
 * Click handler for a reply row: reports the item to QiubaTopicReplyAdapter's callback as action
 * "replyitem" with the fixed extra value "reply".
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchListItem;

class ReplyItemClickListener2 implements View.OnClickListener {
    final QiubaTopicReplyAdapter owner;
    final MatchListItem item;

    ReplyItemClickListener2(QiubaTopicReplyAdapter owner, MatchListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.callback.onAction(item, "replyitem", "reply");
    }
}
