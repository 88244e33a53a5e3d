/*
 * Toggles a message's selection tick on tap and copies the new state into the message, so a later
 * bind shows the same state; the holder and message are captured together on each bind and stay
 * paired.
 */
package com.garvavio.mobile.score.adapter;

import android.view.View;

import com.garvavio.mobile.score.adapter.GuessMessageAdapter.GuessMessageHolder;
import com.garvavio.mobile.score.model.GuessMessage;

class MessageSelectListener implements View.OnClickListener
{
  final GuessMessageAdapter adapter;
  final GuessMessageHolder holder;
  final GuessMessage message;

  MessageSelectListener(GuessMessageAdapter adapter, GuessMessageHolder holder, GuessMessage message)
  {
    this.adapter = adapter;
    this.holder = holder;
    this.message = message;
  }

  @Override
  public void onClick(View v)
  {
    holder.selectImage.setSelected(!holder.selectImage.isSelected());
    // The state is read back from the view after the flip, so view and model end up equal.
    message.setSelected(holder.selectImage.isSelected());
  }
}
