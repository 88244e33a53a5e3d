/*
 * Handles a tap on a message row by marking the message read in its model and then passing it to
 * the adapter's listener; the row's look changes only when it is bound again.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.GuessMessage;

class MessageReadListener implements View.OnClickListener
{
  final GuessMessageAdapter adapter;
  final GuessMessage message;

  MessageReadListener(GuessMessageAdapter adapter, GuessMessage message)
  {
    this.adapter = adapter;
    this.message = message;
  }

  @Override
  public void onClick(View v)
  {
    message.setRead("1");
    adapter.listener.onMessageClick(message);
  }
}
