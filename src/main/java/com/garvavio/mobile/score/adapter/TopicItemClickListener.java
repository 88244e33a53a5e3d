/*
 * Handles a tap on a whole topic row by reporting "TopicClick", with the bound post and its topic
 * id, to the listener of TopicListAdapter2.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.ForumPost;

class TopicItemClickListener implements View.OnClickListener {
   final TopicListAdapter2 adapter;
   final ForumPost item;

   TopicItemClickListener(TopicListAdapter2 adapter, ForumPost item) {
      this.adapter=adapter;
      this.item = item;
   }

   @Override
   public void onClick(View v) {
      adapter.listener.onAction(item,"TopicClick",item.getTopicId());
   }
}
