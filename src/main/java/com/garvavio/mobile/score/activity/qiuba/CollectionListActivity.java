/*
 * Shows a paged topic list with two tabs; the checked tab sets currentType, 3 or 6, which is
 * passed to collectionData.requestRefresh for each page request. onRequestResult parses each
 * "load" reply into collectionData and reports the page index and total back to refreshListView.
 * Method a decides whether to request another page or tell the user there is no more data. Tapping
 * a topic opens TopicDetailActivity.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.RadioGroup;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.TopicListAdapter2;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.forum.UserListManager;
import com.garvavio.mobile.score.widget.PagedRefreshListView;
import com.garvavio.mobile.score.common.OnPageLoadListener;

public class CollectionListActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener, ActionListener,
        OnPageLoadListener {

    RadioGroup tabGroup;
    PagedRefreshListView refreshListView;
    TopicListAdapter2 collectionAdapter;

    UserListManager collectionData;

    /**
     * Starts at 3, matching the collection tab; onCheckedChanged switches it between 3 and 6.
     */
    int currentType = 3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qiuba_collection);

        // isMenuShowing looks up the tab group and list, and must run before they are used just
        // below.
        isMenuShowing();

        tabGroup.setOnCheckedChangeListener(this);

        collectionData = new UserListManager();
        int listImageWidth = LayoutSizes.getContentWidth(this);
        collectionAdapter = new TopicListAdapter2(
                collectionData.getItems(), this, this, this,
                listImageWidth, this);

        refreshListView.bindAdapter(collectionAdapter, true, this, true, ThemeUtils.getRefreshTheme());
        refreshListView.refresh();
    }

    // 刷新页面
    @Override
    public void onRefresh() {
        refreshListView.refresh();
    }

    private void isMenuShowing() {
        refreshListView = (PagedRefreshListView) this
                .findViewById(R.id.refreshListview);
        tabGroup = (RadioGroup) this.findViewById(R.id.rbtnl_maintab);
    }

    @Override
    public void onRequestResult(String responseCode, String message, String body,
                                int dataFrom, String tag, String extra) {
        super.onRequestResult(responseCode, message, body, dataFrom, tag, extra);

        if (consumeResponseFlag()) {
            return;
        }
        // Only replies whose extra is "load" are handled here; any other reply stops after the
        // base class has seen it.
        if (extra.equals("load")) {
            int pTotal = 0;
            int pIndex = 0;
            if (responseCode.equals("100")) {
                // The reply has the shape items "$$" total "^" index, so for "...$$5^2" pTotal is
                // 5 and pIndex is 2. Too few fields at either split returns without calling
                // onPageLoaded.
                final String data[] = body.split("\\$\\$", -1);
                if (data.length < 2) {
                    return;
                }
                final String pageData[] = data[1].split("\\^", -1);
                if (pageData.length < 2) {
                    return;
                }

                pTotal = AppUtils.parseIntSafe(pageData[0]);
                pIndex = AppUtils.parseIntSafe(pageData[1]);
				collectionData.parseItems(data[0], 3, "", pIndex);

            }
            // A failed code reaches this call with both index and total at 0. The last argument is
            // true only when dataFrom is 1.
            refreshListView.onPageLoaded(pIndex, pTotal, dataFrom == 1);

        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkeId) {
        if (radioGroup.getId() == R.id.rbtnl_maintab) {
            if (checkeId == R.id.tab_collection) {
                currentType = 3;
            } else if (checkeId == R.id.tab_pay) {
                // Switching tabs records the type and reloads the list with it.
                currentType = 6;
            }
            refreshListView.refresh();
        }
    }

    @Override
    public void onAction(Object item, String action, String data) {
        if (action.equals("TopicClick")) {
            Intent intent1 = new Intent();
            intent1.setClass(this, TopicDetailActivity.class);
            intent1.putExtra("topicid", data);
            startActivity(intent1);
        }
    }

    @Override
    public void a(boolean newPage, int pageIndex, int currentIndex) {
        // A currentIndex of -15031901 always sends a request. Otherwise a request goes out only
        // while pageIndex is at most currentIndex: 3 against 5 requests, while 6 against 5 shows
        // the no-more-data toast and stops the refresh.
        if (currentIndex == -15031901 || pageIndex <= currentIndex) {
            collectionData.requestRefresh(newPage, this, pageIndex, currentType);
        } else {
            ToastUtil.showToast(this, "没有更多数据");
            refreshListView.stopRefresh();
        }
    }

}
