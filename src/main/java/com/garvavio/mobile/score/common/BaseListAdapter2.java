/*
 * Keeps one list under three names: the base adapter's items, plus dataList and list, which every
 * setter re-points together so subclasses reading any of them see the current list. getItem reads
 * items directly, and getNullView and inflateBySkin build the views that subclasses return for
 * their rows.
 */
package com.garvavio.mobile.score.common;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.almerex.bigdata.adapter.BaseListAdapter;
import com.garvavio.mobile.score.R;

import java.util.List;

/**
 * Flat list adapter of the score screens: the bigdata base list adapter with a typed getItem,
 * the names the score adapters read the list under, and a blank row for positions that show
 * nothing. Used as is (an empty list) by SimplePageListView before its first page arrives.
 */
public class BaseListAdapter2<T> extends BaseListAdapter<T> {
    /** The same list as items, under the names the subclasses read it by. */
    public List<T> dataList;
    public List<T> list;

    public BaseListAdapter2(List<T> items, Context context) {
        super(items, context);
        this.dataList = items;
        this.list = items;
    }

    @Override
    public void setItems(List<T> items) {
        // The base adapter is updated first, then dataList and list take the very reference passed
        // in, null included.
        super.setItems(items);
        this.dataList = items;
        this.list = items;
    }

    /** The screens swap the list under these names too. */
    public void setData(List<T> items) {
        setItems(items);
    }

    public void setList(List<T> items) {
        setItems(items);
    }

    public void setMatches(List<T> items) {
        setItems(items);
    }

    @Override
    public T getItem(int position) {
        // No bounds check here: a position outside items throws from List.get, so callers must
        // keep position below the item count.
        return items.get(position);
    }

    /** A blank row, reusing convertView when it is one already. */
    public View getNullView(View convertView) {
        // The layout id doubles as the view id, set below as a tag. A recycled blank row is
        // reused, and any other recycled row is replaced by a fresh blank one.
        if (convertView != null && convertView.getId() == R.layout.empty) {
            return convertView;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.empty, null);
        view.setId(R.layout.empty);
        return view;
    }

    /** Inflates the day layout, or the night one when the night skin is on. */
    public View inflateBySkin(int dayLayout, int nightLayout) {
        // Night mode is read on every call, so rows built after a skin switch take the new layout.
        return LayoutInflater.from(context).inflate(ThemeUtils.isNightMode() ? nightLayout : dayLayout, null);
    }
}
