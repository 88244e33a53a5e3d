/*
 * Click handler for the prize block under a topic: reports the item to QiubaTopicReplyAdapter's
 * callback as action "showprize" with an empty extra value.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.MatchListItem;

class ShowPrizeClickListener implements View.OnClickListener {
    final QiubaTopicReplyAdapter owner;
    final MatchListItem item;

    ShowPrizeClickListener(QiubaTopicReplyAdapter owner, MatchListItem item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        owner.callback.onAction(item, "showprize", "");
    }
}
