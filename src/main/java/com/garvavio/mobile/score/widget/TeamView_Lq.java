/*
 * Lays out one row of six texts as centred columns of fixed dp width within a single TextView. The
 * first column is 35dp wide and coloured as a team name; the rest are 19dp or 24dp depending on
 * screen width. Each column is a space, the text and another space, with FixedWidthSpan on the two
 * spaces set to the padding that centres the text in its column.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;

/**
 * 按固定列宽排列一行文字，第一列为队名
 */
public class TeamView_Lq extends TextView {
    public TeamView_Lq(Context context) {
        super(context);
        initDimens();
    }

    public TeamView_Lq(Context context, AttributeSet attrs) {
        super(context, attrs);
        initDimens();
    }

    public TeamView_Lq(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initDimens();
    }

    int columnWidth;
    TextPaint paint;
    int textSize;

    protected void initDimens() {
        // Column width in dp for columns two to six; screens at least 720 pixels wide get 24.
        columnWidth = 19;

        int w = getContext().getResources().getDisplayMetrics().widthPixels;
        if( w>=720){
            columnWidth = 24;
        }

        paint = new TextPaint(getPaint());
        textSize = AppUtils.dpToPx(getContext(), 14.0F);
        paint.setTextSize(textSize);
    }

    public void setRowTexts(String s1, String s2, String s3, String s4, String s5,String s6){
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        this.appendColumn(ssb, 35, s1, true);
        this.appendColumn(ssb, columnWidth, s2, false);
        this.appendColumn(ssb, columnWidth, s3, false);
        this.appendColumn(ssb, columnWidth, s4, false);
        this.appendColumn(ssb, columnWidth, s5, false);
        this.appendColumn(ssb, columnWidth, s6, false);
        setText(ssb);
    }

    private void appendColumn(SpannableStringBuilder ssb,int colWidth,String text,boolean isTeamName){
        int pixWidth = AppUtils.dpToPx(getContext(), colWidth);
        // The text is measured with the view's paint. Example: a 24dp column at density 2 is 48
        // px; text 21 px wide leaves 27, split 13 left and 14 right, so the odd pixel goes to the
        // right.
        int textWidth = (int)getPaint().measureText(text);
        int spaceAll = pixWidth - textWidth;
        //左右分配空格
        int spaceL = spaceAll / 2;
        int spaceR = spaceAll - spaceL;

        int l = ssb.length();
        ssb.append(" ");
        int l2 = ssb.length();
        ssb.append(text);
        int l3 = ssb.length();
        ssb.append(" ");
        int l4 = ssb.length();

        ssb.setSpan(new FixedWidthSpan(spaceL), l, l2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if(isTeamName){
            ssb.setSpan(new ForegroundColorSpan(getResources().getColor(ThemeUtils.isNightMode()?R.color.dark_blue:R.color.blue)), l2, l3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ssb.setSpan(new FixedWidthSpan(spaceR), l3, l4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
