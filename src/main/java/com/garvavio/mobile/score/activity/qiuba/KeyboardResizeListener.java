/*
 * Turns each layout size change into a Message for EditActivity's resizeHandler, carrying only the
 * height difference in arg1.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.os.Message;

import com.garvavio.mobile.score.widget.ResizeLayout;

/**
 * Passes the page's height change to the editor's ResizeHandler: the page shrinks by the
 * keyboard's height when it opens (a negative change) and grows back when it closes.
 */
class KeyboardResizeListener implements ResizeLayout.ResizeListener {
    final EditActivity activity;

    KeyboardResizeListener(EditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResize(int w, int h, int oldw, int oldh) {
        // An old height of 0 means the first layout pass, where no real change has happened, so
        // nothing is sent.
        if (oldh == 0) {
            return;
        }
        Message msg = activity.resizeHandler.obtainMessage();
        // For example, going from 1800 to 1100 sends -700, and going back sends +700. Width is
        // ignored.
        msg.arg1 = h - oldh;
        activity.resizeHandler.sendMessage(msg);
    }
}
