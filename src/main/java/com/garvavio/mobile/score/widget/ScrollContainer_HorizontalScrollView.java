/*
 * A horizontal scroll view that adds its own finger-following scroll during drags and broadcasts
 * every scroll position change to a list of OnScrollListener objects. onTouchEvent records the
 * last touch x and, on each move, smooth-scrolls by the distance moved before the standard
 * handling runs. onScrollChanged then passes the new and old offsets to each registered listener
 * through ScrollListenerList.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

public class ScrollContainer_HorizontalScrollView extends HorizontalScrollView {
    /**
     * X of the previous touch event in view pixels, updated on every event so that the next move
     * is measured from it.
     */
    int lastX;

    public ScrollContainer_HorizontalScrollView(Context context) {
        super(context);
    }

    public ScrollContainer_HorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollContainer_HorizontalScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // A finger moving left gives a positive dx and scrolls toward later content: moving
            // from x 300 to 260 gives a dx of 40.
            int dx = lastX - (int) ev.getX();
            smoothScrollBy(dx, 0);
        }
        lastX = (int) ev.getX();
        return super.onTouchEvent(ev);
    }

    ScrollListenerList listeners = new ScrollListenerList();

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (listeners != null) {
            // Listeners hear about the change before the superclass handles it.
            listeners.dispatch(l, t, oldl, oldt);
        }
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        listeners.add(listener);
    }

    public void removeOnScrollListener(OnScrollListener listener) {
        listeners.remove(listener);
    }

    public static class ScrollListenerList {
        List<OnScrollListener> scrollListeners = new ArrayList<OnScrollListener>();

        public void add(OnScrollListener listener) {
            scrollListeners.add(listener);
        }

        public void remove(OnScrollListener listener) {
            scrollListeners.remove(listener);
        }

        /**
         * Iterates by index and skips null entries. Listeners are called in the order they were
         * added, and a listener added twice is called twice.
         */
        public void dispatch(int l, int t, int oldl, int oldt) {
            for (int i = 0; i < scrollListeners.size(); i++) {
                if (scrollListeners.get(i) != null) {
                    scrollListeners.get(i).onScrolled(l, t, oldl, oldt);
                }
            }
        }
    }

    public static interface OnScrollListener {
        public void onScrolled(int l, int t, int oldl, int oldt);
    }
}
