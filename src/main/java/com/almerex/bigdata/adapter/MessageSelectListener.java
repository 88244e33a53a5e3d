/*
 * Toggles the selection image of the tapped message row and copies the new state into the message,
 * where MessageAdapter reads it back on the next bind. The captured holder matches the row because
 * each bind installs a fresh listener.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.adapter.GuessMessageAdapter;
import com.garvavio.mobile.score.model.GuessMessage;

class MessageSelectListener implements View.OnClickListener {
    private final MessageAdapter adapter;
    private final GuessMessageAdapter.GuessMessageHolder holder;
    private final GuessMessage message;

    MessageSelectListener(MessageAdapter adapter, GuessMessageAdapter.GuessMessageHolder holder, GuessMessage message) {
        this.adapter = adapter;
        this.holder = holder;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        holder.selectImage.setSelected(!holder.selectImage.isSelected());
        message.setSelected(holder.selectImage.isSelected());
    }
}
