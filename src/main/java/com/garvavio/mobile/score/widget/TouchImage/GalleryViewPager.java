/*
 * Adds nothing to ViewPager; both constructors pass straight through, the one with an AttributeSet
 * being the one layout inflation calls.
 */
package com.garvavio.mobile.score.widget.TouchImage;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the full-screen image viewer: one image a page, swiped left and right.
 */
public class GalleryViewPager extends ViewPager {

    public GalleryViewPager(Context context) {
        super(context);
    }

    public GalleryViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
