/*
 * Shows the odds tabs of one match, with a button each for handicap, 1x2 and over/under odds and a
 * fourth "Bf" view. loadTab marks the chosen button, shows a loading message and starts a
 * PlainRequestTask. onTabResult caches the returned text and passes it to the parser for that tab.
 * Handicap and over/under text is split on '!' and '^' into AnalysisRow lists. 1x2 text is taken
 * from a script array, filtered by the stored company settings and topped with highest, lowest and
 * average rows, while the Bf view is read from JSON with Gson. The inherited cache also holds the
 * company options and the chosen company that openChangeDetail and handleChangeResult use to fill
 * the odds-change panels.
 */
package com.almerex.bigdata.activity.fenxi;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.activity.select.SelectOPCompanyActivity;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.PlainRequestTask;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.StringUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.model.MatchEntry;
import com.garvavio.mobile.score.model.MatchRecord;
import com.garvavio.mobile.score.model.NamePair;
import com.google.gson.Gson;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.AnalysisRowAdapter;
import com.almerex.bigdata.adapter.OddsChangeAdapter;
import com.almerex.bigdata.adapter.OupeiAdapter;
import com.almerex.bigdata.adapter.ProportionRowAdapter;
import com.almerex.bigdata.adapter.YapeiCompanyAdapter;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.model.AnalysisRow;
import com.almerex.bigdata.model.BfListItemInfo;
import com.almerex.bigdata.model.MatchInfo2;
import com.almerex.bigdata.model.OddsChangeItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * State is per match: paraId comes from setMatchId, and the inherited cache keeps raw tab text,
 * company options, tab type and the company picked for the change panels between calls.
 */
public class PeilvFragment extends FenxiBaseFragment implements View.OnClickListener {
    /**
     * These tags are the cache keys and the onTabResult dispatch keys; loadTab never requests
     * Tab_Oupei2, so its data only reaches showOupeiList through onTabResult.
     */
    private static final String TAB_YAPEI = "Tab_Yapei";
    private static final String TAB_OUPEI = "Tab_Oupei";
    private static final String TAB_OUPEI2 = "Tab_Oupei2";
    private static final String TAB_OVERUNDER = "Tab_Overunder";
    private static final String TAB_BF = "Tab_Bf";

    /**
     * Button ids double as tab ids: selectedTabId holds one of them, and onClick, loadTab and
     * selectTab all switch on them.
     */
    private static final int YAPEI_BTN_ID = R.id.yapei_btn;
    private static final int OUTPEI_BTN_ID = R.id.outpei_btn;
    private static final int DAXIAO_BTN_ID = R.id.daxiao_btn;
    private static final int BF_BTN_ID = R.id.bf_btn;

    private View rootView;
    private TextView loadMsgView;

    private LinearLayout peilvBodyLayout;
    private LinearLayout zqPeilvLayout;
    private LinearLayout oddsChangeLayout;
    private LinearLayout oupeiOddsChangeLayout;

    private Button yapeiButton;
    private Button outpeiButton;
    private Button daxiaoButton;
    private Button bfButton;
    private ListView mainListView;
    private ListView companyListView;
    private ListView changeListView;
    private ListView oupeiListView;

    private YapeiCompanyAdapter companyAdapter;
    private AnalysisRowAdapter listAdapter;
    private OupeiAdapter oddsAdapter;
    private ProportionRowAdapter bfAdapter;
    /**
     * Set at the end of view lookup in initData; onUserVisible will not start the first load
     * before this is true, because loadTab touches the views.
     */
    private boolean viewsReady = false;
    /**
     * Makes the first automatic load happen once; later loads come from button clicks or a pending
     * retry.
     */
    private boolean dataRequested = false;
    /**
     * Set by showNoData and showTimeout so the next onUserVisible reloads the current tab instead
     * of leaving the message up.
     */
    private boolean retryPending = false;
    /**
     * True only after a SUCCESS change result; loadTab and refreshPanelForTab reset it, so callers
     * can ask isChangeDataReady whether a change panel is showing.
     */
    private boolean changeDataReady = false;
    /**
     * Starts at the handicap button in initData; selectTab changes it only for the four known ids.
     */
    private int selectedTabId;
    /**
     * Filtered copy of allItems that OupeiAdapter shows; filterCompanyItems appends to it, so
     * parseCompanyOdds clears it first.
     */
    private List<MatchRecord> displayList;
    /**
     * Read by parseCompanyOdds for the isCheckedFilterZq switch and per-company "<companyId>_zq"
     * flags.
     */
    private SharedPreferences filterPrefs = MainApplication.getPreferences("OupeiCompanyFilter");
    /**
     * Every parsed 1x2 row plus the header and summary rows, unfiltered; openCompanySelect sends
     * this list to the selection screen.
     */
    List<MatchRecord> allItems = new ArrayList();

    public PeilvFragment() {
    }

    /**
     * The id is later placed in every request URL by loadTab and passed to the change view by
     * openChangeDetail.
     */
    public void setMatchId(String id) {
        this.paraId = id;
    }

    @Override
    protected void onTabResult(String taskId, String successTask, String matchData, int requestCode, String tabTag, String todayChangeCounts) {
        if (tabTag.startsWith("Tab_")) {
            // Read before the new data is stored; the 1x2 and Oupei2 branches parse text from this
            // map, not matchData.
            HashMap<String, String> changeMap = this.cache.getCacheValues();
            if (taskId.equals("100")) {
                // The header update is skipped when the fragment is detached, since the cast needs
                // the hosting Zq_fenxi2.
                if (this.getActivity() != null) {
                    ((Zq_fenxi2) this.getActivity()).updateHeader(successTask);
                }

                // A response is used only when requestCode is 0 or equals selectedTabId, the value
                // loadTab gives each request, so a late reply for a tab the user has left is
                // neither cached nor shown.
                if (tabTag.startsWith("Tab_") && (requestCode == 0 || this.selectedTabId == requestCode)) {
                    this.cache.putCacheValue(tabTag, matchData);
                    if (tabTag.equals("Tab_Yapei")) {
                        // 1 and 2 are the tab types handed to addSpecialRow, AnalysisRowAdapter
                        // and cache.setTabType.
                        this.showYapeiList(matchData, 1);
                    } else if (tabTag.equals("Tab_Oupei")) {
                        this.parseCompanyOdds(changeMap.get(tabTag));
                    } else if (tabTag.equals("Tab_Overunder")) {
                        this.showYapeiList(matchData, 2);
                    } else if (tabTag.equals("Tab_Oupei2")) {
                        this.showOupeiList(changeMap);
                    } else if (tabTag.equals("Tab_Bf")) {
                        this.showBfList(matchData);
                    }
                }
            } else if (taskId.equals("NO_DATA")) {
                this.showNoData(tabTag);
            } else if (taskId.equals("999")) {
                this.showTimeout(tabTag);
            }
        }

    }

