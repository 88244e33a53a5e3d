/*
 * Wraps the pull-to-refresh list so a screen gets requests for pages and reports back when they
 * are in. refresh and onLastItemVisible set loading and call the screen's listener; the screen
 * must answer with onPageLoaded, onLoadDone or stopRefresh, which clear loading, or no further
 * page is asked for. currentPage and pageCount come from those answers and decide when scrolling
 * stops asking. The paged bindAdapter resets this state for each new list.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.garvavio.mobile.score.common.OnPageLoadListener;
import com.garvavio.mobile.score.common.OnReloadListener;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * The pull-to-refresh list of the paged screens. A pull down (or refresh()) asks the screen for
 * page 1; a paged list asks for the next page when its last row shows, as long as the screen's
 * last reply said there are more pages. Lists that load in one go ask their reload listener.
 */
public class PagedRefreshListView extends PullToRefreshListView
        implements PullToRefreshBase.OnRefreshListener<ListView>, PullToRefreshBase.OnLastItemVisibleListener {

    /** Page count marker: the count is not known before the first reply. */
    public static final int UNKNOWN_PAGE_COUNT = -15031901;

    private BaseAdapter adapter;
    private OnPageLoadListener pageListener;
    private OnReloadListener reloadListener;
    private boolean paged;
    /**
     * True from a request until the screen's answer arrives; keeps a scroll from asking for a page
     * while one is pending.
     */
    private boolean loading;
    /**
     * Last page shown, counted from 1.
     */
    private int currentPage = 1;
    private int pageCount = UNKNOWN_PAGE_COUNT;

    public PagedRefreshListView(Context context) {
        super(context);
    }

    public PagedRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows adapter in the list. A paged list asks pageListener for its pages; loadOnScroll lets
     * it ask for the next page when the last row shows. night is the theme the list is drawn in.
     */
    public void bindAdapter(BaseAdapter adapter, boolean paged, OnPageLoadListener pageListener,
                            boolean loadOnScroll, boolean night) {
        this.adapter = adapter;
        this.paged = paged;
        this.pageListener = pageListener;
        // With the reload listener cleared, refresh can only ask pageListener.
        this.reloadListener = null;
        currentPage = 1;
        pageCount = UNKNOWN_PAGE_COUNT;
        setOnRefreshListener(this);
        // Without this listener a paged list gets new pages only through refresh, which asks for
        // page 1 again.
        setOnLastItemVisibleListener(paged && loadOnScroll ? this : null);
        setAdapter(adapter);
    }

    /** Shows adapter in a list that loads in one go; a pull down asks reloadListener again. */
    public void bindAdapter(BaseAdapter adapter, OnReloadListener reloadListener, boolean night) {
        this.adapter = adapter;
        this.paged = false;
        this.pageListener = null;
        this.reloadListener = reloadListener;
        setOnRefreshListener(this);
        setOnLastItemVisibleListener(null);
        setAdapter(adapter);
    }

    /** Loads the list again from its first page. */
    public void refresh() {
        loading = true;
        currentPage = 1;
        if (pageListener != null) {
            // The first argument is true for a reload from page 1 and false for a following page
            // asked for on scroll.
            pageListener.a(true, 1, UNKNOWN_PAGE_COUNT);
        } else if (reloadListener != null) {
            reloadListener.c();
        }
    }

    /**
     * The screen's reply for page page of pageCount has been put in the adapter (the two numbers
     * of a reply's "a^b" paging field, b first). flag is the reply's own flag; the list shows the
     * rows either way.
     */
    public void onPageLoaded(int page, int pageCount, boolean flag) {
        this.pageCount = pageCount;
        // A page below 1 is kept as 1, so the next scroll asks for page 2; onPageLoaded(3, 5, ...)
        // leaves page 3 of 5, and the next scroll asks for 4.
        this.currentPage = page < 1 ? 1 : page;
        stopRefresh();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** A list that loads in one go got its reply: success, and whether it has rows. */
    public void onLoadDone(boolean success, boolean hasData) {
        stopRefresh();
        // A failed reply leaves the rows as they were; only the indicator stops.
        if (success && adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** Ends the refresh indicator; the list keeps what it shows. */
    public void stopRefresh() {
        loading = false;
        onRefreshComplete();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        refresh();
    }

    @Override
    public void onLastItemVisible() {
        if (!paged || loading || pageListener == null) {
            return;
        }
        // While the count is unknown every scroll to the end asks again; with 5 pages, page 5 ends
        // it, and a count of 0 stops it at once.
        if (pageCount != UNKNOWN_PAGE_COUNT && currentPage >= pageCount) {
            return;
        }
        // Set before the call so a second last-item event during the request returns early.
        loading = true;
        pageListener.a(false, currentPage + 1, pageCount);
    }
}
