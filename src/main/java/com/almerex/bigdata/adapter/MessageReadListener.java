/*
 * Handles a tap on a message row. It marks the message read in the model first and then passes it
 * to the adapter's MessageActionListener, so the listener already sees the message as read.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.GuessMessage;

class MessageReadListener implements View.OnClickListener {
    private final MessageAdapter adapter;
    private final GuessMessage message;

    MessageReadListener(MessageAdapter adapter, GuessMessage message) {
        this.adapter = adapter;
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        message.setReadState("1");
        adapter.listener.onMessageClick(message);
    }
}
