/*
 * Click handler on the subscribed button that asks for confirmation before cancelling the
 * subscription; the confirm button goes to GuessRevokeConfirmListener.
 */
package com.almerex.bigdata.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.widget.DialogBuilder;

class UserViewCancelListener implements View.OnClickListener {
    final UserViewActivity activity;

    UserViewCancelListener(UserViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new DialogBuilder(activity).setMessage("确定取消订制？").addButton("确定", new GuessRevokeConfirmListener(this))
                .addButton("取消", null).build().show();
    }
}
