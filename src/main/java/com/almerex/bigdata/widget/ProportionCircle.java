/*
 * Ring chart: a full background circle, then two arcs that start at the top and run clockwise.
 * Values are sweep angles in degrees: the he arc is drawn first with sweep he + home, and the home
 * arc is drawn over its start. The visible result is home then he. Setters only store values; they
 * show at the next onDraw.
 */
package com.almerex.bigdata.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.almerex.bigdata.R;

public class ProportionCircle extends View {

    private int center;
    private int radius;

    private Paint paint;

    /**
     * Stroke width in pixels; half of it is taken off the radius so the ring stays inside the
     * view.
     */
    private static final int STROKE_WIDTH = 20;

    private float homeValue = 0;
    private float heValue = 0;
    private float guestValue = 0;

    private int backgroundColor;
    private int heColor;
    private int homeColor;

    public ProportionCircle(Context context) {
        this(context, null);
    }

    public ProportionCircle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProportionCircle(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        loadColors(context);
        initPaint();

    }

    private void loadColors(Context context) {
        homeColor = context.getResources().getColor(R.color.core_text_remarkable1);
        heColor = context.getResources().getColor(R.color.text_remarkable1);
        backgroundColor = context.getResources().getColor(R.color.text_remarkable7);
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStrokeWidth(STROKE_WIDTH);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }


    public void setHomeValue(float homeValue) {
        this.homeValue = homeValue;
    }

    public void setHeValue(float heValue) {
        this.heValue = heValue;
    }

    public void setGuestValue(float guestValue) {
        this.guestValue = guestValue;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Only the width is used. Example: width 200 gives center 100 and radius 90, so the 20 px
        // stroke spans 80 to 100 from the center.
        center = getWidth() / 2;
        radius = center - STROKE_WIDTH / 2;

        paint.setColor(backgroundColor);
        canvas.drawCircle(
                center,
                center,
                radius,
                paint);

        RectF oval1 = new RectF(center - radius, center - radius, center + radius, center + radius);
        RectF oval2 = new RectF(center - radius, center - radius, center + radius, center + radius);

        paint.setColor(heColor);
        // Example: home 90 and he 60 give a he arc over 0–150°; the home arc then covers 0–90°,
        // leaving 90–150° in the he color.
        canvas.drawArc(oval2, -90f, heValue + homeValue, false, paint);

        paint.setColor(homeColor);
        canvas.drawArc(oval1, -90f, homeValue, false, paint);

    }
}
