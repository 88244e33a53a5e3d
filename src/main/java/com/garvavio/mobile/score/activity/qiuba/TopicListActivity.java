/*
 * Loads topic pages on demand from PagedRefreshListView and parses each reply into the
 * UserListManager that backs the adapter. The list view calls a() to ask for a page. a() either
 * starts a ParsedRequestTask marked "load" or tells the view there is nothing more.
 * onRequestResult splits the reply, fills the manager and reports the page numbers back to the
 * view, which decides what to ask for next. Taps reach onAction through the adapter.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.TopicListAdapter2;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.OnPageLoadListener;
import com.garvavio.mobile.score.common.ParsedRequestTask;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.forum.UserListManager;
import com.garvavio.mobile.score.widget.PagedRefreshListView;

/**
 * A paged list of topics: listtype 2 the topics the user follows, 1 the paid topics. A reply is
 * "topics$$pageCount^page"; a tap opens the topic, a name opens its poster.
 */
public class TopicListActivity extends BaseActivity implements ActionListener, OnPageLoadListener {
    PagedRefreshListView listView;
    TextView titleView;
    TopicListAdapter2 adapter;
    UserListManager topicData;
    /**
     * Read once in onCreate and used both for the title and for each page URL.
     */
    int listType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_list_page_2);
        listView = (PagedRefreshListView) findViewById(R.id.refreshListview);
        titleView = (TextView) findViewById(R.id.tv_title);

        // Defaults to 2 when the extra is missing; any value other than 2 gets the paid-topics
        // title.
        listType = getIntent().getIntExtra("listtype", 2);
        titleView.setText(listType == 2 ? "关注的话题" : "付费话题");

        // The adapter is given the manager's own item list, so parseItems fills the rows the
        // adapter shows.
        topicData = new UserListManager();
        adapter = new TopicListAdapter2(topicData.getItems(), this, this, this,
                LayoutSizes.getContentWidth(this), this);
        listView.bindAdapter(adapter, true, this, true, ThemeUtils.getRefreshTheme());
        // The first page is requested straight away, through the same path a pull-to-refresh
        // takes.
        listView.refresh();
    }

    @Override
    public void onRefresh() {
        listView.refresh();
    }

    /**
     * Called by the list view with the next page wanted and the count it knows so far; refresh
     * decides the request id, 1 for a refresh and 0 for a further page.
     */
    @Override
    public void a(boolean refresh, int page, int pageCount) {
        // A page is fetched while the count is unknown or the page is still within range; for
        // example, page 4 of 3 ends the refresh with a "no more" toast instead.
        if (pageCount == PagedRefreshListView.UNKNOWN_PAGE_COUNT || page <= pageCount) {
            new ParsedRequestTask(this, refresh ? 1 : 0, "", "load",
                    ServerUrls.getThemeListUrl(listType, page)).execute();
        } else {
            ToastUtil.show(this, "没有更多数据");
            listView.stopRefresh();
        }
    }

    @Override
    public void onRequestResult(String code, String message, String data, int requestId, String tag,
                                String extra) {
        super.onRequestResult(code, message, data, requestId, tag, extra);
        // Only replies marked "load" are handled; anything else, or a reply consumeResponseFlag()
        // claims, stops here.
        if (consumeResponseFlag() || !extra.equals("load")) {
            return;
        }
        // Start at 0 so a failed reply still reports a page state to the list view.
        int pageCount = 0;
        int page = 0;
        if (code.equals("100")) {
            // The -1 limit keeps trailing empty parts, so "$$3^1" still gives two parts with an
            // empty topic text.
            String[] parts = data.split("\\$\\$", -1);
            // A reply without "$$" or without "^" in its paging part returns here, before
            // onPageLoaded is called.
            if (parts.length < 2) {
                return;
            }
            String[] paging = parts[1].split("\\^", -1);
            if (paging.length < 2) {
                return;
            }
            // For example, "...$$5^2" gives pageCount 5 and page 2.
            pageCount = AppUtils.parseIntSafe(paging[0]);
            page = AppUtils.parseIntSafe(paging[1]);
            // The page number is passed along with the topics, so the manager knows which page
            // they belong to.
            topicData.parseItems(parts[0], 3, "", page);
        } else {
            showToast(message);
        }
        // requestId 1 tells the view the data came from a refresh rather than from loading another
        // page.
        listView.onPageLoaded(page, pageCount, requestId == 1);
    }

    @Override
    public void onAction(Object sender, String tag, String param) {
        Intent intent = new Intent();
        if (tag.equals("TopicClick")) {
            intent.setClass(this, TopicDetailActivity.class);
            intent.putExtra("topicid", param);
        } else if (tag.equals("UserClick")) {
            intent.setClass(this, UserCenterActivity.class);
            intent.putExtra("userid", param);
        } else {
            // Unknown tags return before startActivity, so the empty intent is never used.
            return;
        }
        startActivity(intent);
    }
}
