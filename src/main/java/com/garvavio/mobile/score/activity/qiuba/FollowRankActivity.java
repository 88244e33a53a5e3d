/*
 * Shows a paged list of users: a follow ranking, or the follow or fan list of the logged-in user
 * or of another user, chosen by the "listtype" extra (0, 1 or 2). The paged list view asks for
 * pages through a, which picks the FollowManager request for the list type and page. Replies come
 * back to onRequestResult: tags starting with "load" parse a page into followModel and report
 * paging counts to the list, and other tags are follow changes that update one user's state and
 * redraw the adapter.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.FollowRankAdapter;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.forum.FollowManager;
import com.garvavio.mobile.score.model.FollowUser;
import com.garvavio.mobile.score.widget.PagedRefreshListView;
import com.garvavio.mobile.score.common.OnPageLoadListener;

public class FollowRankActivity extends BaseActivity implements ActionListener, OnPageLoadListener {
    FollowManager followModel;
    PagedRefreshListView listView;
    FollowRankAdapter adapter;
    TextView titleView;
    int listType = 0;
    String userId;
    /**
     * True only when the "userid" extra parses to the logged-in user's id; a null extra or no
     * login gives false.
     */
    boolean isSelf = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.simple_list_page_2);
        bindViews();
        listType = getIntent().getIntExtra("listtype", 0);
        if (listType == 0)
            titleView.setText("关注榜");
        else if (listType == 1)
            titleView.setText("我的关注");
        else if (listType == 2)
            titleView.setText("我的粉丝");

        userId = getIntent().getStringExtra("userid");
        isSelf = userId == null || getLoginUser() == null ? false : AppUtils.parseIntSafe(userId) == getLoginUser().getUserId();

        followModel = new FollowManager();

        // The adapter is built over followModel.getFollows(); later parsing and state changes show
        // after notifyDataSetChanged.
        adapter = new FollowRankAdapter(followModel.getFollows(),
                this, this, this);

        // Gives the adapter the logged-in user's id when there is one; without a login none is
        // set.
        if (getLoginUser() != null)
            adapter.setCurrentUserId(String.valueOf(getLoginUser().getUserId()));
        listView.bindAdapter(adapter, true, this, true, ThemeUtils.getThemeStyle());
        listView.refresh();
    }

    @Override
    public void onRefresh() {
        listView.refresh();
    }

    private void bindViews() {
        listView = (PagedRefreshListView) this.findViewById(R.id.refreshListview);
        titleView = (TextView) this.findViewById(R.id.tv_title);
    }

    @Override
    public void onRequestResult(String errorCode, String status, String data, int categoryInfo, String extraInfo, String requestTag) {
        super.onRequestResult(errorCode, status, data, categoryInfo, extraInfo, requestTag);
        if (consumeResponseFlag())
            return;

        if (requestTag.startsWith("load")) {
            int totalCount = 0;
            int pageCount = 0;
            if (errorCode.equals("100")) {
                // A successful load payload is "<list>$$<pageCount>^<totalCount>", e.g.
                // "...$$3^57" gives 3 pages and 57 users; a payload missing either separator
                // returns without calling onPageLoaded.
                String[] splitData = data.split("\\$\\$", -1);
                if (splitData.length < 2) {
                    return;
                }
                String[] pageData = splitData[1].split("\\^", -1);
                if (pageData.length < 2) {
                    return;
                }
                pageCount = AppUtils.parseIntSafe(pageData[0]);
                totalCount = AppUtils.parseIntSafe(pageData[1]);
                followModel.parseFollows(listType, splitData[0], totalCount);
            }

            // Only a tag of exactly "load1" marks the first page; a failed load still calls
            // onPageLoaded, with zero counts.
            boolean isInit = requestTag.replace("load", "").equals("1");
            listView.onPageLoaded(totalCount, pageCount, isInit);
        } else {
            if (errorCode.equals("100")) {
                showSimpleAlert(status);
                // Other tags are split on "^": a first part of "follow" stores state "2" for the
                // user named by the second part, any other first part stores "1".
                String[] newData = requestTag.split("\\^", -1);
                followModel.updateFollowState(newData[1], newData[0].equals("follow") ? "2" : "1");
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request code 2014 reloads the list, re-reading the current user id for the adapter
            // first.
            case 2014:
                this.showRefreshLoading();
                if (getLoginUser() != null)
                    adapter.setCurrentUserId(String.valueOf(getLoginUser().getUserId()));
                onRefresh();
                break;
        }
    }

    @Override
    public void onAction(Object data, String action, String value) {
        FollowUser item = ((FollowUser) data);
        if (action.equals("user")) {
            Intent intent = new Intent();
            intent.putExtra("userid", item.getUserId());
            intent.setClass(this, UserCenterActivity.class);
            startActivity(intent);
        } else if (action.equals("follow")) {
            // A follow state of 2 or 3 is passed to requestFollowChange as true; any other state
            // as false.
            int followed = AppUtils.parseIntSafe(item.getFollowState());
            boolean isFollow = followed == 2 || followed == 3;
            followModel.requestFollowChange(this, item.getUserId(), isFollow);
        }
    }

    @Override
    public void a(boolean isInit, int nextPage, int totalPage) {
        // When totalPage equals -15031901 the end-of-list check is skipped; otherwise a next page
        // past totalPage shows a toast and stops the refresh.
        if (totalPage != -15031901) {
            if (nextPage > totalPage) {
                ToastUtil.show(this, "没有更多数据");
                listView.stopRefresh();
                return;
            }
        }

        // The ranking always passes true as its first argument; own lists use requestFollowPage
        // with 4 or 5, other users' lists use requestFollowSearch with 5 or 6.
        if (listType == 0)
            followModel.requestFollowList(true, nextPage, this);
        else if (listType == 1) {
            if (isSelf)
                followModel.requestFollowPage(isInit, this, 4, nextPage);
            else
                followModel.requestFollowSearch(this, userId, 5, nextPage);
        } else if (listType == 2) {
            if (isSelf)
                followModel.requestFollowPage(isInit, this, 5, nextPage);
            else
                followModel.requestFollowSearch(this, userId, 6, nextPage);
        }
    }
}
