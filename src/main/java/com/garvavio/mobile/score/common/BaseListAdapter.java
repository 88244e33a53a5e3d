/*
 * Keeps the rows in the list the caller passed in and answers the adapter queries from it, using
 * each row's itemType as its view type. Rows are inflated from e without a parent. The base
 * getView always returns a new blank row, so subclasses override it for the types they draw. The
 * constructors set either the page listener or the reload listener, and only the five-argument one
 * sets activity and imageWidth.
 */
package com.garvavio.mobile.score.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.model.BaseItem;

import java.util.List;

/**
 * Adapter of the paged pull-to-refresh lists. Each row's view type is its item's itemType; the
 * subclasses build the rows of their own types and hand every other position to d(), a blank row.
 * The screen's paging or reload callback rides along for the list that pages it.
 */
public class BaseListAdapter<T extends BaseItem> extends BaseAdapter {
    /** The rows. */
    public List<T> d;
    /** The context rows are inflated with (also under the name context). */
    public Context e;
    /**
     * Always the same object as e; setList leaves both unchanged.
     */
    public Context context;
    protected Activity activity;
    /** Width, in pixels, that pictures in post content are scaled to. */
    protected int imageWidth;
    public OnPageLoadListener pageListener;
    public OnReloadListener reloadListener;

    public BaseListAdapter(List<T> list, Context context, OnPageLoadListener pageListener) {
        this.d = list;
        this.e = context;
        this.context = context;
        this.pageListener = pageListener;
    }

    public BaseListAdapter(List<T> list, Context context, OnReloadListener reloadListener) {
        // The cast picks the page-listener constructor; a bare null would match both constructors
        // and not compile.
        this(list, context, (OnPageLoadListener) null);
        this.reloadListener = reloadListener;
    }

    /**
     * Only this constructor sets activity and imageWidth; the others leave them null and 0.
     */
    public BaseListAdapter(List<T> list, Context context, OnPageLoadListener pageListener, Activity activity, int imageWidth) {
        this(list, context, pageListener);
        this.activity = activity;
        this.imageWidth = imageWidth;
    }

    public List<T> getItems() {
        return d;
    }

    /** Empties the list before the screen loads it again; the screens call it by these names. */
    public void clearItems() {
        // Clears the caller's own list, since d is the list that was passed in, then redraws.
        d.clear();
        notifyDataSetChanged();
    }

    public void clear() {
        clearItems();
    }

    public void clearData() {
        clearItems();
    }

    public void reset() {
        clearItems();
    }

    public void setList(List<T> list) {
        // Does not notify the list, so the caller must call notifyDataSetChanged.
        this.d = list;
    }

    @Override
    public int getCount() {
        return d.size();
    }

    @Override
    public Object getItem(int position) {
        return d.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // ListView needs each value to be below getViewTypeCount(), which this class leaves at
        // BaseAdapter's 1. A list with several types needs that count raised.
        return d.get(position).itemType;
    }

    /** The row at position (getItemAt is the name the bigdata lists use). */
    public T b(int position) {
        return d.get(position);
    }

    public T getItemAt(int position) {
        return b(position);
    }

    /** Inflates a row layout. */
    public View c(int layoutId) {
        // Inflated with no parent, so the root view's layout_ attributes are ignored.
        return LayoutInflater.from(e).inflate(layoutId, null);
    }

    /** The row for positions no subclass draws: a blank one. */
    public View d() {
        return c(R.layout.empty);
    }

    /** Adds the text, emoticons, pictures and tables of post content to a layout. */
    public void addContentViews(String shareTag, LinearLayout layout, String content, int emoticonSize) {
        // When the five-argument constructor was not used, imageWidth is 0 here.
        new RichTextRenderer().renderContent(e, shareTag, layout, content, emoticonSize, imageWidth);
    }

    @Override
    public View getView(int position, View convertView, android.view.ViewGroup parent) {
        // Ignores convertView and inflates a new blank row on each call.
        return d();
    }
}
