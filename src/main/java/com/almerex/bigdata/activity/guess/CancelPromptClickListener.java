/*
 * Shows a confirmation dialog when the view is clicked. Its confirm button hands off to
 * CancelPromptConfirmListener, which reaches the activity through this listener's activity field.
 * The cancel button has no listener and only closes the dialog.
 */
package com.almerex.bigdata.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.widget.DialogBuilder;

final class CancelPromptClickListener implements View.OnClickListener {
    final UserViewActivity activity;

    CancelPromptClickListener(UserViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogBuilder db = new DialogBuilder(activity);
        db.setMessage("确定取消提醒？")
                .addButton("确定", new CancelPromptConfirmListener(this))
                .addButton("取消", null)
                .build().show();
    }
}
