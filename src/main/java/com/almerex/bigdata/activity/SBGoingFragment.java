/*
 * Shows a list of live match odds inside a ZqGoingOddsActivity2 host, backed by the MatchDataStore
 * that MainApplication returns from getLiveStore. Tab buttons set a mode from 1 to 4, which
 * switchTab copies into the fragment, the adapter and the store. requestData then asks the store
 * to fetch matches for that mode, with this fragment as the ResultCallback. onRequestResult merges
 * the returned pages and uses dataPending to track whether more pages are due, then calls
 * applyFilter. applyFilter reapplies any league choice made in onActivityResult before
 * refreshAdapter filters, sorts and sets the rows. A handler carries MSG_REFRESH and MSG_FETCH
 * timers, which onResume posts and onPause removes.
 */
package com.almerex.bigdata.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.adapter.GoingOddsAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.data.MatchDataStore;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.model.MatchItem3;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.fenxi.Zq_fenxi2;
import com.almerex.bigdata.adapter.GoingOddsNewAdapter;
import com.almerex.bigdata.base.MainApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SBGoingFragment extends BaseFragment implements View.OnClickListener, ResultCallback, ActionListener {


    /**
     * Inflated in createView and searched by initData for every child view, so initData depends on
     * createView having run first.
     */
    private View rootView;

    /**
     * Set in onAttach by casting the context; almost every method here calls into it, so the host
     * activity must be a ZqGoingOddsActivity2.
     */
    private ZqGoingOddsActivity2 zqGoingOddsActivity;
    LinearLayout tabLayout;

    protected Button btnExtraOne, btnAll, btnHalf, btnRq, btnDx, btnExtraTwo,btnGetFree,btnPay;
    /**
     * Static, so it outlives this instance; only the btn_rq and btn_dx cases of onClick write it.
     */
    public static int lastTabButtonId;

    protected GoingOddsAdapter adapter;
    protected MatchDataStore dataManager;
    protected MatchStore leagueFilter;
    private Set<String> selectedLeagues;
    private ArrayList<String> selectedLeagueList;
    protected LinearLayout quLayout;
    protected TextView tvMsg,tvTitle,tvMsgPay;
    protected ListView listView;
    /**
     * Set true when a fetch starts and cleared only by a response that reports no further page;
     * while it is true, showDataList draws nothing, so partial pages never reach the screen.
     */
    protected boolean dataPending = false;// 正在等待数据加载
    /**
     * Becomes true only at the end of view lookup in initData; onUserVisible checks it so that no
     * load starts before listView, adapter and dataManager exist.
     */
    private boolean viewCreated = false;
    protected int currentTab = 0;
    /**
     * Marks that onUserVisible has already run its first full reload.
     */
    private boolean initialLoadDone = false;
    /**
     * Set when a list response fails and consumed by the next onUserVisible, which then runs
     * reloadAll instead of a plain requestData.
     */
    private boolean reloadPending = false;


    /**
     * 30 * 10000 = 300,000 ms, which is five minutes; startLoadTimer uses it both as the idle
     * threshold and as the MSG_FETCH delay.
     */
    protected int refreshIntervalMs = 30 * 10000;
    /**
     * The two what-codes only need to differ from each other, so that hasMessages and
     * removeMessages act on one timer at a time.
     */
    static final int MSG_REFRESH = 1501061110;
    static final int MSG_FETCH = 1501061111;
    /**
     * Built with this fragment; SBGoingHandler decides what runs when MSG_REFRESH or MSG_FETCH
     * arrives.
     */
    final Handler timerHandler = new SBGoingHandler(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        zqGoingOddsActivity = (ZqGoingOddsActivity2) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!timerHandler.hasMessages(MSG_REFRESH)) {
            scheduleRefresh();
        }
        if (!timerHandler.hasMessages(MSG_FETCH)) {
            startLoadTimer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (timerHandler.hasMessages(MSG_REFRESH)) {
            timerHandler.removeMessages(MSG_REFRESH);
        }

        if (timerHandler.hasMessages(MSG_FETCH)) {
            timerHandler.removeMessages(MSG_FETCH);
        }
    }

    /**
     * Needs listView to be found already; it starts the adapter with an empty list and selects
     * mode 1 before any fetch, so the first request in reloadAll is made for that mode.
     */
    protected void initData2() {
        dataManager = ((MainApplication) zqGoingOddsActivity.getApplication()).getLiveStore();
        leagueFilter = dataManager.getOddsData();

        adapter = new GoingOddsNewAdapter(new ArrayList<MatchItem3>(), zqGoingOddsActivity,
                this);
        listView.setAdapter(adapter);
        switchTab(1);
    }

    /**
     * Marks btnAll as selected to match the mode 1 that initData2 chose; all four tab clicks then
     * go through onClick.
     */
    private void bindTabButtons() {

        btnAll.setSelected(true);

        btnAll.setOnClickListener(this);
        btnHalf.setOnClickListener(this);
        btnRq.setOnClickListener(this);
        btnDx.setOnClickListener(this);
    }

    /**
     * Keeps three copies of the mode in step: currentTab, which requestData and onRequestResult
     * read, the adapter's display mode, and the store's tab type.
     */
    protected void switchTab(int mode) {
        currentTab = mode;
        adapter.setDisplayMode(mode);
        dataManager.setTabType(mode);
    }

    /**
     * Shows the host's loading indicator before fetching; onRequestResult or refreshAdapter hides
     * it again.
     */
    public void reloadAll() {
        reloadHost();
        requestData();
    }

    /**
     * Stores the request time in ScoreApplication.lastLoadTime, which startLoadTimer uses to
     * measure idle time, and passes false where requestRefresh passes true.
     */
    protected void requestData() {
        LogUtil.e("LoadData");
        if (getDataMode() == 1) {
            ScoreApplication.lastLoadTime = new Date().getTime();
            dataPending = true;
            this.dataManager.fetchMatches(this, false, currentTab);
        }
    }

    /**
     * Always 1 here, so every getDataMode() == 1 check in this class passes; because it is
     * protected, a subclass can override it and skip those loads.
     */
    protected int getDataMode() {
        return 1;
    }

    public void reloadHost() {
        zqGoingOddsActivity.showRefreshLoading();

    }

    @Override
    protected void onUserVisible() {
        if (!userVisible || viewCreated) {
            if (userVisible && viewCreated && !initialLoadDone) {// 首次可见时加载全部数据
                initialLoadDone = true;
                reloadAll();
            }else if (reloadPending) {
                reloadPending = false;
                reloadAll();
            }
            else if(viewCreated && initialLoadDone){
                requestData();

            }
        }
    }

    @Override
    public void onAction(Object item, String key, String key2) {
        if (key.equals("1")) {
            MatchItem3 odds = (MatchItem3) item;
            if (odds != null) {
                LogUtil.e("分析: " + odds.getMatchId());
                Intent intent = new Intent();
                intent.setClass(zqGoingOddsActivity, Zq_fenxi2.class);
                Bundle b = new Bundle();
                // Fields that MatchItem3 does not supply are passed as empty strings, and the
                // match state string goes through AppUtils.parseIntSafe before use.
                b.putParcelable("match", new Zq_Match(odds.getMatchId(), "", AppUtils.parseIntSafe(odds.getMatchState()),
                        odds.getMatchTime(), "", odds.getHomeName(), odds.getGuestName(), odds.getHomeScore(),
                        odds.getGuestScore()));
                intent.putExtras(b);
                startActivity(intent);
            }
        } else if (key.equals("2")) {
            MatchItem3 odds = (MatchItem3) item;
            if (odds != null) {
                // The flag goes into the current list and into all lists, then the saved top list
                // is updated, and finally applyFilter(true) re-sorts so the row moves to its new
                // place.
                dataManager.setFollowedMatch(odds.getMatchId(), key2.equals("1") ? false : true);
                dataManager.setFollowedInAllLists(odds.getMatchId(), key2.equals("1") ? false : true);
                LogUtil.e((key2.equals("1") ? "取消" : "") + "置顶: " + odds.getMatchId());
                if (key2.equals("1")) {//取消置顶
                    dataManager.clearSetTop(zqGoingOddsActivity, odds.getMatchId());
                } else {//置顶
                    dataManager.saveSetTop(zqGoingOddsActivity, odds.getMatchId());
                }
                LogUtil.e("ItemClick ShowDataList");
                applyFilter(true);
            }
        }
    }


    protected void clearTabSelection() {
        btnAll.setSelected(false);
        btnHalf.setSelected(false);
        btnRq.setSelected(false);
        btnDx.setSelected(false);
    }

    @Override


    public void onClick(View v) {
        // Each case acts only when its button is not already selected, so tapping the active tab
        // does nothing. Modes 1 and 2 show quLayout and modes 3 and 4 hide it. If the store
        // already holds rows for the mode (base matches for 1 and 2, half for 3, full for 4), the
        // list is only redrawn; otherwise loading is shown and a fetch starts.
        switch (v.getId()) {
            case R.id.btn_all:
                if (!btnAll.isSelected()) {
                    clearTabSelection();
                    btnAll.setSelected(true);
                    quLayout.setVisibility(View.VISIBLE);
                    switchTab(1);
                    if (getDataMode() == 1) {
                        if (dataManager.getBaseMatches().size() > 0) {
                            refreshAdapter(true);
                            // Leaves the switch at once, so the cached rows are shown and the
                            // network fetch below is skipped.
                            break;
                        }
                        reloadHost();
                        requestData();
                    }
                }
                break;
            case R.id.btn_half:
                if (!btnHalf.isSelected()) {
                    clearTabSelection();
                    btnHalf.setSelected(true);
                    quLayout.setVisibility(View.VISIBLE);
                    switchTab(2);
                    if (getDataMode() == 1) {
                        if (dataManager.getBaseMatches().size() > 0) {
                            refreshAdapter(true);
                            break;
                        }
                        reloadHost();
                        requestData();
                    }
                }
                break;
            case R.id.btn_rq:
                // Written before the isSelected check, so tapping the already active button still
                // records its id.
                lastTabButtonId = R.id.btn_rq;
                if (!btnRq.isSelected()) {
                    clearTabSelection();
                    btnRq.setSelected(true);
                    quLayout.setVisibility(View.GONE);
                    switchTab(3);
                    if (getDataMode() == 1) {
                        if (dataManager.getHalfMatches().size() > 0) {
                            refreshAdapter(true);
                            break;
                        }
                        reloadHost();
                        requestData();
                    }
                }
                break;
            case R.id.btn_dx:
                lastTabButtonId = R.id.btn_dx;
                if (!btnDx.isSelected()) {
                    clearTabSelection();
                    btnDx.setSelected(true);
                    quLayout.setVisibility(View.GONE);
                    switchTab(4);
                    if (getDataMode() == 1) {
                        if (dataManager.getFullMatches().size() > 0) {
                            refreshAdapter(true);
                            break;
                        }
                        reloadHost();
                        requestData();
                    }
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onRequestResult(String errorMsg, String tips, String content, int transID, String modeInfo, String modeChar) {

        zqGoingOddsActivity.hideLoading();
        if (!tips.equals("")) {
            if (transID == 22) {
                if (!errorMsg.equals("102")) {
                    zqGoingOddsActivity.showSimpleAlert(tips);
                }
            } else if (transID != 20) {
                zqGoingOddsActivity.showToast(tips);
            }
        }

        if (transID == 21) {
            // A limit of -1 keeps trailing empty fields, so "a^b^" gives three parts; only a
            // result with exactly three parts updates bigDataAccountValue from the third.
            String[] sp = content.split("\\^", -1);
            if (sp.length == 3) {
                MainApplication.bigDataAccountValue = AppUtils.parseIntSafe(sp[2]);
                if (sp[0].equals("0")) {
                } else if (sp[0].equals("2") || sp[0].equals("3")) {
                } else if (sp[0].equals("4")) {
                }
            }
        } else if (transID == 22) {
            if (errorMsg.equals("100")) {
                String[] sp = content.split("\\^", -1);
                reloadHost();
                requestData();
            } else if (errorMsg.equals("102")) {
            }
        } else {
            // Any errorMsg other than "100" counts as failure for a list response.
            if (!errorMsg.equals("100")) {//加载失败，下次可见时重新加载
                reloadPending = true;
            } else {
                reloadPending = false;
                boolean hasMorePages = false;
                if (content != null && content.equals("1")) {//还有下一页
                    hasMorePages = true;
                }
                int pages;
                if (hasMorePages) {
                    pages = 1;
                } else {
                    pages = 0;
                }
                // Only the last page clears dataPending, which lets showDataList draw.
                if (pages == 0) {//最后一页
                    dataPending = false;
                }

                // Rows are re-sorted by default only when the last page arrives; earlier pages
                // only trigger notifyDataSetChanged, unless the mode 3 and 4 logic below asks for
                // a sort.
                boolean isNeedSort = false;
                if (pages == 0) {
                    isNeedSort = true;
                }

                // The && pairs bind before ||, so this handles a mode 3 response while on tab 3 or
                // a mode 4 response while on tab 4. modeChar must split into exactly three comma
                // fields. For example, with tab 3, more pages due and modeChar "1,0,0", sp2[0] is
                // "1", so the list is sorted now. On the last page, a third field of "1" sets
                // dataPending again and starts a mode 1 fetch, so the display waits for that
                // response.
                if (transID == 3 && currentTab == 3
                        || transID == 4 && currentTab == 4) {
                    String[] sp2 = modeChar.split("\\,", -1);
                    if (sp2.length == 3) {
                        if (hasMorePages) {//若有下一页
                            if (currentTab == 3 && sp2[0].equals("1") || currentTab == 4 && sp2[1].equals("1")) {
                                isNeedSort = true;
                            }
                        } else {//若无下一页
                            isNeedSort = true;
                            if (sp2[2].equals("1")) {
                                dataPending = true;
                                this.dataManager.fetchMatches(this, false, 1);
                            }
                        }
                    }
                }

                // For transID 1 or 2 with any today or future rows, each row that findMatch can
                // locate is merged together with the saved pinned list; the second flag is true
                // for today's rows and false for future rows, and rows findMatch cannot locate are
                // skipped.
                List<MatchItem3> todayMatches = dataManager.getTodayMatches();
                List<MatchItem3> futureMatches = dataManager.getFutureMatches();
                if ((transID == 1 || transID == 2)
                        && (todayMatches.size() + futureMatches.size() > 0)) {
                    String strSetTopList = MainApplication.getStringSetting(null, "Key_Going_SetTop", "");//读取已保存的置顶列表
                    for (int i = 0; i < todayMatches.size(); i++) {
                        MatchItem3 item = todayMatches.get(i);
                        MatchItem3 fromSource = dataManager.findMatch(item.getMatchId());
                        if (fromSource != null) {
                            dataManager.addMatchEntryToLists(true, true, item, fromSource, strSetTopList);
                        }
                    }
                    for (int i = 0; i < futureMatches.size(); i++) {
                        MatchItem3 item = futureMatches.get(i);
                        MatchItem3 fromSource = dataManager.findMatch(item.getMatchId());
                        if (fromSource != null) {
                            dataManager.addMatchEntryToLists(true, false, item, fromSource, strSetTopList);
                        }
                    }
                    // Runs only after both loops have finished reading the two lists.
                    dataManager.clearMatches();
                }

                // Redraws the current rows first; applyFilter then rebuilds them, but only if
                // dataPending is false.
                adapter.notifyDataSetChanged();//刷新listview界面
                applyFilter(isNeedSort);
            }
        }

    }

    /**
     * Both fields stay null until onActivityResult receives a league list; once set, the choice is
     * pushed again into leagueFilter as a set and into dataManager as a new list before every
     * redraw.
     */
    protected void applyFilter(boolean isNeedSort) {
        if (selectedLeagueList != null && selectedLeagues != null) {
            leagueFilter.setFollowedIds(selectedLeagues);
            ArrayList<String> noPermissionOdds = new ArrayList<String>();
            noPermissionOdds.addAll(selectedLeagueList);
            dataManager.setFollowedIds(noPermissionOdds);
        }
        showDataList(isNeedSort);
    }


    /**
     * Reads the refresh period in seconds, raised to at least 30 when enforceMinRefresh is set;
     * for example, a setting of 10 becomes 30, giving a delay of 30,000 ms.
     */
    final void scheduleRefresh() {
        int refreshSeconds = ThemeUtils.getRefreshSeconds(ScoreApplication.getInstance());
        if (ScoreApplication.enforceMinRefresh && refreshSeconds < 30) {
            refreshSeconds = 30;
        }

        Message msg = new Message();

        msg.what = MSG_REFRESH;
        this.timerHandler.sendMessageDelayed(msg, refreshSeconds * 1000);
    }

    /**
     * Issues the same fetch as requestData but with true, and leaves dataPending and lastLoadTime
     * unchanged.
     */
    final void requestRefresh() {
        this.dataManager.fetchMatches(this, true, this.currentTab);
    }

    /**
     * 开始加载计时器
     */
    final void startLoadTimer() {
        LogUtil.e(" StartLoadTimer() ");

        Message msg2 = new Message();
        msg2.what = MSG_FETCH;
        long idle = new Date().getTime() - ScoreApplication.lastLoadTime;
        if (idle >= this.refreshIntervalMs) {
            if (ScoreApplication.lastLoadTime != 0) {
                this.requestData();
            }
            this.timerHandler.sendMessageDelayed(msg2, this.refreshIntervalMs);
        } else {
            this.timerHandler.sendMessageDelayed(msg2, this.refreshIntervalMs - idle);
        }
    }

    /**
     * Does nothing while more pages are pending; an empty result hides the list and shows the "no
     * odds" text in tvMsg.
     */
    protected void showDataList(boolean isNeedSort) {
        if (getDataMode() == 1 && !this.dataPending) {

            LogUtil.e("ShowDataList isNeedSort: " + isNeedSort + ", currentTab: " + currentTab);
            refreshAdapter(isNeedSort);
            if (adapter.getCount() > 0) {
                listView.setVisibility(View.VISIBLE);
            } else {
                listView.setVisibility(View.GONE);
                tvMsg.setText(zqGoingOddsActivity.getStringById(R.string.tvNoOdds));
                tvMsg.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * With false, only the current rows are redrawn. With true, rows are rebuilt from the visible
     * matches: category rows (type 1) are always kept, and other rows are kept when filterType is
     * 0 or when their status filter code equals filterType. The rows are then sorted by
     * MatchItem3's natural order, and on tabs 1 and 2 the checked flag alternates across
     * non-category rows. For example, category, m1, m2, category, m3 gives m1 false, m2 true, m3
     * false, because category rows neither flip nor reset the flag.
     */
    public void refreshAdapter(boolean isNeedSort) {
        if (!isNeedSort) {
            zqGoingOddsActivity.hideLoading();
            adapter.notifyDataSetChanged();
            return;
        }

        List<MatchItem3> tmp = new ArrayList<MatchItem3>();
        List<MatchItem3> tmp2 = dataManager.getVisibleMatches();
        int filterType = dataManager.getFilterType();
        for (int i = 0; i < tmp2.size(); i++) {
            if (tmp2.get(i).getType() == 1 || filterType == 0
                    || Zq_Match.toStatusFilter(AppUtils.parseIntSafe(tmp2.get(i).getMatchState())).getCode() == filterType)
                tmp.add(tmp2.get(i));
        }

        Collections.sort(tmp);

        if (currentTab == 1 || currentTab == 2) {
            boolean tmpOddsColorAlternateKey = false;
            for (int i = 0; i < tmp.size(); i++) {
                MatchItem3 temp = tmp.get(i);
                if (temp.getType() != 1) {//不是分类
                    temp.setChecked(tmpOddsColorAlternateKey);
                    tmpOddsColorAlternateKey = !tmpOddsColorAlternateKey;//交替设置
                }
            }
        }
        adapter.setItems(tmp);
        zqGoingOddsActivity.hideLoading();
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 2013:
                if (data != null) {
                    selectedLeagueList = data.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
                    if (selectedLeagueList != null) {
                        int oddsFilterType = data.getIntExtra("KEY_STATUS_ODDS", 0);
                        dataManager.setFilterType(oddsFilterType);
                        selectedLeagues = new HashSet<String>();
                        selectedLeagues.addAll(selectedLeagueList);
                        leagueFilter.setFollowedIds(selectedLeagues);
                        ArrayList<String> l = new ArrayList<String>();
                        l.addAll(selectedLeagueList);
                        dataManager.setFollowedIds(l);
                        LogUtil.e("onActivityResult ShowDataList");
                        applyFilter(true);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.realindex_goingodds2, null);
        return rootView;
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        super.initData();
        quLayout = (LinearLayout) rootView.findViewById(R.id.qu_layout);
        tvMsg = (TextView) rootView.findViewById(R.id.tv_msg);
        tvTitle=(TextView)rootView.findViewById(R.id.tv_title);
        tvMsgPay = (TextView) rootView.findViewById(R.id.tv_msg_pay);
        tabLayout = (LinearLayout) rootView.findViewById(R.id.line_going_head_tab);
        btnAll = (Button) rootView.findViewById(R.id.btn_all);
        btnHalf = (Button) rootView.findViewById(R.id.btn_half);
        btnRq = (Button) rootView.findViewById(R.id.btn_rq);
        btnDx = (Button) rootView.findViewById(R.id.btn_dx);
        btnGetFree = (Button) rootView.findViewById(R.id.btn_getfree);
        btnPay = (Button) rootView.findViewById(R.id.btn_pay);
        listView = (ListView) rootView.findViewById(R.id.listView);
        viewCreated = true;
        initData2();
        bindTabButtons();
        reloadAll();
        scheduleRefresh();
    }
}
