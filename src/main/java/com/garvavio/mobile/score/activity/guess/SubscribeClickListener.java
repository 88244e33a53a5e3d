/*
 * Shows the subscription offer for the viewed user, with fees built into the message. Confirming
 * passes to SubscribeConfirmListener.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.widget.DialogBuilder;

class SubscribeClickListener implements View.OnClickListener {
    SubscribeClickListener(UserViewActivity activity) {
        this.activity = activity;
    }

    final UserViewActivity activity;

    @Override
    public void onClick(View v) {
        // The per-match fee of 1 is fixed text. highUserFee and focusFee are read from
        // ScoreApplication each time the dialog is built, so any change to them shows up the next
        // time.
        new DialogBuilder(activity)
            .setTitle((CharSequence) "订制该用户的竞猜方案")
            .setMessage("订制普通用户每场收费1球币\n高手用户每场"
                + ScoreApplication.highUserFee + "球币，重点"
                + ScoreApplication.focusFee + "球币")
            .addButton("确定", new SubscribeConfirmListener(this))
            .addButton("取消", null)
            .build()
            .show();
    }
}
