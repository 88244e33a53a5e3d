/*
 * Asks the user to confirm cancelling the reminder for the user shown in UserViewActivity. The
 * cancel button gets a null listener, and the confirm button hands off to
 * CancelReminderConfirmListener.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.widget.DialogBuilder;

class CancelReminderClickListener implements View.OnClickListener {
    CancelReminderClickListener(UserViewActivity activity) {
        this.activity = activity;
    }

    final UserViewActivity activity;

    @Override
    public void onClick(View v) {
        // Passing this listener lets the confirm handler reach UserViewActivity through its
        // activity field.
        new DialogBuilder(activity)
            .setMessage("确定取消提醒？")
            .addButton("确定", new CancelReminderConfirmListener(this))
            .addButton("取消", null)
            .build()
            .show();
    }
}
