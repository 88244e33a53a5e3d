/*
 * Shows the user's messages on top of the library's MessageActivity, and the LoginRequired
 * annotation marks it. MessageAdapter shows oddsParser's tip items. onMessageClick opens
 * MessageDetailActivity and passes the message id in the "msgid" extra.
 */
package com.almerex.bigdata.activity.guess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.model.GuessMessage;
import com.almerex.bigdata.adapter.MessageAdapter;

/**
 * 用户消息
 *
 */
@LoginRequired
@SuppressWarnings("unused")
public class MessageActivity extends com.garvavio.mobile.score.activity.guess.MessageActivity {

    public void btnGoBack(View v) {
        finish();
    }

    @Override
    protected void initAdapter() {
        adapter = new MessageAdapter(oddsParser.getTipItems(), this, this, this);
    }


    @Override
    public void onMessageClick(Object data) {
        // A null message is ignored, and anything that is not a GuessMessage would fail at this
        // cast.
        GuessMessage message = (GuessMessage) data;
        if (message != null) {
            Intent i = new Intent();
            i.setClass(this, MessageDetailActivity.class);
            // REORDER_TO_FRONT brings an existing MessageDetailActivity in the task to the front
            // instead of starting a new one, so a later tap may hand its msgid to that same
            // screen.
            i.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            Bundle bundle = new Bundle();
            bundle.putString("msgid", message.getMsgId());
            i.putExtras(bundle);
            startActivity(i);
        }
    }

}
