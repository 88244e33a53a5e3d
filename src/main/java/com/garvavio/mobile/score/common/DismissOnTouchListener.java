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
        // Assumes the popup is not null; a null popup would throw here.
        if (activity.realtimePopup.isShowing()) {
            activity.realtimePopup.dismiss();
        }
        return false;
    }
}
