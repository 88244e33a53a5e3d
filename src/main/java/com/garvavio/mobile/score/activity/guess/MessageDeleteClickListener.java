/*
 * Asks for confirmation before deleting messages in MessageActivity. The confirm button, labelled
 * from R.string.ok, hands off to MessageDeleteConfirmListener, which reads the activity back
 * through this listener's activity field.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.widget.DialogBuilder;

class MessageDeleteClickListener implements View.OnClickListener {
    MessageDeleteClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    final MessageActivity activity;

    @Override
    public void onClick(View view) {
        new DialogBuilder(activity)
            .setMessage("确定删除？")
            .addButton(activity.getStringById(R.string.ok), new MessageDeleteConfirmListener(this))
            .addButton(activity.getStringById(R.string.cancl), null)
            .build()
            .show();
    }
}
