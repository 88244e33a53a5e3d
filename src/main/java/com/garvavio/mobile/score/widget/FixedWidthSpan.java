package com.garvavio.mobile.score.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Reserves a fixed horizontal gap in laid-out text while drawing nothing there.
 */
public class FixedWidthSpan extends ReplacementSpan {
    private final int width;

    /**
     * Constructs a {@link ReplacementSpan} that replaces the annotated region of
     * text in memory but not on screen.
     *
     * @param width
     *            The number of pixels to reserve
     */
    public FixedWidthSpan(int width) {
        super();
        this.width = width;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        // The width is returned as-is and the font metrics are left untouched, so line height
        // comes from the surrounding text.
        return width;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        // no-op
    }
}
