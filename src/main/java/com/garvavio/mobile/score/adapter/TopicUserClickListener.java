/*
 * Handles a tap on a topic row's avatar by reporting "UserClick" with the post and its user id,
 * reading the adapter's listener at the moment of the tap.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ForumPost;

class TopicUserClickListener implements View.OnClickListener {
   final TopicListAdapter2 adapter;
   final ForumPost item;

   TopicUserClickListener(TopicListAdapter2 adapter, ForumPost item) {
      this.adapter=adapter;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      adapter.listener.onAction(item,"UserClick",item.getUserId());
   }
}
