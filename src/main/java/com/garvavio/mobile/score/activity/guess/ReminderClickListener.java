/*
 * Asks whether to receive alerts when the viewed user joins a guess. Confirming hands off to
 * ReminderConfirmListener, which reaches UserViewActivity through this listener's activity field.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.widget.DialogBuilder;

class ReminderClickListener implements View.OnClickListener {
    ReminderClickListener(UserViewActivity activity) {
        this.activity = activity;
    }

    final UserViewActivity activity;

    @Override
    public void onClick(View v) {
        new DialogBuilder(activity)
            .setMessage("接收该用户参与竞猜提醒？")
            .addButton("确定", new ReminderConfirmListener(this))
            .addButton("取消", null)
            .build()
            .show();
    }
}
