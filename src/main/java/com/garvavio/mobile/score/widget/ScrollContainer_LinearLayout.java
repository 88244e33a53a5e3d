/*
 * A LinearLayout that claims every touch for itself. Because onInterceptTouchEvent returns true,
 * its children never receive touches, and gestures go to this layout's own onTouchEvent.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class ScrollContainer_LinearLayout extends LinearLayout {

    public ScrollContainer_LinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollContainer_LinearLayout(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //拦截所有触摸事件，不传给子视图
        return true;
    }
}
