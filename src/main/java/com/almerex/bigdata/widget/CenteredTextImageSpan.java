package com.almerex.bigdata.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ImageSpan;

/**
 * 在图片上居中绘制文字的Span
 */
public class CenteredTextImageSpan extends ImageSpan {

    private String text;
    private int textColor;
    private float textSize;

    /**
     * The drawable's bounds must already be set, because draw uses their width to centre the text.
     */
    public CenteredTextImageSpan(Drawable b, String text, int textColor, float textSize) {
        super(b);
        this.text = text;
        this.textColor = textColor;
        this.textSize = textSize;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        TextPaint tp = new TextPaint(paint);
        tp.setTextSize(textSize);
        tp.setColor(textColor);
        // Centring measures and draws the text with tp at textSize. Drawing at baseline y aligns the text
        // with the surrounding line.
        canvas.drawText(this.text, x + (getDrawable().getBounds().width() - tp.measureText(this.text)) / 2, y, tp);
    }
}
