/*
 * Shows a confirmation dialog on click. Its confirm button is handled by
 * ReceiveRemindConfirmListener, which reaches the activity through this listener. Cancel has no
 * listener.
 */
package com.almerex.bigdata.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.widget.DialogBuilder;

final class ReceiveRemindClickListener implements View.OnClickListener {
    final UserViewActivity activity;

    ReceiveRemindClickListener(UserViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogBuilder db = new DialogBuilder(activity);
        db.setMessage("接收该用户参与竞猜提醒？")
                .addButton("确定", new ReceiveRemindConfirmListener(this))
                .addButton("取消", null)
                .build().show();
    }
}
