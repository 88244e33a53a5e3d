/*
 * Shows one user's prize history as a paged list. The user id and name come from the "userid" and
 * "username" extras sent by RankActivity. The PagedRefreshListView calls a() to fetch each page
 * through ServerUrls.loadRanking for that user. onRequestResult parses the "$$"-separated reply
 * into the repository's ranks and tells the list which page arrived.
 */
package com.garvavio.mobile.score.activity.guess;

import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GuessPrizeAdapter2;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.data.request.ScoreRepository;
import com.garvavio.mobile.score.widget.PagedRefreshListView;
import com.garvavio.mobile.score.common.OnPageLoadListener;

public class RankDetailPrizeActivity extends BaseActivity implements
        ResultCallback, OnPageLoadListener {
    protected String userId, userName;
    protected TextView userNameText, percentTitle;
    protected PagedRefreshListView refreshListView;
    protected ScoreRepository repository;
    protected GuessPrizeAdapter2 adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_detail_prize);
        initViews();

        // The adapter is bound before refresh so that loaded pages appear in it.
        refreshListView.bindAdapter(adapter, true, this, true,
                ThemeUtils.getRefreshTheme());
        refreshListView.refresh();
    }

    protected void initViews() {
        refreshListView = (PagedRefreshListView) findViewById(R.id.refreshListview);
        userNameText = (TextView) findViewById(R.id.tv_username);
        percentTitle = (TextView) findViewById(R.id.tv_title_percent);
        // In guessMode 2 the percentage column is relabelled.
        if (ScoreApplication.guessMode == 2) {
            percentTitle.setText("盈利率");
        }
        repository = new ScoreRepository();
        adapter = new GuessPrizeAdapter2(repository.getRanks(), this,
                this);

        userId = this.getIntent().getStringExtra("userid");
        userName = this.getIntent().getStringExtra("username");
        // The user name is wrapped in colour markup by AppUtils and rendered with Html.fromHtml,
        // followed by the plain suffix.
        userNameText.setText(Html.fromHtml(AppUtils.wrapColorFont(
                "guess_username", userName)
                + " 获奖记录"));
    }

    // 数据成功返回
    @Override
    public void onRequestResult(String code, String message, String result, int requestType,
                                String param1, String param2) {
        super.onRequestResult(code, message, result, requestType, param1, param2);
        if (!consumeResponseFlag()) {
            int currentPage = 0, totalPage = 0;
            if (code.equals("100")) {
                if (!message.equals("")) {
                    showSimpleAlert(message);
                }

                // An empty first section, or no page section at all, ends loading with pages 0 and
                // 0 without parsing anything.
                String[] databuf = result.split("\\$\\$", -1);
                // An empty first section is treated as no data and ends the refresh without
                // parsing.
                if (databuf.length < 2 || databuf[0].equals("")) {
                    refreshListView.onPageLoaded(currentPage, totalPage,
                            param2.replace("load", "").equals("1"));
                    return;
                }
                String[] pagearr = databuf[1].split("\\^", -1);
                // A malformed page section returns without calling onPageLoaded.
                if (pagearr.length < 2) {
                    return;
                }
                // For example, a page section of "2^1" gives totalPage 2 and currentPage 1.
                totalPage = AppUtils.parseIntSafe(pagearr[0]);
                currentPage = AppUtils.parseIntSafe(pagearr[1]);
                repository.parseRanks(databuf[0], currentPage);
            } else {
                showErrorMessage(code, message);
            }
            // "load1" gives isUp true. After a failed reply, pages 0 and 0 are reported.
            boolean isUp = param2.replace("load", "").equals("1");
            refreshListView.onPageLoaded(currentPage, totalPage, isUp);
        }
    }

    @Override
    public void b() {
        refreshListView.refresh();
    }

    @Override
    public void a(boolean isUp, int pageIndex, int pageCount) {
        // -15031901 表示总页数未知
        if (pageCount == -15031901 || pageIndex <= pageCount) {
            // Type 6 is the default, 10 for clientType 2 and 8 for guessMode 2. The user id is
            // passed, and false is sent in place of isUp.
            int request = 6;
            if (ScoreApplication.clientType == 2) {
                request = 10;
            } else {
                if (ScoreApplication.guessMode == 2) {
                    request = 8;
                }
            }
            ServerUrls
                    .loadRanking(false, this, request,
                            pageIndex, 0, userId, "");
        } else {
            ToastUtil.show(this, "没有更多数据");
            refreshListView.stopRefresh();
        }
    }
}
