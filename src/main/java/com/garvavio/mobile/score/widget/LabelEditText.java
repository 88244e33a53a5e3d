/*
 * An EditText that draws a label string at its left edge and moves the text right to make room:
 * the left padding becomes the base left padding plus the label width plus the spacing. The label,
 * its paint and its spacing come from XML attributes or setLabel. setLabelInternal measures the
 * width and font metrics, reapplies the padding and requests layout. onDraw paints the label after
 * the normal text, centred vertically when the gravity asks for it.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;

import com.garvavio.mobile.score.R;

/**
 * EditText that draws a label before its text.
 */
public class LabelEditText extends EditText  {

    /**
     * Captured once, right after the EditText constructor returns, so it holds the padding set by
     * XML or style. Padding is always rebuilt from these values, never from the current padding,
     * so label changes do not add up: base left 8, label 40 and spacing 4 give 52, and a later
     * 20-wide label gives 32, not 72.
     */
    private int[] basePaddings = new int[] { getPaddingLeft(), getPaddingTop(), getPaddingRight(), getPaddingBottom() };

    private int labelWidth;
    /**
     * Font metric distances in pixels, stored as positive values.
     */
    private int labelTop;
    private int labelDescent;
    private int labelSpacing;
    private String label;
    private TextPaint labelPaint;

    public LabelEditText(Context context) {
        // With null attributes no label is read, so the text keeps its base padding.
        this(context, null);
    }

    public LabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            final TypedArray a	= context.obtainStyledAttributes(attrs, R.styleable.labelEditTextAttrs);
            String label 	  	= a.getString(R.styleable.LabelEditText_label);
            
            // An empty or missing label leaves the padding untouched, because setLabelInternal is
            // never called.
            if(label != null && label.length() > 0) {
            	// -1 means no style was given; then the view's typeface is used if there is one,
            	// otherwise the paint's default.
            	int style 			= a.getInt(R.styleable.LabelEditText_labelStyle, -1);
                // Defaults: the view's text size, black, and 0 spacing.
                float labelSize 	= a.getDimension(R.styleable.LabelEditText_labelSize, getTextSize());
                int labelColor 		= a.getColor(R.styleable.LabelEditText_labelColor, Color.BLACK);
                int labelSpacing 	= a.getDimensionPixelSize(R.styleable.LabelEditText_labelSpacing, 0);

	            TextPaint labelPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
	            if (style >= 0) 
	            	labelPaint.setTypeface(Typeface.defaultFromStyle(style));
	            else if (getTypeface() != null)
	                labelPaint.setTypeface(getTypeface());
	            
	            labelPaint.setTextSize(labelSize);
	            labelPaint.setColor(labelColor);
	            setLabelInternal(label, labelPaint, labelSpacing);
            }
            
            a.recycle();
        }
    }
    
    public String getLabel() {
    	return this.label;
    }
    
    public TextPaint getLabelPaint() {
    	return this.labelPaint;
    }
    
    public int getLabelSpacing() {
    	return this.labelSpacing;
    }
    
    public int[] getBasePaddings() {
    	return this.basePaddings;
    }
    
    public int getLabelDescent() {
    	return this.labelDescent;
    }
    
    public int getLabelTop() {
    	return this.labelTop;
    }
    
    public int getLabelWidth() {
    	return this.labelWidth;
    }

    public void setLabel(String text) {
        // After a label is cleared, or with no label from XML, labelPaint is null, so a paint with
        // the same defaults as the XML attributes is used.
        TextPaint paint = labelPaint;
        if (paint == null) {
            paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
            if (getTypeface() != null)
                paint.setTypeface(getTypeface());
            paint.setTextSize(getTextSize());
            paint.setColor(Color.BLACK);
        }
        // Keeps the current spacing, which is 0 after a clear; example: clear, then
        // setLabel("Name") gives a left padding of base left plus the text width.
        setLabelInternal(text, paint, labelSpacing);
    }

    public void setLabelInternal(String text, TextPaint paint, int spacing) {
        // A null or empty text clears the label and zeroes the width, so applyLabelPadding
        // restores the base left padding; labelTop and labelDescent are left as they were.
        if(text == null || text.length() <= 0) {
            label = null;
            labelPaint = null;
            labelSpacing = 0;
            labelWidth = 0;
        }else {
            label = text;
            labelSpacing = spacing;
	        labelPaint = paint;
	        Paint.FontMetrics fm = labelPaint.getFontMetrics();
	        // Ascending metrics such as top are negative, so Math.abs turns them into distances
	        // from the baseline; descent is already positive.
	        labelDescent = (int)Math.abs(fm.descent);
	        labelTop = (int)Math.abs(fm.top);
	
	        // The float width is truncated, so 40.7 becomes 40.
	        labelWidth = (int) paint.measureText(text);
        }

        applyLabelPadding();
        requestLayout();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (label != null) {
			TextPaint paint = labelPaint;
            final int mask = Gravity.VERTICAL_GRAVITY_MASK;
            // The label starts at the base left padding, inside the space freed by the shifted
            // text.
            int left = basePaddings[0];
            // Adding labelTop puts the top of the label's glyphs at the top padding edge.
            int baseLine = basePaddings[1] + labelTop;
            switch(getGravity() & mask) {
            	case Gravity.CENTER_VERTICAL : {
            		// Example: height 100, labelTop 30, labelDescent 8 and top padding 10 give a
            		// baseline of 10 + 30 + 31 = 71.
            		baseLine += (getHeight() - labelTop - labelDescent) / 2;
            		break;
            	}
            }

            // Adding the scroll offsets keeps the label fixed in the view while the text content
            // scrolls.
            canvas.drawText(label, left + getScrollX(), baseLine + getScrollY(), paint);
        }
    }

    public void applyLabelPadding() {
        // Only the left padding carries the label; the other three sides keep their base values.
        super.setPadding(basePaddings[0] + labelWidth + labelSpacing, basePaddings[1], basePaddings[2], basePaddings[3]);
    }
}
