/*
 * Holds a content view that fills the layout and a panel placed just off its right edge, which
 * slides left over the content when dragged or opened. offset is the panel's horizontal shift in
 * pixels, kept between minus the panel width (fully open) and 0 (closed); setOffset changes it and
 * updates opened. Touches are taken from children only while the panel is open. Drags move the
 * panel through dragBy, and releasing calls settle, which animates to open or closed with a
 * Scroller whose steps are posted to the message queue until the final x is reached. Both child
 * ids must come from attributes, and exactly two children must be present after inflation.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

import com.garvavio.mobile.score.R;

/**
 * A layout with a content view and a sliding view that can be dragged horizontally
 * over the content.
 * <p/>
 * A SlidingLayout must have two child views, the content and sliding view, specified by
 * the content and sliding attributes.
 * </p>
 */
public class SlidingLayout extends FrameLayout {

    /**
     * Time for a move across the full panel width; animateTo scales shorter moves down in
     * proportion.
     */
    private static final int DURATION_MS = 1000;
    private static final int NO_RESOURCE = -1;

    private int contentId;
    private int slidingId;

    private View contentView;
    private View slidingView;

    private Scroller scroller;
    private final Runnable scrollRunnable = new SlidingLayoutUpdater(this);

    /**
     * Panel shift in pixels: 0 is closed, and minus the panel width is fully open.
     */
    private float offset;
    private boolean opened;

    private float lastTouchX;
    private boolean dragging;
    /**
     * The platform's minimum distance, in pixels, a finger must travel before a move counts as a
     * drag.
     */
    private int touchSlop;

    private SlidingLayout.OnSlidingClosedListener closedCallback;