    /**
     * Re-orders the 1x2 list by home odds; mode 0 uses MatchRecord's natural order, 1 and 2 the
     * two comparators keyed on "Home_Win", and any other mode keeps the current order.
     */
    public void sortByHomeOdds(final int mode) {
        if (this.oddsAdapter != null) {
            List<MatchRecord> allList = new ArrayList(this.oddsAdapter.getItems());
            List<MatchRecord> pinnedList = new ArrayList();
            List<MatchRecord> sortList = new ArrayList();
            // pinned rows and header rows keep their place on top, the rest is sorted
            for (MatchRecord item : allList) {
                // Rows that are pinned or have row type 1 are taken out so sorting never moves
                // them from the top.
                if (!item.isPinned() && item.getRowType() != 1) {
                    sortList.add(item);
                    continue;
                }
                pinnedList.add(item);
            }

            if (mode == 0) {
                Collections.sort(sortList);
            } else if (mode == 1) {
                Collections.sort(sortList, MatchRecord.createOrderComparator("Home_Win", "Pankou_All"));
            } else if (mode == 2) {
                Collections.sort(sortList, MatchRecord.createStrictComparator("Home_Win", "Pankou_All"));
            }

            // Inserting from the last pinned row to the first at index 0 keeps their original
            // order: pinned [A, B] becomes B first, then A ahead of it, giving [A, B, sorted
            // rows].
            for (int i = pinnedList.size() - 1; i >= 0; --i) {
                sortList.add(0, pinnedList.get(i));
            }

            // The adapter gets the new list and a redraw; with no adapter yet (1x2 never parsed)
            // the call does nothing.
            this.oddsAdapter.setItems(sortList);
            this.oddsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same steps as sortByHomeOdds, keyed on "Draw".
     */
    public void sortByDrawOdds(final int mode) {
        if (this.oddsAdapter != null) {
            List<MatchRecord> allList = new ArrayList(this.oddsAdapter.getItems());
            List<MatchRecord> pinnedList = new ArrayList();
            List<MatchRecord> sortList = new ArrayList();
            for (MatchRecord item : allList) {
                if (!item.isPinned() && item.getRowType() != 1) {
                    sortList.add(item);
                    continue;
                }
                pinnedList.add(item);
            }

            if (mode == 0) {
                Collections.sort(sortList);
            } else if (mode == 1) {
                Collections.sort(sortList, MatchRecord.createOrderComparator("Draw", "Pankou_All"));
            } else if (mode == 2) {
                Collections.sort(sortList, MatchRecord.createStrictComparator("Draw", "Pankou_All"));
            }

            for (int i = pinnedList.size() - 1; i >= 0; --i) {
                sortList.add(0, pinnedList.get(i));
            }

            this.oddsAdapter.setItems(sortList);
            this.oddsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Same steps as sortByHomeOdds, keyed on "Guest_Win".
     */
    public void sortByGuestOdds(final int mode) {
        if (this.oddsAdapter != null) {
            List<MatchRecord> allList = new ArrayList(this.oddsAdapter.getItems());
            List<MatchRecord> pinnedList = new ArrayList();
            List<MatchRecord> sortList = new ArrayList();
            for (MatchRecord item : allList) {
                if (!item.isPinned() && item.getRowType() != 1) {
                    sortList.add(item);
                    continue;
                }
                pinnedList.add(item);
            }

            if (mode == 0) {
                Collections.sort(sortList);
            } else if (mode == 1) {
                Collections.sort(sortList, MatchRecord.createOrderComparator("Guest_Win", "Pankou_All"));
            } else if (mode == 2) {
                Collections.sort(sortList, MatchRecord.createStrictComparator("Guest_Win", "Pankou_All"));
            }

            for (int i = pinnedList.size() - 1; i >= 0; --i) {
                sortList.add(0, pinnedList.get(i));
            }

            this.oddsAdapter.setItems(sortList);
            this.oddsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, @android.support.annotation.Nullable ViewGroup container, @android.support.annotation.Nullable Bundle savedInstanceState) {
        // Inflated without a parent and kept in rootView, where initData and handleChangeResult
        // later look up child views.
        this.rootView = inflater.inflate(R.layout.peilvfragment_layout, (ViewGroup) null);
        return this.rootView;
    }

    @Override
    protected void initData() {
        // Binds every view, then wires the four buttons and selects the handicap tab; all later
        // methods assume these fields are set.
        this.loadMsgView = (TextView) this.rootView.findViewById(R.id.load_msg_view);
        this.zqPeilvLayout = (LinearLayout) this.rootView.findViewById(R.id.fenxi_zqpeilv_layout);
        this.peilvBodyLayout = (LinearLayout) this.rootView.findViewById(R.id.peilvbody_layout);
        this.yapeiButton = (Button) this.rootView.findViewById(R.id.yapei_btn);
        this.outpeiButton = (Button) this.rootView.findViewById(R.id.outpei_btn);
        this.bfButton = (Button) this.rootView.findViewById(R.id.bf_btn);
        this.daxiaoButton = (Button) this.rootView.findViewById(R.id.daxiao_btn);
        this.mainListView = (ListView) this.rootView.findViewById(R.id.fenxi_zq_listView);
        this.oddsChangeLayout = (LinearLayout) this.rootView.findViewById(R.id.odds_change_layout);
        this.oupeiOddsChangeLayout = (LinearLayout) this.rootView.findViewById(R.id.oupei_odds_change_layout);
        this.companyListView = (ListView) this.rootView.findViewById(R.id.fenxi_zq_listView_company);
        this.changeListView = (ListView) this.rootView.findViewById(R.id.fenxi_zq_listView_change);
        this.oupeiListView = (ListView) this.rootView.findViewById(R.id.fenxi_zq_listView_oupei);
        // Marks the views as bound, which onUserVisible waits for before the first load.
        this.viewsReady = true;
        this.displayList = new ArrayList();
        // The company adapter needs the Zq_fenxi2 host, so it is created only when attached;
        // showChangeList later uses it for the non-1x2 change list.
        if (this.getActivity() != null) {
            this.companyAdapter = new YapeiCompanyAdapter(this.getContext(), (Zq_fenxi2) this.getActivity(), this.cache);
            this.companyListView.setAdapter(this.companyAdapter);
        }

        this.yapeiButton.setOnClickListener(this);
        this.outpeiButton.setOnClickListener(this);
        this.daxiaoButton.setOnClickListener(this);
        this.bfButton.setOnClickListener(this);
        this.selectedTabId = YAPEI_BTN_ID;
    }

    public void openCompanySelect(Zq_fenxi2 fenxiActivity, int requestCode) {
        // Opens the company picker with the full allItems list so every company can be offered,
        // not just the filtered ones.
        Intent intent = new Intent();
        intent.setClass(this.getContext(), SelectOPCompanyActivity.class);
        intent.putExtra("dataList", (Serializable) this.allItems);
        // REORDER_TO_FRONT brings an existing picker instance forward instead of stacking a new
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Started from the activity, so the result arrives there with requestCode.
        fenxiActivity.startActivityForResult(intent, requestCode);
    }

    public void reloadOupeiData() {
        // Re-parses the cached 1x2 text without a new request; since parseCompanyOdds reads the
        // company settings each time, changed settings take effect here.
        String oupeiData = this.cache.getCacheValues().get("Tab_Oupei");
        this.parseCompanyOdds(oupeiData);
    }

    /**
     * Resets the change flag, hides all panels, shows the loading text and marks the button before
     * building the request for tabId; an unknown id sends an empty URL and tag.
     */
    public void loadTab(int tabId) {
        this.changeDataReady = false;
        this.hideContentViews();
        this.showLoading(true);
        this.selectTab(tabId);
        String url = "";
        String tabTag = "";
        // Handicap and over/under URLs carry the global odds option; the 1x2 and Bf URLs take only
        // the match id.
        switch (tabId) {
            case YAPEI_BTN_ID:
                url = ServerUrls.getHandicapUrl(this.paraId, ScoreApplication.oddsOption);
                tabTag = TAB_YAPEI;
                break;
            case OUTPEI_BTN_ID:
                url = ServerUrls.get1x2Url(this.paraId);
                tabTag = TAB_OUPEI;
                break;
            case DAXIAO_BTN_ID:
                url = ServerUrls.getOverUnderUrl(this.paraId, ScoreApplication.oddsOption);
                tabTag = TAB_OVERUNDER;
                break;
            case BF_BTN_ID:
                url = ServerUrls.getBetfaUrl(this.paraId);
                tabTag = TAB_BF;
        }

        // Before API 11 execute is the only choice; from 11 on, execute runs tasks one at a time,
        // so the thread pool executor lets this request run beside other AsyncTasks. The cache is
        // given 30L with false, passed unchanged to the task.
        if (Build.VERSION.SDK_INT < 11) {
            (new PlainRequestTask(this, this.selectedTabId, tabTag, "", url)).setCache(this.cache, 30L, false).execute(new String[0]);
        } else {
            (new PlainRequestTask(this, this.selectedTabId, tabTag, "", url)).setCache(this.cache, 30L, false).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
        }

    }

    /**
     * Cleared first so exactly one button looks selected after selectTab with a known id; an
     * unknown id leaves none selected.
     */
    public void clearButtonSelection() {
        this.yapeiButton.setSelected(false);
        this.outpeiButton.setSelected(false);
        this.daxiaoButton.setSelected(false);
        this.bfButton.setSelected(false);
    }

    public void selectTab(int tabId) {
        this.clearButtonSelection();
        switch (tabId) {
            case YAPEI_BTN_ID:
                this.selectedTabId = YAPEI_BTN_ID;
                this.yapeiButton.setSelected(true);
                break;
            case OUTPEI_BTN_ID:
                this.selectedTabId = OUTPEI_BTN_ID;
                this.outpeiButton.setSelected(true);
                break;
            case DAXIAO_BTN_ID:
                this.selectedTabId = DAXIAO_BTN_ID;
                this.daxiaoButton.setSelected(true);
                break;
            case BF_BTN_ID:
                this.selectedTabId = BF_BTN_ID;
                this.bfButton.setSelected(true);
        }

    }

    /**
     * Hides the list panel and both change panels but not the message view, which showLoading or
     * showMessage control.
     */
    private void hideContentViews() {
        this.zqPeilvLayout.setVisibility(View.GONE);
        this.oddsChangeLayout.setVisibility(View.GONE);
        this.oupeiOddsChangeLayout.setVisibility(View.GONE);
    }

    /**
     * Index 0 shows the odds list, 1 the handicap/over-under change panel; other values change
     * nothing.
     */
    private void showOddsPanel(int panelIndex) {
        switch (panelIndex) {
            case 0:
                this.zqPeilvLayout.setVisibility(View.VISIBLE);
                this.oddsChangeLayout.setVisibility(View.GONE);
                break;
            case 1:
                this.zqPeilvLayout.setVisibility(View.GONE);
                this.oddsChangeLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Index 0 shows the odds list, 1 the 1x2 change panel; other values change nothing.
     */
    private void showOupeiPanel(int tabIndex) {
        switch (tabIndex) {
            case 0:
                this.zqPeilvLayout.setVisibility(View.VISIBLE);
                this.oupeiOddsChangeLayout.setVisibility(View.GONE);
                break;
            case 1:
                this.zqPeilvLayout.setVisibility(View.GONE);
                this.oupeiOddsChangeLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Shows the text and hides all panels so no stale list stays visible under the message.
     */
    private void showMessage(String text) {
        this.loadMsgView.setText(text);
        this.loadMsgView.setVisibility(View.VISIBLE);
        this.hideContentViews();
    }

    /**
     * true puts the loading string in the message view and hides the list panel; false hides the
     * message and shows the list panel.
     */
    private void showLoading(boolean showLoading) {
        if (showLoading) {
            this.loadMsgView.setText(this.getString(R.string.loading));
            this.loadMsgView.setVisibility(View.VISIBLE);
            this.zqPeilvLayout.setVisibility(View.GONE);
        } else {
            this.loadMsgView.setVisibility(View.GONE);
            this.zqPeilvLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onUserVisible() {
        // The first visible call with bound views starts the load once; after that only a pending
        // retry triggers a reload.
        if (this.userVisible2 && this.viewsReady && !this.dataRequested) {
            this.dataRequested = true;
            this.loadCurrentTab();
        } else if (this.retryPending) {
            this.retryPending = false;
            this.loadCurrentTab();
        }

    }

    private void loadCurrentTab() {
        this.loadTab(this.selectedTabId);
    }

    /**
     * Only the four loadable tags show a message; a missing Tab_Oupei2 is silently ignored.
     */
    private void showNoData(String tag) {
        if (tag.equals("Tab_Yapei") || tag.equals(TAB_OUPEI) || tag.equals(TAB_OVERUNDER) || tag.equals("Tab_Bf")) {
            this.retryPending = true;
            this.showMessage(ResourceUtil.getString(this.getContext(), R.string.tvNoData));
        }

    }

    /**
     * Same tags as showNoData, with the timeout text; both leave retryPending set for the next
     * visible call.
     */
    private void showTimeout(String tag) {
        if (tag.equals("Tab_Yapei") || tag.equals("Tab_Yapei") || tag.equals(TAB_OUPEI) || tag.equals(TAB_OVERUNDER) || tag.equals("Tab_Bf")) {
            this.retryPending = true;
            this.showMessage(ResourceUtil.getString(this.getContext(), R.string.tipNetOverTime));
        }

    }

    public boolean isChangeDataReady() {
        return this.changeDataReady;
    }

    /**
     * Returns from a change panel to the list: handicap and over/under go through showOddsPanel,
     * 1x2 through showOupeiPanel, and the Bf tab only clears the flag.
     */
    public void refreshPanelForTab() {
        this.changeDataReady = false;
        if (this.selectedTabId != YAPEI_BTN_ID && this.selectedTabId != DAXIAO_BTN_ID) {
            if (this.selectedTabId == OUTPEI_BTN_ID) {
                this.showOupeiPanel(0);
            }
        } else {
            this.showOddsPanel(0);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case YAPEI_BTN_ID:
                this.loadTab(YAPEI_BTN_ID);
                break;
            case OUTPEI_BTN_ID:
                this.loadTab(OUTPEI_BTN_ID);
                break;
            case DAXIAO_BTN_ID:
                this.loadTab(DAXIAO_BTN_ID);
                break;
            case BF_BTN_ID:
                this.loadTab(BF_BTN_ID);
        }

    }

    /**
     * Builds a one-row list for the Bf tab from JSON; any parse exception leaves changeInfo null
     * and shows an empty row.
     */
    private void showBfList(String jsonStr) {
        Gson gson = new Gson();
        BfListItemInfo changeInfo = null;

        try {
            changeInfo = gson.fromJson(jsonStr, (new BfListItemTypeToken(this)).getType());
        } catch (Exception ignored) {
            // unparsable data is shown as an empty row
        }

        List<AnalysisRow> rows = new ArrayList();
        AnalysisRow titleRow;
        if (changeInfo == null) {
            titleRow = new AnalysisRow();
            titleRow.setEmpty(true);
            rows.add(titleRow);
        } else {
            titleRow = new AnalysisRow();
            // The row takes six field groups from BfOdds, each with home, draw and guest values,
            // in the order setBfOdds expects.
            BfListItemInfo.ItemList info = changeInfo.BfOdds;
            titleRow.setBfOdds(info.bl_home, info.bl_draw, info.bl_guest, info.cjl_home, info.cjl_draw, info.cjl_guest, info.jw_home, info.jw_draw, info.jw_guest, info.lr_home, info.lr_draw, info.lr_guest, info.yk_home, info.yk_draw, info.yk_guest, info.zgyk_home, info.zgyk_draw, info.zgyk_guest);
            rows.add(titleRow);
        }

        // The loading text is hidden before the adapter is set, so the list panel shows as soon as
        // it has rows.
        this.showLoading(false);
        this.bfAdapter = new ProportionRowAdapter(rows, this.getContext());
        this.mainListView.setAdapter(this.bfAdapter);
    }

    /**
     * Parses handicap (tabIndex 1) or over/under (tabIndex 2) text into a header row plus one row
     * per company, then hands company names and ids to the cache for the change view.
     */
    private void showYapeiList(String yapeiData, int tabIndex) {
        List<AnalysisRow> rows = new ArrayList();
        List<NamePair> companyList = new ArrayList();
        rows.add(new AnalysisRow(1));
        // The -1 limit keeps trailing empty records, e.g. "a^…!b^…!" gives three parts; the last
        // has one field and is skipped by the length check.
        String[] list = yapeiData.split("\\!", -1);

        for (int i = 0; i < list.length; ++i) {
            String[] row = list[i].split("\\^", -1);
            // Records with fewer than 8 '^' fields are dropped; fields 0 and 1 give the NamePair
            // as (name field 1, id field 0).
            if (row.length >= 8) {
                rows.add(new AnalysisRow(row[0], row[1], row[2], row[3], row[4], row[5], row[6], row[7]));
                companyList.add(new NamePair(row[1], row[0]));
            }
        }

        // Size 1 means only the header row was added, so an empty placeholder row is appended.
        if (rows.size() == 1) {
            rows.add(new AnalysisRow(true));
        }

        this.showLoading(false);
        // The prompt row goes in after the placeholder check, so it never hides an empty result.
        this.addSpecialRow(rows, tabIndex);
        // Adapter and cache options are set only while attached; when detached the parsed rows are
        // dropped and the loading text stays hidden.
        if (this.getActivity() != null) {
            this.listAdapter = new AnalysisRowAdapter(rows, this.getContext(), (Zq_fenxi2) this.getActivity(), tabIndex, true);
            this.mainListView.setAdapter(this.listAdapter);
            this.cache.setOptions(companyList);
            this.cache.setTabType(tabIndex);
        }

    }

    /**
     * When MatchEntry.shouldShowPrompt allows it, puts one entry from group 21 at the very top:
     * entry 0 for tabIndex 1, entry 2 for any other tab.
     */
    private void addSpecialRow(List<AnalysisRow> rows, int tabIndex) {
        if (MatchEntry.shouldShowPrompt()) {
            List<MatchEntry> yapeiMatchEntry = MatchEntry.loadEntries(21);
            int offset;
            if (tabIndex == 1) {
                offset = 0;
            } else {
                offset = 2;
            }

            // Guards the index: with tabIndex 2 at least three entries are needed, otherwise no
            // row is added.
            if (yapeiMatchEntry.size() > offset) {
                rows.add(0, new AnalysisRow(yapeiMatchEntry.get(offset)));
            }
        }

    }

    public void openChangeDetail(String companyId, int type) {
        // Asks the cache to load the change data for companyId; the answer comes back through
        // handleChangeResult with the type as requestCode.
        if (this.getActivity() != null) {
            this.cache.loadChangeView((Zq_fenxi2) this.getActivity(), this.paraId, companyId, type, true);
        }

    }

    public void handleChangeResult(String resultCode, String changeData, int requestCode) {
        // On SUCCESS the list panel is swapped for a change panel and filled; NO_DATA only shows a
        // toast and leaves the panels as they are; other codes do nothing.
        if (resultCode.equals("SUCCESS")) {
            this.changeDataReady = true;
            // The change records are read from the cache's selected item string, not from
            // changeData, which here names the company.
            String companyListStr = this.cache.getSelectedItem();
            this.hideContentViews();
            // requestCode 3 is the 1x2 change view, whose title shows the option name the cache
            // finds for changeData.
            if (requestCode == 3) {
                this.showOupeiPanel(1);
                TextView companyChangeText = (TextView) this.rootView.findViewById(R.id.tv_company_oupei_change);
                companyChangeText.setText(this.cache.findOptionValue(changeData) + " 数据变化");
            } else {
                this.showOddsPanel(1);
            }

            // Stored before showChangeList, which reads it back with getMatchId to highlight the
            // chosen company.
            this.cache.setMatchId(changeData);
            this.showChangeList(companyListStr, requestCode);
        } else if (resultCode.equals("NO_DATA")) {
            ToastUtil.show(ScoreApplication.getAppContext(), ResourceUtil.getString(this.getContext(), R.string.tvNoChangeData));
        }

    }

    /**
     * Splits the change text on '!' and '^': the 1x2 view (requestCode 3) keeps records with at
     * least 8 fields, the others records with at least 4; shorter records, such as a trailing
     * empty one, are skipped.
     */
    private void showChangeList(String companyStr, int requestCode) {
        String[] companyArray = companyStr.split("\\!", -1);
        List<OddsChangeItem> changeItemList = new ArrayList();

        for (int i = 0; i < companyArray.length; ++i) {
            String[] row = companyArray[i].split("\\^", -1);
            if (requestCode == 3) {
                if (row.length >= 8) {
                    changeItemList.add(new OddsChangeItem(row[0], row[1], row[2], row[3], row[4], row[5], row[6], row[7]));
                }
            } else if (row.length >= 4) {
                changeItemList.add(new OddsChangeItem(row[0], row[1], row[2], row[3]));
            }
        }

        OddsChangeAdapter adapter = new OddsChangeAdapter(changeItemList, this.getContext(), true, requestCode);
        if (requestCode == 3) {
            this.oupeiListView.setAdapter(adapter);
        } else {
            this.changeListView.setAdapter(adapter);
            this.companyAdapter.setSelectedCompanyId(this.cache.getMatchId());
            this.companyAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Parses 1x2 text into allItems and displayList and attaches an OupeiAdapter; rows passing the
     * company filters feed running sums and highest and lowest opening and current odds for the
     * summary rows.
     */
    private void parseCompanyOdds(String js) {
        this.allItems.clear();
        this.displayList.clear();
        // All extremes start at 0; max works because odds are positive, and for min a 0 means
        // unset, so the first value replaces it, e.g. 1.90, 2.10, 1.80 give min 0→1.90→1.90→1.80.
        float maxHomeEnd = 0.0F;
        float maxDrawEnd = 0.0F;
        float maxGuestEnd = 0.0F;
        float maxHomeStart = 0.0F;
        float maxDrawStart = 0.0F;
        float maxGuestStart = 0.0F;
        float minHomeEnd = 0.0F;
        float minDrawEnd = 0.0F;
        float minGuestEnd = 0.0F;
        float minHomeStart = 0.0F;
        float minDrawStart = 0.0F;
        float minGuestStart = 0.0F;
        float homeEndSum = 0.0F;
        float drawEndSum = 0.0F;
        float guestEndSum = 0.0F;
        float homeStartSum = 0.0F;
        float drawStartSum = 0.0F;
        float guestStartSum = 0.0F;
        // the rows come as a script array: var game=Array("row","row",...);
        Pattern pattern = Pattern.compile("[\\s\\S]*?var game=Array\\(\"([\\s\\S]*?)\"\\);[\\s\\S]*?");
        Matcher matcher = pattern.matcher(js);
        // matches() needs the whole text to fit; if it does not, the method stops with both lists
        // cleared and the old adapter still set.
        if (matcher.matches() && matcher.groupCount() < 2) {
            String dataStr = matcher.group(1);
            // Rows are the quoted strings between "," separators inside the array, each holding
            // '|'-separated fields.
            String[] dataArray = dataStr.split("\",\"", -1);
            List<NamePair> companyList = new ArrayList();
            String companys = ScoreApplication.getStringSetting(this.getContext(), "Key_FenXi_OP_Company", "");
            boolean select_all = ScoreApplication.getBooleanSetting(this.getContext(), "Key_FenXi_OP_Company_Select_All", false);
            boolean isCheckedOp = this.filterPrefs.getBoolean("isCheckedFilterZq", false);
            // An empty company setting also sets the first-init flag in the app settings.
            if (StringUtils.isEmpty(companys)) {
                ScoreApplication.putBooleanSetting(this.getContext(), "Key_FenXi_OP_Company_First_Init", true);
            }

            int rowCount = 0;

            for (int i = 0; i < dataArray.length; ++i) {
                String[] row = dataArray[i].split("\\|", -1);
                // A row with fewer than 23 fields ends the whole parse: allItems keeps the rows
                // read so far and no summary rows or adapter are set.
                if (row.length < 23) {
                    return;
                }

                MatchRecord match = new MatchRecord();
                match.label = AppUtils.getOrDefaultAt(row, 21, "");
                match.companyName = AppUtils.getOrDefaultAt(row, 1, "");
                match.companyId = AppUtils.getOrDefaultAt(row, 0, "");
                // Every row gets its label, company, opening home odds, change flags and
                // sortIndex; the other odds are filled only for rows that pass both filters below.
                match.startHome = Float.valueOf(AppUtils.getOrDefaultAt(row, 3, "0"));
                match.changedHome = AppUtils.getOrDefaultAt(row, 22, "0").equals("1");
                match.changedGuest = AppUtils.getOrDefaultAt(row, 23, "0").equals("1");
                // sortIndex follows the row's place in the data, starting at 1; the summary rows
                // use 0.
                match.sortIndex = i + 1;
                this.allItems.add(match);
                // With the filter switch on, a row counts only if its company has "<companyId>_zq"
                // set to true in filterPrefs.
                if (!isCheckedOp || true == this.filterPrefs.getBoolean(AppUtils.getOrDefaultAt(row, 0, "") + "_zq", false)) {
                    // Commas around both sides make the id test exact: for ",12,34," the id 3
                    // looks for ",3," and fails, while 34 finds ",34,".
                    if (select_all || companys.equals("") || ("," + companys + ",").contains("," + row[0] + ",")) {
                        ++rowCount;
                        homeStartSum += match.startHome;
                        if (maxHomeStart < match.startHome) {
                            maxHomeStart = match.startHome;
                        }

                        if (minHomeStart > match.startHome || minHomeStart == 0.0F) {
                            minHomeStart = match.startHome;
                        }

                        match.startDraw = Float.parseFloat(AppUtils.getOrDefaultAt(row, 4, "0"));
                        drawStartSum += match.startDraw;
                        if (maxDrawStart < match.startDraw) {
                            maxDrawStart = match.startDraw;
                        }

                        if (minDrawStart > match.startDraw || minDrawStart == 0.0F) {
                            minDrawStart = match.startDraw;
                        }

                        match.startGuest = Float.parseFloat(AppUtils.getOrDefaultAt(row, 5, "0"));
                        guestStartSum += match.startGuest;
                        if (maxGuestStart < match.startGuest) {
                            maxGuestStart = match.startGuest;
                        }

                        if (minGuestStart > match.startGuest || minGuestStart == 0.0F) {
                            minGuestStart = match.startGuest;
                        }

                        // without current odds the opening odds are used
                        String strHome = StringUtils.isEmpty(row[10]) ? row[3] : row[10];
                        // As with home, an empty current draw or guest value falls back to the
                        // opening one.
                        String strDraw = StringUtils.isEmpty(row[11]) ? row[4] : row[11];
                        String strGuest = StringUtils.isEmpty(row[12]) ? row[5] : row[12];
                        match.endHome = Float.parseFloat(strHome);
                        homeEndSum += match.endHome;
                        if (maxHomeEnd < match.endHome) {
                            maxHomeEnd = match.endHome;
                        }

                        if (minHomeEnd > match.endHome || minHomeEnd == 0.0F) {
                            minHomeEnd = match.endHome;
                        }

                        match.endDraw = Float.parseFloat(strDraw);
                        drawEndSum += match.endDraw;
                        if (maxDrawEnd < match.endDraw) {
                            maxDrawEnd = match.endDraw;
                        }

                        if (minDrawEnd > match.endDraw || minDrawEnd == 0.0F) {
                            minDrawEnd = match.endDraw;
                        }

                        match.endGuest = Float.parseFloat(strGuest);
                        guestEndSum += match.endGuest;
                        if (maxGuestEnd < match.endGuest) {
                            maxGuestEnd = match.endGuest;
                        }

                        if (minGuestEnd > match.endGuest || minGuestEnd == 0.0F) {
                            minGuestEnd = match.endGuest;
                        }

                        companyList.add(new NamePair(AppUtils.getOrDefaultAt(row, 1, ""), AppUtils.getOrDefaultAt(row, 2, "")));
                    }
                }
            }

            // Averages are rounded to two places, e.g. 1.90, 2.00 and 2.05 give 5.95 / 3 = 1.983,
            // ×100 = 198.3, rounded 198, /100 = 1.98. With no counted rows the sums are 0, 0/0 is
            // NaN and Math.round(NaN) is 0, so all averages show 0.
            MatchRecord close = new MatchRecord();
            close.label = "平均值";
            close.endHome = (float) Math.round(homeEndSum / (float) rowCount * 100.0F) / 100.0F;
            close.endDraw = (float) Math.round(drawEndSum / (float) rowCount * 100.0F) / 100.0F;
            close.endGuest = (float) Math.round(guestEndSum / (float) rowCount * 100.0F) / 100.0F;
            close.startHome = (float) Math.round(homeStartSum / (float) rowCount * 100.0F) / 100.0F;
            close.startDraw = (float) Math.round(drawStartSum / (float) rowCount * 100.0F) / 100.0F;
            close.startGuest = (float) Math.round(guestStartSum / (float) rowCount * 100.0F) / 100.0F;
            close.isAverage = true;
            close.sortIndex = 0;
            this.allItems.add(0, close);
            // Each summary row goes in at index 0, so the order becomes header, highest, lowest,
            // average, then the data rows.
            MatchRecord min = new MatchRecord();
            min.label = "最低值";
            min.endHome = minHomeEnd;
            min.endDraw = minDrawEnd;
            min.endGuest = minGuestEnd;
            min.startHome = minHomeStart;
            min.startDraw = minDrawStart;
            min.startGuest = minGuestStart;
            min.isAverage = true;
            min.sortIndex = 0;
            this.allItems.add(0, min);
            MatchRecord max = new MatchRecord();
            max.label = "最高值";
            max.endHome = maxHomeEnd;
            max.endDraw = maxDrawEnd;
            max.endGuest = maxGuestEnd;
            max.startHome = maxHomeStart;
            max.startDraw = maxDrawStart;
            max.startGuest = maxGuestStart;
            max.isAverage = true;
            max.sortIndex = 0;
            this.allItems.add(0, max);
            // The row-type-1 record is the header; the sort methods keep it at the top.
            MatchRecord matchRecord = new MatchRecord(1);
            this.allItems.add(0, matchRecord);
            this.cache.setOptions(companyList);
            this.cache.setTabType(3);
            // Fills displayList from allItems before the sort below, so sorting allItems does not
            // change the order shown by the adapter.
            this.filterCompanyItems();
            if (this.allItems != null) {
                Collections.sort(this.allItems);
                if (this.getActivity() != null) {
                    this.oddsAdapter = new OupeiAdapter(this.displayList, this.getContext(), (Zq_fenxi2) this.getActivity());
                    this.mainListView.setAdapter(this.oddsAdapter);
                    this.showLoading(false);
                }
            }
        }

    }

    /**
     * Appends a copy of allItems to displayList and, unless "select all" is set, removes company
     * rows that are not chosen; summary rows and rows of type 1 or 2 always stay.
     */
    private void filterCompanyItems() {
        String companyListStr = ScoreApplication.getStringSetting(this.getContext(), "Key_FenXi_OP_Company", "");
        boolean isSelectAll = ScoreApplication.getBooleanSetting(this.getContext(), "Key_FenXi_OP_Company_Select_All", false);
        this.displayList.addAll(AppUtils.cloneList(this.allItems));
        int i;
        if (!isSelectAll) {
            // With no company list saved, a row stays only if its own selected flag is set.
            if (StringUtils.isEmpty(companyListStr)) {
                // Going from the end backwards keeps remove(i) from shifting rows that have not
                // been checked yet.
                for (i = this.displayList.size() - 1; i >= 0; --i) {
                    if (!this.displayList.get(i).isSelected() && !this.displayList.get(i).isAverage && this.displayList.get(i).type != 1 && this.displayList.get(i).type != 2) {
                        this.displayList.remove(i);
                    }
                }
            } else {
                // With a saved list, a row stays if its companyId appears between commas, using
                // the same exact-match test as parseCompanyOdds.
                for (i = this.displayList.size() - 1; i >= 0; --i) {
                    if (!("," + companyListStr + ",").contains("," + this.displayList.get(i).companyId + ",") && !this.displayList.get(i).isAverage && this.displayList.get(i).type != 1 && this.displayList.get(i).type != 2) {
                        this.displayList.remove(i);
                    }
                }
            }
        }

    }

    /**
     * Combines the Tab_Oupei2 change flags with the Tab_Oupei rows into MatchInfo2 records with a
     * summary row and header, and publishes the company options to the cache as tab type 3.
     */
    private void showOupeiList(HashMap<String, String> map) {
        String oupeiChangeDataStr = map.get("Tab_Oupei2");
        HashMap<String, String> statuses = new HashMap();
        String status;
        // Builds companyId → status: "1" when field 3 is "1", else "2" when field 4 is "1", else
        // "0"; records with fewer than 5 fields are skipped and a repeated id keeps its last
        // status.
        if (oupeiChangeDataStr != null && oupeiChangeDataStr.length() > 0) {
            String[] changeDataArray = oupeiChangeDataStr.split("\\!", -1);

            for (int i = 0; i < changeDataArray.length; ++i) {
                String[] changeData = changeDataArray[i].split("\\^", -1);
                if (changeData.length >= 5) {
                    if (changeData[3].equals("1")) {
                        status = "1";
                    } else if (changeData[4].equals("1")) {
                        status = "2";
                    } else {
                        status = "0";
                    }

                    statuses.put(changeData[0], status);
                }
            }
        }

        String data = map.get("Tab_Oupei");
        String companyList = ScoreApplication.getStringSetting(this.getContext(), "Key_FenXi_OP_Company", "");
        float minHomeStart = 0.0F;
        List<MatchInfo2> list = new ArrayList();
        // Here the 1x2 rows are read as '!' records with '^' fields, with the company id in field
        // 8.
        String[] rows = data.split("\\!", -1);
        List<NamePair> companyList2 = new ArrayList();
        int rowCount = 0;
        float guestEndSum = 0.0F;
        float drawEndSum = 0.0F;
        float homeEndSum = 0.0F;
        float guestStartSum = 0.0F;
        float drawStartSum = 0.0F;
        float minGuestStart = 0.0F;
        float maxDrawEnd = 0.0F;
        float maxGuestStart = 0.0F;
        float minDrawEnd = 0.0F;
        float maxDrawStart = 0.0F;
        float minGuestEnd = 0.0F;
        float minDrawStart = 0.0F;
        float maxGuestEnd = 0.0F;
        float minHomeEnd = 0.0F;
        float maxHomeEnd = 0.0F;
        float maxHomeStart = 0.0F;
        float homeStartSum = 0.0F;

        for (int i = 0; i < rows.length; ++i) {
            String[] row = rows[i].split("\\^", -1);
            // Records need at least 9 fields and, when a company list is saved, an id found
            // between commas in it.
            if (row.length >= 9 && (companyList.equals("") || ("," + companyList + ",").contains("," + row[8] + ","))) {
                ++rowCount;
                // Fields 2–4 are opening and 5–7 current home, draw and guest odds.
                float homeStart = AppUtils.parseFloatSafe(row[2]);
                float drawStart = AppUtils.parseFloatSafe(row[3]);
                float guestStart = AppUtils.parseFloatSafe(row[4]);
                float homeEnd = AppUtils.parseFloatSafe(row[5]);
                float drawEnd = AppUtils.parseFloatSafe(row[6]);
                float guestEnd = AppUtils.parseFloatSafe(row[7]);
                maxHomeStart = maxHomeStart < homeStart ? homeStart : maxHomeStart;
                maxDrawStart = maxDrawStart < drawStart ? drawStart : maxDrawStart;
                maxGuestStart = maxGuestStart < guestStart ? guestStart : maxGuestStart;
                // Minimums are seeded with the first counted row (rowCount 1), so a value of 0 is
                // kept, unlike the 0-sentinel in parseCompanyOdds.
                minHomeStart = rowCount != 1 && !(minHomeStart > homeStart) ? minHomeStart : homeStart;
                minDrawStart = rowCount != 1 && !(minDrawStart > drawStart) ? minDrawStart : drawStart;
                if (rowCount == 1 || minGuestStart > guestStart) {
                    minGuestStart = guestStart;
                }
                maxHomeEnd = maxHomeEnd < homeEnd ? homeEnd : maxHomeEnd;
                maxDrawEnd = maxDrawEnd < drawEnd ? drawEnd : maxDrawEnd;
                maxGuestEnd = maxGuestEnd < guestEnd ? guestEnd : maxGuestEnd;
                if (rowCount == 1 || minHomeEnd > homeEnd) {
                    minHomeEnd = homeEnd;
                }
                if (rowCount == 1 || minDrawEnd > drawEnd) {
                    minDrawEnd = drawEnd;
                }
                if (rowCount == 1 || minGuestEnd > guestEnd) {
                    minGuestEnd = guestEnd;
                }
                homeStartSum += homeStart;
                drawStartSum += drawStart;
                guestStartSum += guestStart;
                homeEndSum += homeEnd;
                drawEndSum += drawEnd;
                guestEndSum += guestEnd;
                // Status "1" marks the home side as changed and "2" the guest side; a company
                // without a status gets neither.
                boolean isHomeStartChanged = statuses.get(row[8]) != null && statuses.get(row[8]).equals("1");
                boolean isGuestStartChanged = statuses.get(row[8]) != null && statuses.get(row[8]).equals("2");
                MatchInfo2 info = new MatchInfo2(false, row[0], row[1], "", "", "", row[2], row[3], row[4], row[5], row[6], row[7], isHomeStartChanged, isGuestStartChanged);
                // Rank is the record's position in the full data, so the third record keeps rank 3
                // even if the first two were filtered out.
                info.setRank(i + 1);
                list.add(info);
                companyList2.add(new NamePair(row[1], row[0]));
            }
        }

        // rowCount equals list.size() here, so the empty branch also keeps the averages from
        // dividing by zero.
        if (list.size() == 0) {
            list.add(new MatchInfo2(true));
        } else {
            // Math.round of the float gives an int, divided by 100.0 into a double, so an average
            // of 1.983 becomes 1.98 before formatting to two decimals.
            MatchInfo2 info = new MatchInfo2(true, "", "", "", "", "", AppUtils.formatTwoDecimals(maxHomeStart), AppUtils.formatTwoDecimals(maxDrawStart), AppUtils.formatTwoDecimals(maxGuestStart), AppUtils.formatTwoDecimals(maxHomeEnd), AppUtils.formatTwoDecimals(maxDrawEnd), AppUtils.formatTwoDecimals(maxGuestEnd), AppUtils.formatTwoDecimals(minHomeStart), AppUtils.formatTwoDecimals(minDrawStart), AppUtils.formatTwoDecimals(minGuestStart), AppUtils.formatTwoDecimals(minHomeEnd), AppUtils.formatTwoDecimals(minDrawEnd), AppUtils.formatTwoDecimals(minGuestEnd), AppUtils.formatTwoDecimals(Math.round(homeStartSum / (float) rowCount * 100.0F) / 100.0), AppUtils.formatTwoDecimals(Math.round(drawStartSum / (float) rowCount * 100.0F) / 100.0), AppUtils.formatTwoDecimals(Math.round(guestStartSum / (float) rowCount * 100.0F) / 100.0), AppUtils.formatTwoDecimals(Math.round(homeEndSum / (float) rowCount * 100.0F) / 100.0), AppUtils.formatTwoDecimals(Math.round(drawEndSum / (float) rowCount * 100.0F) / 100.0), AppUtils.formatTwoDecimals(Math.round(guestEndSum / (float) rowCount * 100.0F) / 100.0));
            info.setRank(0);
            list.add(0, info);
        }

        MatchInfo2 matchRecord = new MatchInfo2(1);
        list.add(0, matchRecord);
        // Sorting happens before the prompt row is added, so that row always ends up first.
        Collections.sort(list);
        this.addFirstSpecialRow(list);
        this.cache.setOptions(companyList2);
        this.cache.setTabType(3);
        this.showLoading(false);
    }

    /**
     * Puts entry 1 of MatchEntry group 21 at the top when prompts are on and the group has at
     * least two entries.
     */
    private void addFirstSpecialRow(List<MatchInfo2> rows) {
        if (MatchEntry.shouldShowPrompt()) {
            List<MatchEntry> matchEntry = MatchEntry.loadEntries(21);
            if (matchEntry.size() > 1) {
                rows.add(0, new MatchInfo2(matchEntry.get(1)));
            }
        }

    }
}
