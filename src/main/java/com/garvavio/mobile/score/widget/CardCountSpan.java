/*
 * Draws a card icon with a count centred on it, as an inline text span; TeamView builds these for
 * red and yellow cards. getSize reserves the drawable's width and reshapes the line's font metrics
 * around the icon's height. draw paints the drawable through ImageSpan, then paints the count text
 * over it at 12dp, in a colour picked from the card type and night mode.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.text.style.ImageSpan;

import com.garvavio.mobile.score.common.AppUtils;

public class CardCountSpan extends ImageSpan {
    Context context;
    String text;
    boolean redCard;//是否为红牌，红或黄，影响文字颜色
    boolean nightMode;//是否为夜晚模式

    public CardCountSpan(Context context, String text, Drawable d, boolean redCard, boolean skin) {
        super(d);
        this.context = context;
        this.text = text;
        this.redCard = redCard;
        this.nightMode = skin;
    }

    /**
     * The width is the right edge of the drawable's bounds, so the bounds should start at 0, as
     * TeamView sets them. The metrics give a band exactly as tall as the icon, raised by a quarter
     * of the paint's line height. Example: an icon 48 px tall with a line height of 40 gives
     * descent 24 - 10 = 14 and ascent -(24 + 10) = -34.
     */
    @Override
    public int getSize(Paint paint, CharSequence charSequence, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        Rect r =d.getBounds();
        if(fm!=null){
           Paint.FontMetricsInt paintFm = paint.getFontMetricsInt();
           int h = r.bottom-r.top;
           int lineHeight = paintFm.bottom - paintFm.top;
           fm.descent = h/2-lineHeight/4;
           fm.bottom = fm.descent;
           fm.ascent = -(h/2+lineHeight/4);
           fm.top = fm.ascent;
        }
        return r.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence charSequence, int start, int end, float x, int top, int y, int backgroundY, Paint paint) {
        super.draw(canvas, charSequence, start, end, x, top, y, backgroundY, paint);
        TextPaint tp = new TextPaint(paint);
        tp.setTextSize(AppUtils.dpToPx(context, 12.0F));
        if( redCard){
            if(nightMode){
                tp.setColor(0xff999999);
            }else{
                tp.setColor(0xffffffff);
            }
        }else{
            if(nightMode){
                tp.setColor(0xff343105);
            }
            tp.setColor(0xff795200);
        }

        // The count is centred horizontally within the icon's width, starting from x, and drawn on
        // the line's baseline y.
        canvas.drawText(text, (getDrawable().getBounds().width() - tp.measureText(text)) / 2.0F + x, y, tp);
    }
}
