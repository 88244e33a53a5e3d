/*
 * An ImageView that keeps a checked flag and exposes it as the state_checked drawable state, so
 * state-list drawables can show a checked and an unchecked image. setChecked refreshes the
 * drawable state only when the flag changes. onCreateDrawableState adds the checked state to the
 * view's states, and drawableStateChanged pushes the result on to the image drawable. The starting
 * value can come from the checked XML attribute.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Checkable;
import android.widget.ImageView;

import com.garvavio.mobile.score.R;

public class CheckedImageView extends ImageView implements Checkable {
    /**
     * The one extra state merged in while the view is checked.
     */
    private static final int[] CHECKED_STATE = { android.R.attr.state_checked };

    private boolean checked;

    /**
     * Without attributes, the view starts unchecked.
     */
    public CheckedImageView(Context context) {
        super(context);
    }

    public CheckedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    	initFromAttributes(context, attrs);
    }

    public CheckedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFromAttributes(context, attrs);
    }

    private void initFromAttributes(Context context, AttributeSet attrs) {
        // Reads the checked attribute with a default of false; the TypedArray is recycled once it
        // has been read.
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.checkableAttrs);
        setChecked(a.getBoolean(R.styleable.Checkable_checked, false));
        a.recycle();
    }

    @Override
    public void setChecked(boolean checked) {
        // Skipping an unchanged value avoids a needless drawable-state rebuild.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
        }
    }

    @Override
    public boolean isChecked() {
        return this.checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
	public int[] onCreateDrawableState(int extraSpace) {
        // One extra slot is requested for state_checked; without it, mergeDrawableStates would
        // have no room for the merge below.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (isChecked()) {
            mergeDrawableStates(drawableState, CHECKED_STATE);
        }
        return drawableState;
    }
    
    @Override
    protected void drawableStateChanged() {
    	super.drawableStateChanged();
    	
        // Forwards the view's full state so that a stateful image switches with checked; a view
        // without an image skips this.
        if (getDrawable() != null) {
    		int[] myDrawableState = getDrawableState();
            getDrawable().setState(myDrawableState);
    	}
    }
    
	@Override
    public boolean dispatchPopulateAccessibilityEvent(AccessibilityEvent event) {
        // Adds the checked flag only when the default handling did not already fill the event.
        boolean populated = super.dispatchPopulateAccessibilityEvent(event);
        if (!populated) {
            event.setChecked(checked);
        }
        return populated;
    }
}
