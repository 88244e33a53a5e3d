/*
 * Consumes Back key events whose repeat count is zero, so the dialog it is set on does not act on
 * them; every other key returns false and is handled normally.
 */
package com.garvavio.mobile.score.widget;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
    final DialogBuilder self;

    BackKeyListener(DialogBuilder this$0) {
        self = this$0;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getRepeatCount() == 0) {
            return true;
        }
        return false;
    }
}
