/*
 * Reports this LinearLayout's size changes to one optional ResizeListener, passing the new and
 * previous width and height after the superclass has handled the change.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ResizeLayout extends LinearLayout {
    private ResizeListener resizeListener;

    public void setOnResizeListener(ResizeListener listener) {
        this.resizeListener = listener;
    }

    public ResizeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * On the first layout the old sizes arrive as 0. A listener set later does not hear about
     * earlier changes.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if(resizeListener != null) {
            resizeListener.onResize(w, h, oldw, oldh);
        }
    }

    public static interface ResizeListener {

        void onResize(int w, int h, int oldw, int oldh);
    }
}
