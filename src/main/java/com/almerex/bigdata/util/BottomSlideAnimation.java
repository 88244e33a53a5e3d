/*
 * Animation that toggles a view at the bottom of a LinearLayout by changing its bottom margin. A
 * view with margin 0 slides down by its own height and is then hidden; any other margin slides
 * back to 0.
 */
package com.almerex.bigdata.util;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;

public class BottomSlideAnimation extends Animation {
    private View target = null;
    private LinearLayout.LayoutParams layoutParams = null;
    private int originalBottomMargin = 0;
    private int hiddenBottomMargin = 0;

    public BottomSlideAnimation(View target) {
        this.setup(target, 500);
    }

    public BottomSlideAnimation(View target, int duration) {
        this.setup(target, duration);
    }

    private void setup(View target, int duration) {
        setDuration(duration);
        this.target = target;
        // The cast requires the view's parent to be a LinearLayout.
        layoutParams = (LinearLayout.LayoutParams) target.getLayoutParams();
        originalBottomMargin = layoutParams.bottomMargin;
        // Example: a height of 120 with margin 0 gives -120, and at half time the margin is -60.
        // An unmeasured view has height 0, so nothing moves.
        hiddenBottomMargin = originalBottomMargin == 0 ? -target.getHeight() : 0;
        // Made visible at once so that a hidden view can be seen sliding in.
        target.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);
        if (interpolatedTime < 1.0f) {
            int newBottomMargin = originalBottomMargin
                    + (int) ((hiddenBottomMargin - originalBottomMargin) * interpolatedTime);
            layoutParams.bottomMargin = newBottomMargin;
            target.requestLayout();
        } else {
            // The last frame sets the exact end margin, because the int cast can stop short of it.
            layoutParams.bottomMargin = hiddenBottomMargin;
            target.requestLayout();
            if (hiddenBottomMargin != 0) {
                target.setVisibility(View.GONE);
            }
        }
    }

}
