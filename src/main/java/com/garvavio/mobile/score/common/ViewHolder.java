/*
 * Stores a holder on its root view under the view_holder tag id so that getHolder can fetch it
 * back later. getHolder casts without checking, so asking for the wrong subclass fails at the
 * caller's assignment.
 */
package com.garvavio.mobile.score.common;

import android.view.View;

import com.garvavio.mobile.score.R;

public class ViewHolder {
    public static final int VIEW_HOLDER_TAG = R.id.view_holder;
    public final View rootView;

    public ViewHolder(View rootView2) {
        this.rootView = bindHolder(rootView2);
    }

    public <T extends View> T bindHolder(T view) {
        if (view != null) {
            view.setTag(VIEW_HOLDER_TAG, this);
        }
        return view;
    }

    public static <T extends ViewHolder> T getHolder(View view) {
        return (T) view.getTag(VIEW_HOLDER_TAG);
    }
}
