/*
 * Attaches this holder to a view under one fixed tag key so that from can recover it later. bindTo
 * tags any non-null view and returns it, which allows typed view lookups to be chained.
 */
package com.braviro.livescorelibrary.ui;

import android.view.View;

import com.braviro.livescorelibrary.R;

public class ViewTagHolder {

    public static final int TAG_KEY = R.id.viewTagHolder;

    public final View view;

    public ViewTagHolder(View view) {
        this.view = bindTo(view);
    }

    public <T extends View> T bindTo(T view) {
        if (view != null) {
            view.setTag(TAG_KEY, this);
        }
        return view;
    }

    public static <T extends ViewTagHolder> T from(View view) {
        // An unchecked cast: an untagged view yields null, and asking for the wrong holder subtype
        // fails with ClassCastException at the caller's assignment.
        return (T) view.getTag(TAG_KEY);
    }
}
