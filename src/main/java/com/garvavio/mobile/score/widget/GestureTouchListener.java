/*
 * Forwards each touch to the owning GestureImageView's gestureDetector and consumes the event when
 * the detector reports it handled.
 */
package com.garvavio.mobile.score.widget;

import android.view.MotionEvent;
import android.view.View;

class GestureTouchListener implements View.OnTouchListener {
    final GestureImageView self;

    GestureTouchListener(GestureImageView this$0) {
        self = this$0;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return self.gestureDetector.onTouchEvent(event);
    }
}
