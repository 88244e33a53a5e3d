/*
 * Shows a paged ranking list with week, month, season and prize tabs, fetching each page through
 * ServerUrls.loadRanking with a numeric request type chosen from the selected tab,
 * ScoreApplication.clientType and ScoreApplication.guessMode. The PagedRefreshListView drives
 * loading: its callbacks b and a issue the requests. onRequestResult splits the "$$"-separated
 * reply, fills the shared ScoreRepository and reports the page numbers back through onPageLoaded.
 * The prize tab swaps the list to prizeAdapter and shows a date-prize button instead of the today
 * filter. Tapping a prize row opens RankDetailPrizeActivity for that user.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.GuessFollowAdapter;
import com.garvavio.mobile.score.adapter.GuessTotalPrizeAdapter;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.data.request.ScoreRepository;
import com.garvavio.mobile.score.model.GuessTotalPrizeItem;
import com.garvavio.mobile.score.widget.PagedRefreshListView;
import com.garvavio.mobile.score.common.OnPageLoadListener;

public class RankActivity extends BaseActivity implements
        View.OnClickListener, ResultCallback, ActionListener, OnPageLoadListener {

    // 奖金日期布局
    protected LinearLayout datePrizeLayout;
    // 今日已参赛布局
    protected RelativeLayout todayJoinLayout;
    protected CheckedTextView todayJoinCheck;
    protected Button weekTab, monthTab, seasonTab, prizeTab, datePrizeButton;
    protected ImageView searchImage;
    // 刷新布局
    protected PagedRefreshListView refreshListView;
    protected TextView titleText;
    // 当前请求
    protected int requestType = 1;
    // 是否今日已参赛
    protected int todayJoin = 0;

    protected ScoreRepository repository;
    protected GuessFollowAdapter rankAdapter;
    protected GuessTotalPrizeAdapter prizeAdapter;
    // 当前选中的标签
    protected int selectedTabId = R.id.tab_week;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.guess_rank_main);
        initViews();
        // In guessMode 2 the season tab is hidden, which is why that mode's mapping in onClick has
        // no season entry.
        if (ScoreApplication.guessMode == 2) {
            seasonTab.setVisibility(View.GONE);
            titleText.setText(getStringById(R.string.guess_rank_going));
        } else {
            seasonTab.setVisibility(View.VISIBLE);
            titleText.setText(getStringById(R.string.guess_rank_new));
        }
        // clientType 2 takes precedence over guessMode. For example, clientType 2 with guessMode 2
        // starts at 6, not 4.
        if (ScoreApplication.clientType == 2) {
            requestType = 6;
        } else {
            if (ScoreApplication.guessMode == 2) {
                requestType = 4;
            }
        }
        weekTab.setSelected(true);

        weekTab.setOnClickListener(this);
        monthTab.setOnClickListener(this);
        seasonTab.setOnClickListener(this);
        prizeTab.setOnClickListener(this);
        todayJoinCheck.setOnClickListener(this);
        searchImage.setOnClickListener(this);
        datePrizeButton.setOnClickListener(this);

        // 刷新配置
        refreshListView.bindAdapter(rankAdapter,
                true, this, true, ThemeUtils.getRefreshTheme());
        refreshListView.refresh();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.tv_title);
        searchImage = (ImageView) findViewById(R.id.img_search);
        todayJoinCheck = (CheckedTextView) findViewById(R.id.cb_todayjoin);
        weekTab = (Button) findViewById(R.id.tab_week);
        monthTab = (Button) findViewById(R.id.tab_month);
        seasonTab = (Button) findViewById(R.id.tab_season);
        prizeTab = (Button) findViewById(R.id.tab_prize);
        refreshListView = (PagedRefreshListView) findViewById(R.id.refreshListview);
        todayJoinLayout = (RelativeLayout) findViewById(R.id.line_todayjoin);
        datePrizeLayout = (LinearLayout) findViewById(R.id.line_date_prize);
        datePrizeButton = (Button) findViewById(R.id.btn_date_prize);

        // The repository must exist before initAdapters, because both adapters are built over its
        // lists.
        repository = new ScoreRepository();
        initAdapters();
    }

    protected void initAdapters() {
        rankAdapter = new GuessFollowAdapter(repository.getMatches(),
                1, this, this, this);
        prizeAdapter = new GuessTotalPrizeAdapter(repository.getTeams(),
                this, this, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tab_week || id == R.id.tab_month
                || id == R.id.tab_season || id == R.id.tab_prize) {
            // Reselecting the current tab returns early, so the list is neither cleared nor
            // reloaded.
            if (id != selectedTabId) {
                // 清空已有数据
                prizeAdapter.clearData();
                rankAdapter.clearData();
                selectedTabId = id;
                // Tab to type mapping. For clientType 2: week 6, month 7, season 8, prize 9. For
                // guessMode 2: week 4, month 5, prize 7. Otherwise: week 1, month 2, season 4,
                // prize 5. These numbers must agree with the isGuessFollow tests in
                // onRequestResult, or replies would be parsed into the wrong list.
                if (ScoreApplication.clientType == 2) {
                    if (id == R.id.tab_week) {
                        requestType = 6;
                    } else if (id == R.id.tab_month) {
                        requestType = 7;
                    } else if (id == R.id.tab_season) {
                        requestType = 8;
                    } else if (id == R.id.tab_prize) {
                        requestType = 9;
                    }
                } else {
                    if (ScoreApplication.guessMode == 2) {
                        if (id == R.id.tab_week) {
                            requestType = 4;
                        } else if (id == R.id.tab_month) {
                            requestType = 5;
                        } else if (id == R.id.tab_prize) {
                            requestType = 7;
                        }
                    } else {
                        if (id == R.id.tab_week) {
                            requestType = 1;
                        } else if (id == R.id.tab_month) {
                            requestType = 2;
                        } else if (id == R.id.tab_season) {
                            requestType = 4;
                        } else if (id == R.id.tab_prize) {
                            requestType = 5;
                        }
                    }
                }
                // 设置布局显示
                todayJoinLayout.setVisibility(id == R.id.tab_prize ? View.GONE : View.VISIBLE);
                datePrizeLayout.setVisibility(id == R.id.tab_prize ? View.VISIBLE
                        : View.GONE);
                // 标签选中状态
                weekTab.setSelected(id == R.id.tab_week);
                monthTab.setSelected(id == R.id.tab_month);
                seasonTab.setSelected(id == R.id.tab_season);
                prizeTab.setSelected(id == R.id.tab_prize);
                // 切换适配器并刷新
                refreshListView.bindAdapter(
                        id == R.id.tab_prize ? prizeAdapter : rankAdapter,
                        true, this, true, ThemeUtils.getRefreshTheme());
                refreshListView.refresh();
            }
        } else if (id == R.id.cb_todayjoin) {
            ((CheckedTextView) v).setChecked(!((CheckedTextView) v)
                    .isChecked());
            // The flag follows the new check state, and the refresh reloads the list with the
            // filter applied.
            todayJoin = !((CheckedTextView) v).isChecked() ? 0 : 1;
            refreshListView.refresh();
        } else if (id == R.id.img_search) {
            startActivityByClass(RankSearchActivity.class);
        } else if (id == R.id.btn_date_prize) {
            startActivityByClass(RankDatePrizeActivity.class);
        }

    }


    // 处理数据
    @Override
    public void onRequestResult(String code, String message, String result, int requestType,
                                String param1, String param2) {
        super.onRequestResult(code, message, result, requestType, param1, param2);
        if (!consumeResponseFlag()) {
            // The page numbers stay 0 unless a code "100" reply parses. The early returns below
            // exit without calling onPageLoaded at all.
            int currentPage = 0, totalPage = 0;
            if (code.equals("100")) {
                if (!message.equals("")) {
                    showSimpleAlert(message);
                }
                // A true value means the reply is a rank list, parsed with parseMatches and
                // needing 4 sections. A false value means a prize list, parsed with parseTeams and
                // needing 3. For example, type 5 in the default mode is the prize tab and gives
                // false; type 7 gives true for clientType 2 but false in guessMode 2.
                boolean isGuessFollow;
                if (ScoreApplication.clientType == 2) {
                    isGuessFollow = requestType >= 6 && requestType <= 8;
                } else {
                    if (ScoreApplication.guessMode == 2) {
                        isGuessFollow = requestType == 4 || requestType == 5;
                    } else {
                        isGuessFollow = requestType == 1 || requestType == 2
                                || requestType == 4;
                    }
                }
                if (isGuessFollow) {
                    // The limit of -1 keeps trailing empty sections. For example,
                    // "rows$$3^1$$x$$y" gives 4 parts; databuf[1] "3^1" yields totalPage 3 and
                    // currentPage 1.
                    String[] databuf = result.split("\\$\\$", -1);
                    if (databuf.length < 4) {
                        return;
                    }
                    String[] pagearr = databuf[1].split("\\^", -1);
                    if (pagearr.length < 2) {
                        return;
                    }
                    totalPage = AppUtils.parseIntSafe(pagearr[0]);
                    currentPage = AppUtils.parseIntSafe(pagearr[1]);
                    repository.parseMatches(databuf[0], currentPage);
                } else {
                    String[] databuf = result.split("\\$\\$", -1);
                    if (databuf.length < 3) {
                        return;
                    }
                    String[] pagearr = databuf[1].split("\\^", -1);
                    if (pagearr.length < 2) {
                        return;
                    }
                    totalPage = AppUtils.parseIntSafe(pagearr[0]);
                    currentPage = AppUtils.parseIntSafe(pagearr[1]);
                    repository.parseTeams(databuf[0], currentPage);
                }
            }
            // param2 is compared after stripping "load". For example, "load1" gives isUp true, and
            // "load0" gives false.
            boolean isUp = param2.replace("load", "").equals("1");
            refreshListView.onPageLoaded(currentPage, totalPage, isUp);
        }
    }

    // 下拉刷新
    @Override
    public void b() {
        refreshListView.refresh();
    }

    // 加载更多
    @Override
    public void a(boolean isUp, int pageIndex, int pageCount) {
        // -15031901 表示总页数未知
        if (pageCount == -15031901 || pageIndex <= pageCount) {
            ServerUrls.loadRanking(isUp,
                    this, requestType, pageIndex, todayJoin, "", "");

        } else {
            ToastUtil.show(this, "没有更多数据");
            refreshListView.stopRefresh();
        }
    }

    // 点击事件
    @Override
    public void onAction(Object object, String str1, String str2) {
        // The row's user id and name go out as the "userid" and "username" extras, which
        // RankDetailPrizeActivity reads in initViews.
        GuessTotalPrizeItem item = (GuessTotalPrizeItem) object;
        Intent intent = new Intent(
                this,
                RankDetailPrizeActivity.class);
        intent.putExtra("userid", item.getUserId());
        intent.putExtra("username", item.getUserName());
        startActivity(intent);
    }
}
