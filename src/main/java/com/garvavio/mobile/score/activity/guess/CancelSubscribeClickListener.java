/*
 * Asks the user to confirm cancelling the subscription to the viewed user. Only the confirm button
 * has a listener, CancelSubscribeConfirmListener, which reads the activity back through this
 * listener.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.widget.DialogBuilder;

class CancelSubscribeClickListener implements View.OnClickListener {
    CancelSubscribeClickListener(UserViewActivity activity) {
        this.activity = activity;
    }

    final UserViewActivity activity;

    @Override
    public void onClick(View v) {
        new DialogBuilder(activity)
            .setMessage("确定取消订制？")
            .addButton("确定", new CancelSubscribeConfirmListener(this))
            .addButton("取消", null)
            .build()
            .show();
    }
}
