/*
 * Shows one tennis ranking as a paged pull-to-refresh list. onCreate picks the title from the
 * kind, empties the repository store's list, binds that list to the adapter and starts the first
 * load. a(...) asks the repository service for a page, and onRequestResult takes the reply. That
 * callback reads the page count from the reply's tail, hands the rows to the store, puts the
 * column titles on top of page 1 and reports the page to the list.
 */
package com.garvavio.mobile.score.activity.repository;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.OnPageLoadListener;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.adapter.RankAdapter;
import com.garvavio.mobile.score.data.MatchDataStore2;
import com.garvavio.mobile.score.data.RepositoryService;
import com.garvavio.mobile.score.model.NewsItem;
import com.garvavio.mobile.score.widget.PagedRefreshListView;

/**
 * Tennis world ranking of one kind (extra "kind": 1 ATP singles, 2 WTA singles, 3 ATP doubles,
 * 4 WTA doubles), paged. A reply is "rows$$pageIndex^pageCount"; each row is
 * "rank^oldRank^change^player^country^points^played".
 */
public class Wq_RankActivity extends BaseActivity implements OnPageLoadListener {
    static final int PAGE_SIZE = 50;

    String kind;
    TextView titleView;
    TextView noDataView;
    PagedRefreshListView listView;
    RankAdapter adapter;
    RepositoryService repositoryService;
    MatchDataStore2 rankStore;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.repository_wq_rank);
        kind = getIntent().getStringExtra("kind");
        // A missing kind is sent as "1", which is ATP singles.
        if (kind == null) kind = "1";
        titleView = (TextView) findViewById(R.id.tv_title);
        noDataView = (TextView) findViewById(R.id.tv_nodata);
        listView = (PagedRefreshListView) findViewById(R.id.refreshListview);
        titleView.setText(getStringById(rankTitle(kind)));

        repositoryService = ((ScoreApplication) getApplication()).getDataStore();
        rankStore = repositoryService.getStore();
        // The list is emptied before the adapter is given this same list object. No rows of an
        // earlier load show, and the store's later changes are what the list draws.
        rankStore.getNewsItems().clear();
        adapter = new RankAdapter(rankStore.getNewsItems(), this, this);
        listView.bindAdapter(adapter, true, this, true, ThemeUtils.currentTheme());
        listView.refresh();
    }

    /**
     * Any kind other than "2", "3" or "4" gets the ATP singles title.
     */
    static int rankTitle(String kind) {
        if ("2".equals(kind)) return R.string.btn_wta_rank;
        if ("3".equals(kind)) return R.string.btn_atp_double_rank;
        if ("4".equals(kind)) return R.string.btn_wta_double_rank;
        return R.string.btn_atp_rank;
    }

    @Override
    public void a(boolean refresh, int page, int pageCount) {
        // Nothing is requested past the known last page; for example, page 4 of 3 only stops the
        // refresh. While the count is still unknown, every page is asked for.
        if (pageCount != PagedRefreshListView.UNKNOWN_PAGE_COUNT && page > pageCount) {
            listView.stopRefresh();
            return;
        }
        repositoryService.loadRank(refresh, this, refresh, kind, page, PAGE_SIZE);
    }

    @Override
    public void onRequestResult(String code, String message, String data, int page, String tag, String extra) {
        // On failure the rows already loaded stay, and the no-data text shows only if there are
        // none.
        if (!"100".equals(code)) {
            listView.stopRefresh();
            showNoData(rankStore.getNewsItems().isEmpty());
            return;
        }
        // For "rows$$2^5" the sections are "rows" and "2^5", which gives pageCount 5. The -1 keeps
        // empty trailing parts.
        String[] sections = data.split("\\$\\$", -1);
        // Without a paging tail, the page just loaded counts as the last one.
        int pageCount = page;
        if (sections.length > 1) {
            String[] paging = sections[1].split("\\^", -1);
            if (paging.length > 1) pageCount = AppUtils.parseIntSafe(paging[1]);
        }
        rankStore.loadNewsItems(sections[0], page);
        // The column titles go in only on page 1 and only above real rows. An empty first page
        // therefore leaves the list empty, and the no-data text shows.
        if (page == 1 && !rankStore.getNewsItems().isEmpty()) {
            rankStore.getNewsItems().add(0, new NewsItem(true,
                    getStringById(R.string.wq_rank_rank), getStringById(R.string.wq_rank_old_rank),
                    getStringById(R.string.wq_rank_change), getStringById(R.string.wq_rank_player),
                    getStringById(R.string.wq_rank_country), getStringById(R.string.wq_rank_points),
                    getStringById(R.string.wq_rank_played)));
        }
        listView.onPageLoaded(page, pageCount, true);
        showNoData(rankStore.getNewsItems().isEmpty());
    }

    void showNoData(boolean empty) {
        noDataView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
