/*
 * Sends a subscription cancel for one followed user: the tapped item, "rss" and "0" go to the
 * adapter's listener, and the item itself is left unchanged.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.GuessFollow;

class RssCancelListener implements View.OnClickListener
{
  final GuessFollowAdapter adapter;
  final GuessFollow follow;

  RssCancelListener(GuessFollowAdapter adapter, GuessFollow follow)
  {
    this.adapter = adapter;
    this.follow = follow;
  }

  @Override
  public void onClick(View v)
  {
    adapter.listener.onAction(follow, "rss", "0");
  }
}
