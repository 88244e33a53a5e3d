/*
 * ScrollView that tells a listener when its visible area reaches the bottom of its content.
 */
package com.almerex.bigdata.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class CustomizeScrollView extends ScrollView {

    public CustomizeScrollView(Context context) {
        super(context);
    }

    public CustomizeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CustomizeScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    private ScrollBottomListener scrollBottomListener;

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Visible height plus scroll offset at or past the content range means the bottom is
        // shown. Example: height 800 and range 2000 fire once t reaches 1200, and again on each
        // scroll change while there.
        if (CustomizeScrollView.this.getHeight() + t >= computeVerticalScrollRange()) {
            if (scrollBottomListener != null) {
                scrollBottomListener.onScrollBottom();
            }
        }
    }

    public void setScrollBottomListener(ScrollBottomListener scrollBottomListener) {
        this.scrollBottomListener = scrollBottomListener;
    }

    public interface ScrollBottomListener {
        void onScrollBottom();
    }
}
