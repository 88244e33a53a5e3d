/*
 * Handles a tap on a topic row's username by reporting "UserClick" with the post and its user id,
 * the same action and payload the avatar handler sends.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ForumPost;

class TopicNameClickListener implements View.OnClickListener {
   final TopicListAdapter2 adapter;
   final ForumPost item;

   TopicNameClickListener(TopicListAdapter2 adapter, ForumPost item) {
      this.adapter=adapter;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      adapter.listener.onAction(item,"UserClick",item.getUserId());
   }
}
