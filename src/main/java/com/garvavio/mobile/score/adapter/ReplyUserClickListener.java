/*
 * Click handler tied to one forum reply's user: it passes the reply to the owning adapter's
 * presenter as a "userclick" action with an empty extra argument.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ForumPost;

class ReplyUserClickListener implements View.OnClickListener {
    final ReplyAdapter owner;
    final ForumPost reply;

    ReplyUserClickListener(ReplyAdapter owner, ForumPost reply) {
        this.owner = owner;
        this.reply = reply;
    }

    @Override
    public void onClick(View v) {
        owner.presenter.onAction(reply, "userclick", "");
    }
}
