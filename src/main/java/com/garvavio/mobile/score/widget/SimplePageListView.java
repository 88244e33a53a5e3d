/*
 * A paged ListView that shows a footer row for the load state and asks an OnLoadDataListener for
 * each page. Setup runs in the numbered order. set_2_FooterView must come before
 * set_4_Adapter_Listener or reload, because setFooterState uses the footer views it creates. A
 * loader must be set before reload or loadNextPage calls it. A load starts from reload or
 * loadNextPage, which set the footer to loading and call loadData. onPageLoaded then takes the
 * outcome and updates the page counters, the footer state and the list position.
 */
package com.garvavio.mobile.score.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.BaseListAdapter2;

import java.util.ArrayList;

/**
 * 具有分页功能的ListView
 */
public class SimplePageListView extends ListView {
    public enum FooterState {
        /**
         * Each state maps to a footer text and click action in setFooterState; 不显示 hides the
         * footer.
         */
        不显示(0), 加载更多(1), 正在加载(2), 重新加载(3), 暂无数据(4);

        private FooterState(int value) {
            this.value = value;
        }

        final int value;

        public int getValue() {
            return value;
        }
    }

    public SimplePageListView(Context context) {
        super(context);
    }

    public SimplePageListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    BaseAdapter adapter = null;
    /**
     * 1-based index of the page last loaded or currently being requested.
     */
    int currentPage = 1;
    /**
     * Total number of pages from the last successful load, compared against currentPage to decide
     * whether more remain.
     */
    int pageCount = 0;
    LinearLayout footerContainer;
    LinearLayout footerLayout;
    TextView footerText;
    /**
     * Set by loadNextPage and cleared by onPageLoaded, so a second page request cannot start while
     * one is running.
     */
    boolean loading;
    FooterState footerState = FooterState.不显示;
    int pageFlag = 0;

    com.garvavio.mobile.score.annotations.OnLoadDataListener dataLoader;

    boolean loadMoreAuto;

    public boolean isLoading() {
        return loading;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void set_1_LoadMoreAuto(boolean automatic) {
        this.loadMoreAuto = automatic;
    }

    public void set_2_FooterView(Context context) {
        footerLayout = new LinearLayout(context);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.guess_footer_item, footerLayout, true);
        footerText = (TextView) footerLayout.findViewById(R.id.tv_footer_msg);

        footerContainer = new LinearLayout(context);

        LinearLayout.LayoutParams footerParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        footerParam.gravity = Gravity.CENTER;
        // footerLayout sits inside footerContainer, so the inner layout can be hidden while the
        // container stays in the list as the click target.
        footerContainer.addView(footerLayout, footerParam);
        addFooterView(footerContainer);

        setOnScrollListener(scrollListener);
    }

    public void set_3_SetLoadDataEvent(com.garvavio.mobile.score.annotations.OnLoadDataListener dataLoader) {
        this.dataLoader = dataLoader;
    }

    public void set_4_Adapter_Listener(BaseAdapter adapter) {
        this.adapter = adapter;
        setFooterState(FooterState.正在加载);
        setAdapter(this.adapter);
    }

    public void onPageLoaded(int page, int totalCount) {
        loading = false;

        // A non-zero page with zero total means there is no data. Page 0 with zero total means the
        // load failed, and currentPage steps back to undo loadNextPage's increment, so a retry
        // asks for the same page.
        if (page != 0 && totalCount == 0) {
            //没有数据，停止翻页
            setFooterState(FooterState.暂无数据);
        }
        else if (page == 0 && totalCount == 0) {
            //加载失败，需重新加载
            currentPage--;
            setFooterState(FooterState.重新加载);
        }
        else {
            currentPage = page;
            pageCount = totalCount;
            // Example: page 2 with a totalCount of 5 leaves pages to load and shows load more;
            // page 5 of 5 hides the footer.
            if (pageCount > currentPage) {
                //尚有数据,显示加载更多
                setFooterState(FooterState.加载更多);
            }
            else {
                setFooterState(FooterState.不显示);
            }


            // Setting the adapter again moves the list, so the first page scrolls to the top and
            // later pages restore savedPosition and savedOffset.
            setAdapter(adapter);
            if (currentPage == 1) {
                setSelection(0);
            }
            else {
                setSelectionFromTop(savedPosition, savedOffset);
            }

            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Restarts at page 1. When there is no adapter yet, an empty BaseListAdapter2 is installed
     * first. dataLoader must already be set.
     */
    public void reload() {
        currentPage = 1;
        setFooterState(FooterState.正在加载);
        if(adapter==null) {
            adapter = new BaseListAdapter2(new ArrayList(), getContext());
            setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }
        dataLoader.loadData();
    }

    /**
     * Only the load more and retry states leave a click listener on the footer container. The
     * other states clear it, so taps do nothing.
     */
    public void setFooterState(FooterState state) {
        this.footerState = state;
        if (state == FooterState.不显示) {
            footerLayout.setVisibility(GONE);
        }
        else {
            footerLayout.setVisibility(VISIBLE);
            if (state == FooterState.加载更多) {
                footerText.setText("点击加载更多");
                footerContainer.setOnClickListener(loadMoreClick);
            }
            else if (state == FooterState.正在加载) {
                footerText.setText("正在加载...");
                footerContainer.setOnClickListener(null);
            }
            else if (state == FooterState.重新加载) {
                footerText.setText("加载失败，点击重试");
                footerContainer.setOnClickListener(retryClick);
            }
            else if (state == FooterState.暂无数据) {
                footerText.setText("暂无数据");
                footerContainer.setOnClickListener(null);
            }
        }
    }

    /**
     * Hides the footer only when it shows no data; every other state is kept.
     */
    public void clearEmptyState() {
        if (footerState == FooterState.暂无数据) {
            setFooterState(FooterState.不显示);
        }
    }

    int savedPosition;
    int savedOffset;
    View.OnClickListener loadMoreClick = new LoadMoreClickListener(this);
    View.OnClickListener retryClick = new FooterRetryListener(this);

    final void loadNextPage() {
        // Requests the next page only when no load is running and a page remains: with currentPage
        // 3 and pageCount 3, nothing happens.
        if (!loading && currentPage + 1 <= pageCount) {
            loading = true;
            setFooterState(FooterState.正在加载);
            currentPage++;
            dataLoader.loadData();
        }
    }

    private AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);
}
