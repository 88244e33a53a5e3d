/*
 * Counterpart of RssCancelListener: a tap passes the item, "rss" and "1" to the adapter's listener
 * to subscribe, leaving the item unchanged.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.GuessFollow;

class RssSubscribeListener implements View.OnClickListener
{
  final GuessFollowAdapter adapter;
  final GuessFollow follow;

  RssSubscribeListener(GuessFollowAdapter adapter, GuessFollow follow)
  {
    this.adapter = adapter;
    this.follow = follow;
  }

  @Override
  public void onClick(View v)
  {
    adapter.listener.onAction(follow, "rss", "1");
  }
}
