/*
 * Draws the showcase highlight for the ShowcaseView library: a shaded ring with a transparent
 * centre, both painted into an offscreen bitmap that is then copied to the screen. Circle sizes
 * come from dimension resources multiplied by scale. Until setScale runs, scale is 0 and both
 * circles have zero radius.
 */
package com.almerex.bigdata.widget;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

import com.github.amlcurran.showcaseview.ShowcaseDrawer;
import com.almerex.bigdata.R;

/**
 * Showcase高亮圆圈绘制
 */
public class ShowcaseEffect implements ShowcaseDrawer {

    /**
     * 153 of 255 gives the outer shaded circle 60% alpha.
     */
    private static final int SHADOW_ALPHA = 153;

    protected final Drawable bleachedDrawable;

    protected final Paint clearPaint;
    private final Paint bitmapPaint;

    private final float baseRadius;

    private final float outerRadius;
    private final float innerRadius;

    protected int backgroundColor;

    private float scale;

    public ShowcaseEffect(Resources resources) {
        // MULTIPLY gives a result alpha of Sa*Da, so a source alpha of 0 clears pixels and 153
        // keeps 60% of what is there.
        PorterDuffXfermode clearMode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);
        clearPaint = new Paint();
        clearPaint.setColor(0xFFFFFF);
        clearPaint.setAlpha(0);
        clearPaint.setXfermode(clearMode);
        clearPaint.setAntiAlias(true);

        bitmapPaint = new Paint();

        baseRadius = resources.getDimension(R.dimen.showcase_radius);
        bleachedDrawable = resources.getDrawable(R.drawable.cling_bleached);

        outerRadius = resources.getDimension(R.dimen.showcase_radius_outer);
        innerRadius = resources.getDimension(R.dimen.showcase_radius_inner);
    }

    @Override
    public void setShowcaseColour(int mColor) {
        // setColor also overwrites the alpha, but drawShowcase sets alpha before each circle, so
        // only the colour's RGB matters.
        clearPaint.setColor(mColor);
    }

    @Override
    public void drawShowcase(Bitmap bitmap, float sx, float sy, float radius) {
        Canvas canvas = new Canvas(bitmap);

        clearPaint.setAlpha(SHADOW_ALPHA);
        // Outer circle first, then the inner one at alpha 0, which clears the centre and leaves a
        // 60% ring between innerRadius and outerRadius, both times scale.
        canvas.drawCircle(sx, sy, outerRadius * scale, clearPaint);

        clearPaint.setAlpha(0);
        canvas.drawCircle(sx, sy, innerRadius * scale, clearPaint);
    }

    @Override
    public int getShowcaseWidth() {
        // Unscaled outer diameter, truncated to int.
        return (int) (outerRadius * 2);
    }

    @Override
    public int getShowcaseHeight() {
        return (int) (outerRadius * 2);
    }

    @Override
    public float getBlockedRadius() {
        return this.innerRadius;
    }

    @Override
    public void setBackgroundColour(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void erase(Bitmap bitmap) {
        bitmap.eraseColor(backgroundColor);
    }

    @Override
    public void drawToCanvas(Canvas canvas, Bitmap bitmap) {
        canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    }

    public void setScale(float scale) {
        this.scale = scale;
    }
}
