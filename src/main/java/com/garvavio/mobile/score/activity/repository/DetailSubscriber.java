/*
 * Supplies the count, the item and a position-as-id from one list, so subclasses only implement
 * getView.
 */
package com.garvavio.mobile.score.activity.repository;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * List adapter over the rows of one repository table; subclasses draw the rows.
 */
abstract class DetailSubscriber<T> extends BaseAdapter {

    /**
     * Kept as the caller's list itself, so getCount and getItem always reflect its current
     * contents.
     */
    protected List<? extends T> items;
    protected Context context;

    DetailSubscriber(List<? extends T> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they change whenever the list order changes.
        return position;
    }
}