    public SlidingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The constructor throws if either id is missing, so both must be declared on the layout
        // in XML.
        TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.slidingLayoutAttrs);
        contentId = attrArray.getResourceId(R.styleable.SlidingLayout_content, NO_RESOURCE);
        slidingId = attrArray.getResourceId(R.styleable.SlidingLayout_sliding, NO_RESOURCE);
        attrArray.recycle();

        if (contentId == NO_RESOURCE) {
            throw new IllegalStateException("Content view must be a child of SlidingLayout.");
        }

        if (slidingId == NO_RESOURCE) {
            throw new IllegalStateException("Sliding view must be a child of SlidingLayout.");
        }

        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (getChildCount() != 2) {
            throw new IllegalStateException("SlidingLayout must have two children view.");
        }

        contentView = findViewById(contentId);
        if (contentView == null) {
            throw new NullPointerException("Content view must be a child of SlidingLayout.");
        }

        slidingView = findViewById(slidingId);
        if (slidingView == null) {
            throw new NullPointerException("Sliding view must be a child of SlidingLayout.");
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        final int w = r - l;
        final int h = b - t;

        // Both children get the layout's full size. The panel starts one full width to the right,
        // out of view, so fully open covers the content exactly.
        contentView.layout(0, 0, w, h);
        slidingView.layout(w, 0, w * 2, h);

        //keep the current sliding offset
        slidingView.offsetLeftAndRight((int) offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        boolean intercepted;

        // While closed, children get every touch. While open, a drag in progress takes every event
        // except the down. Otherwise a move past touchSlop starts a drag and takes the gesture
        // from the child, and up or cancel lets settle finish a drag.
        if (!opened) {
            intercepted = false;
        }
        else if (action != MotionEvent.ACTION_DOWN && dragging) {
            intercepted = true;
        }
        else {
            switch (action) {
                case MotionEvent.ACTION_DOWN: {
                    lastTouchX = ev.getX();
                    break;
                }
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    settle();
                    break;
                case MotionEvent.ACTION_MOVE: {
                    float x = ev.getX();
                    float xDiff = Math.abs(x - lastTouchX);
                    if (xDiff > touchSlop) {
                        lastTouchX = x;
                        dragging = true;
                    }
                    break;
                }
            }
            intercepted = dragging;
        }
        return intercepted;
    }

    /**
     * Always returns true, to keep receiving the rest of the gesture. A move must first exceed
     * touchSlop; after that, each move shifts the panel by the x change since the previous event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        final float x = ev.getX();
        float dx;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = x;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                settle();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    float xDiff = Math.abs(x - lastTouchX);
                    if (xDiff > touchSlop) {
                        lastTouchX = x;
                        dragging = true;
                    }
                }
                if (dragging) {
                    dx = x - lastTouchX;
                    lastTouchX = x;
                    dragBy(dx);
                }
                break;
        }
        return true;
    }

    public void closeSliding() {
        animateTo(0);
    }

    public void openSliding() {
        animateTo(-slidingView.getWidth());
    }

    /**
     * Clamps the new offset to the range from minus the width to 0. With width 300: offset -280
     * and dx -50 give -330, clamped to -300; offset -20 and dx 40 give 20, clamped to 0.
     */
    private void dragBy(float dx) {
        float maxOffset = Math.min(offset + dx, 0);
        float minOffset = Math.max(-slidingView.getWidth(), maxOffset);
        setOffset(minOffset);
    }

    /**
     * Moves the panel only by the whole-pixel change. A value that rounds to the current pixel, or
     * any positive value, changes nothing. opened becomes true for any offset below 0, so a partly
     * open panel counts as open.
     */
    private void setOffset(float value) {
        int iv = (int) value;
        int io = (int) offset;
        if (iv == io || value > 0) {
            return;
        }
        slidingView.offsetLeftAndRight(iv - io);
        offset = value;
        invalidate();
        opened = iv < 0;
    }

    /**
     * When the drag ends, the panel springs back open if it still covers at least three quarters
     * of the content's width, and otherwise closes. Integer division applies: width 300 gives 225.
     */
    private void settle() {
        if (dragging) {
            if (Math.abs(offset) >= slidingView.getWidth() / 4 * 3) {
                openSliding();
            }
            else {
                closeSliding();
            }
        }
    }

    /**
     * Ends any drag, then runs the Scroller from the current offset. Duration scales with
     * distance: with width 400, moving from -100 to -400 takes 300 * 1000 / 400 = 750 ms. When
     * there is no distance, the offset is set directly and no animation or closed callback
     * follows.
     */
    private void animateTo(int dstX) {
        dragging = false;
        int startX = (int) offset;
        int delta = dstX - startX;
        if (delta == 0) {
            setOffset(dstX);
            return;
        }
        int duration = Math.abs(delta) * DURATION_MS / slidingView.getWidth();
        scroller.startScroll(startX, 0, delta, 0, duration);
        continueAnimation();
    }

    /**
     * Applies the Scroller's current x and reposts scrollRunnable until the final x is reached.
     * Once the Scroller reports it is done, finishAnimation snaps the panel to the final x.
     */
    final void continueAnimation() {
        if (scroller.computeScrollOffset()) {
            int cur = (int) offset;
            int dst = scroller.getCurrX();
            if (dst != cur) {
                setOffset(dst);
            }
            if (dst != scroller.getFinalX()) {
                postOnAnimation(scrollRunnable);
                return;
            }
        }

        finishAnimation();
    }

    /**
     * Posts to the ordinary message queue instead of waiting for the next animation frame, so each
     * step runs on a later pass of the UI thread's loop.
     */
    @Override
    public void postOnAnimation(Runnable runnable) {
        post(runnable);
    }

    private void finishAnimation() {
        // abortAnimation moves the Scroller to its final position, so finalX is the target even
        // when the animation is cut short.
        scroller.abortAnimation();
        int finalX = scroller.getFinalX();
        setOffset(finalX);

        // The callback fires when the final x is 0, which by closeSliding's target is the closed
        // position.
        if (finalX == 0 && closedCallback != null) {
            closedCallback.onClosed();
        }
    }

    public boolean isOpened() {
        return opened;
    }

    public void setSlidingClosedCallback(SlidingLayout.OnSlidingClosedListener closedCallback) {
        this.closedCallback = closedCallback;
    }

    public interface OnSlidingClosedListener {

        void onClosed();

    }
}
