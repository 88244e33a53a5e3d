/*
 * Routes a click to EditActivity's own onClick after moving focus, so the editor's handler for
 * this view stays the one that acts on it.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.view.View;

/**
 * The face button while the body does not have focus: it gives the body focus first, so the
 * emoticon picked goes into it, then toggles the face panel as the button does.
 */
class EmojiHintListener implements View.OnClickListener {
    final EditActivity activity;

    EmojiHintListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The order matters: focus has to move to the body before the activity's handler runs, so
        // whatever that handler does targets the body field.
        activity.contentEdit.requestFocus();
        activity.onClick(v);
    }
}
