/*
 * Shows a team name with red and yellow card counts and an optional grey note in smaller text,
 * shortening the name with an ellipsis so the whole line fits a width derived from the screen.
 * initDimens computes the width budget and the card and small-text sizes once per view.
 * setNameWithCards builds a spannable in which each card is a placeholder character drawn as a
 * CardCountSpan, the note gets colour and size spans, and the name is trimmed to whatever width
 * the other pieces leave.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;

/**
 * 队伍名，带红黄牌
 * 自动处理队名过长的问题
 * 附加信息使用较小字号
 */
public class TeamView extends TextView {
    public TeamView(Context context) {
        super(context);
        initDimens();
    }

    public TeamView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens();
    }

    public TeamView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDimens();
    }

    int nameMaxWidth;
    int cardWidth;//红黄牌的
    int cardHeight;
    int smallTextSize;//带附加文字的尺寸
    TextPaint smallPaint;

    protected void initDimens() {
        // The budget is half of what remains of the screen width after 104dp. Example: a 1080 px
        // screen at density 3 gives (1080 - 312) / 2 = 384 px.
        nameMaxWidth = (getContext().getResources().getDisplayMetrics().widthPixels - AppUtils.dpToPx(getContext(), 104.0F)) / 2;
        cardWidth = AppUtils.dpToPx(getContext(), 15.0F);
        cardHeight = AppUtils.dpToPx(getContext(), 16.0F);

        smallPaint = new TextPaint(getPaint());
        smallTextSize = AppUtils.dpToPx(getContext(), 12.0F);
        smallPaint.setTextSize(smallTextSize);
    }

    public void setNameWithCards(String name, int redCards, int yellowCards,
                                 String orderAppend,
                                 boolean atBegin) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        int len_card = 0;

        // The "*" only holds the place; CardCountSpan draws the icon and the count over it.
        if (yellowCards > 0) {
            int start = ssb.length();
            int end = 0;
            // When atBegin is set, each piece is inserted at index 0, ahead of the pieces added
            // earlier, and end equals the inserted length. The final order is then name, note,
            // red, yellow; otherwise it is yellow, red, note, name.
            if( atBegin ){
                start = 0;
                int l = ssb.length();
                ssb.insert(start, "*");
                end = ssb.length() - l;
            }else{
                start = ssb.length();
                ssb.append("*");
                end = ssb.length();
            }

            Drawable d = getResources().getDrawable(ThemeUtils.isNightMode() ? R.drawable.shape_yellowcard_skin_yj : R.drawable.shape_yellowcard);
            d.setBounds(0, 0, cardWidth, cardHeight);
            ssb.setSpan(new CardCountSpan(getContext(), yellowCards + "", d, false, ThemeUtils.isNightMode()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // Each card uses up cardWidth of the width budget.
            len_card += cardWidth;
        }

        if (redCards > 0) {
            int start = ssb.length();
            int end = 0;
            if( atBegin ){
                start = 0;
                int l = ssb.length();
                ssb.insert(start, "*");
                end = ssb.length() - l;
            }else{
                start = ssb.length();
                ssb.append("*");
                end = ssb.length();
            }

            Drawable d = getResources().getDrawable( ThemeUtils.isNightMode()?R.drawable.shape_redcard_skin_yj:R.drawable.shape_redcard);
            d.setBounds(0, 0, cardWidth, cardHeight);
            ssb.setSpan(new CardCountSpan(getContext(), redCards + "", d, true, ThemeUtils.isNightMode()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            len_card += cardWidth;
        }

        if (orderAppend != null && orderAppend.trim().length() > 0) {
            int start = ssb.length();
            int end = 0;
            if( atBegin ){
                start = 0;
                int l = ssb.length();
                ssb.insert(start, orderAppend);
                end = ssb.length() - l;
            }else{
                start = ssb.length();
                ssb.append(orderAppend);
                end = ssb.length();
            }

            ssb.setSpan( new ForegroundColorSpan(getResources().getColor(R.color.gray)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            ssb.setSpan(new AbsoluteSizeSpan(smallTextSize), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The compound assignment to an int truncates the note's measured width.
            len_card += smallPaint.measureText(orderAppend);
        }

        //队名过长时截断并加省略号
        String nameN = name;
        String suffix = "...";
        float len_suffix = getPaint().measureText(suffix);
        int maxName = nameMaxWidth - len_card;
        // Drops characters from the end until the remaining prefix plus "..." fits. Example:
        // maxName 150 with a 12 px suffix gives a limit of 138, so the prefix shrinks until its
        // width is at most 138. If no prefix fits, i stops at 0 and only "..." remains.
        if (getPaint().measureText(name) > maxName) {
            int len = (int) (maxName - len_suffix);
            int i = name.length() - 1;
            while (getPaint().measureText(name, 0, i) > len && i > 0) {
                i--;
            }
            nameN = name.substring(0, i) + suffix;
        }
        if( atBegin ){
            ssb.insert(0, nameN);
        }else{
            ssb.append(nameN);
        }

        setText(ssb);
    }
}
