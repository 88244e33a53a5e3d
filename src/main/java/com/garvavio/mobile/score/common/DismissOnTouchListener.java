package com.garvavio.mobile.score.common;

import android.view.MotionEvent;
import android.view.View;

/**
 * Returns false so the touch is not consumed and still reaches the view.
 */
class DismissOnTouchListener implements View.OnTouchListener {
    final BaseActivity activity;

    DismissOnTouchListener(BaseActivity activity) {
        this.activity = activity;
    }

    public boolean onTouch(View view, MotionEvent event) {
        // The popup may already have been cleared to null; nothing to dismiss then.
        if (activity.realtimePopup != null && activity.realtimePopup.isShowing()) {
            activity.realtimePopup.dismiss();
        }
        return false;
    }
}
