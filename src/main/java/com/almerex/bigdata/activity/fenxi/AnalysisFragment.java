/*
 * Fetches a match-analysis text payload and an odds JSON payload from server URLs, caches both,
 * and turns them into titled groups of rows for an expandable list. Requests go out through
 * PlainRequestTask and come back through onTabResult. onTabResult stores each payload in the
 * shared cache under its tag and calls buildItems, which reads only from that cache, so every
 * rebuild sees the latest payload of both kinds. Filter toggles flip flags on group objects the
 * adapter holds, save them as settings and rebuild; buildItems prefers those adapter flags over
 * the saved settings unless a payload has just arrived. The flags viewCreated, dataLoaded and
 * needsReload decide in onUserVisible whether to do a first load, a retry after an empty or
 * timed-out response, or a refresh.
 */
package com.almerex.bigdata.activity.fenxi;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.PlainRequestTask;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.ItemGroup;
import com.garvavio.mobile.score.model.MatchEntry;
import com.garvavio.mobile.score.model.bet.AnalysisItem;
import com.garvavio.mobile.score.model.bet.FlagSet;
import com.garvavio.mobile.score.model.bet.IntFlagSet;
import com.garvavio.mobile.score.model.json.Json_JQZJ;
import com.garvavio.mobile.score.model.json.Json_Lineup;
import com.garvavio.mobile.score.model.json.Json_LineupInfo;
import com.garvavio.mobile.score.model.json.Json_SBOdds;
import com.garvavio.mobile.score.model.json.Json_SJDB;
import com.google.gson.Gson;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.AnalysisAdapter;
import com.almerex.bigdata.model.json.Json_Analysis;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The fragment holds two kinds of state: the query arguments from setQueryArgs, which every URL
 * and team heading depends on, and the view and loading flags. The adapter and list exist only
 * after createView, initData and a non-empty build have run, in that order.
 */
public class AnalysisFragment extends FenxiBaseFragment {

    // Tab选项卡名称
    private static final String TAG_ANALYSIS = "Tab_Analysis";
    /**
     * Like TAG_ANALYSIS, this serves both as the request tag and as the cache key. onTabResult
     * stores each payload under it, and buildItems checks both keys to decide whether there is
     * anything to build.
     */
    private static final String TAG_ANALYSIS2 = "Tab_Analysis2";

    /**
     * Passed as the request id to the analysis and odds tasks. A result whose tag begins with Tab_
     * passes the filter in onTabResult only when its id equals this value.
     */
    private int tabId = R.id.btnAnalysis;

    /**
     * Stays null until buildItems first produces at least one group while an activity is attached.
     * buildItems reads its groups to keep the filter flags the user sees, and toggleGroup uses it
     * without a null check.
     */
    AnalysisAdapter adapter;
    /**
     * Created in initData. requestAnalysis posts to it, so requestAnalysis must not run before
     * initData.
     */
    private AnalysisHandler handler;

    /**
     * Goes into the analysis URL together with paraId and is set only by setQueryArgs.
     */
    private String seasonParam;
    /**
     * homeName and awayName are read through teamName for each side's heading row and for the
     * head-to-head summary line.
     */
    private String homeName;
    private String awayName;

    /**
     * Assigned in createView and used in initData to look up the message view and the list.
     */
    private View rootView;
    private ExpandableListView listView;
    /**
     * showLoading and showMessage keep exactly one of loadMsgView and listView visible at a time.
     */
    private TextView loadMsgView;
    /**
     * Set in initData once the views have been looked up. onUserVisible does not start a load
     * before this is true.
     */
    private boolean viewCreated = false;
    /**
     * Set before the first request is sent, so a later onUserVisible call takes the refresh branch
     * instead of showing the loading text again.
     */
    private boolean dataLoaded = false;
    /**
     * Set by onNoData and onTimeout, and only for the analysis tag. The next onUserVisible clears
     * it and retries with the loading text shown.
     */
    private boolean needsReload = false;

    /**
     * Must be called before the first request, because paraId goes into every URL built here and
     * the team names go into the headings. Nothing in this method triggers a request or a rebuild.
     */
    public void setQueryArgs(String mid, String season, String homeTeam, String guestTeam) {
        this.paraId = mid;
        this.seasonParam = season;
        this.homeName = homeTeam;
        this.awayName = guestTeam;
    }

    /**
     * Handles a PlainRequestTask result by its type string. 100 means success; NO_DATA and 999
     * lead to messages for the analysis tag; any other type is ignored. Results for a Tab_ tag
     * pass only when their id matches tabId. Other tags, such as LoadCheckBoxJQZJ, pass whatever
     * their id.
     */
    @Override
    protected void onTabResult(String type, String msg, String data, int id, String tabTag, String extra) {
        if (!tabTag.startsWith("Tab_") || tabId == id) {
            // The map is taken before the new payload is put into the cache below, and it is the
            // map handed to buildItems.
            HashMap<String, String> items = cache.getCacheValues();

            if (type.equals("100")) {
                // The host activity is cast to Zq_fenxi2, so this fragment only works inside that
                // activity. Every successful result passes msg to its header.
                if (getActivity() != null) {
                    ((Zq_fenxi2) getActivity()).updateHeader(msg);
                }

                if (tabTag.startsWith("Tab_")) {
                    // Always true at this point, since the outer test already required tabId == id
                    // for Tab_ tags.
                    if (id == 0 || tabId == id) {
                        cache.putCacheValue(tabTag, data);
                        // Both payload tags rebuild with true. That skips reading flags back from
                        // the adapter, so the saved settings decide the filters after fresh data
                        // arrives.
                        if (tabTag.equals(TAG_ANALYSIS) || tabTag.equals(TAG_ANALYSIS2)) {
                            buildItems(items, true);
                        }
                    }
                } else if (tabTag.equals("LoadCheckBoxJQZJ")) {
                    // This is the result of the request sent by toggleCbJq. Its raw text is
                    // cached, and the parsed object is stored separately for the recent-form
                    // fallback path.
                    cache.putCacheValue(tabTag, data);
                    Json_JQZJ jqzj = null;
                    try {
                        Gson gson = new Gson();
                        // A parse failure is swallowed and leaves jqzj null. setJqzj is then not
                        // called, so the previously stored object, if any, is not replaced.
                        jqzj = gson.fromJson(data, new AnalysisJqzjTypeToken(this).getType());
                    } catch (Exception e) {
                    }
                    if (jqzj != null) {
                        cache.setJqzj(jqzj);
                    }
                    // Rebuilds with false so the filter flags the user just toggled in the adapter
                    // groups stay in force.
                    buildItems(items, false);
                }
            } else if (type.equals("NO_DATA")) {
                // NO_DATA and 999 are acted on only for TAG_ANALYSIS. An empty or timed-out odds
                // request leaves the screen as it is.
                onNoData(tabTag);
            } else if (type.equals("999")) {
                onTimeout(tabTag);
            }
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null root, so the XML root's layout parameters are not resolved against
        // the container.
        rootView = inflater.inflate(R.layout.analysisfragment_layout, null);
        return rootView;
    }

    @Override
    protected void initData() {
        // The views are looked up here rather than in createView, so rootView must already have
        // been set.
        loadMsgView = (TextView) rootView.findViewById(R.id.load_msg_view);
        listView = (ExpandableListView) rootView.findViewById(R.id.fenxi_zq_expandableListview);
        // The handler is created before onUserVisible is called below, because the first load
        // posts a delayed runnable to it.
        handler = new AnalysisHandler();
        // Marks the views as ready, which lets the first-load branch of onUserVisible run.
        viewCreated = true;
        // Lets a fragment that became visible before its views existed start loading now.
        onUserVisible();
    }

    /**
     * Switches between the loading text and the list. Passing true always resets the text to the
     * loading string, which showMessage may have replaced with a no-data or timeout message.
     */
    private void showLoading(boolean show) {
        if (show) {
            loadMsgView.setText(getString(R.string.loading));
            loadMsgView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            loadMsgView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Replaces the list with a message. It is used for the no-data and timeout cases and when a
     * build produces no groups.
     */
    private void showMessage(String text) {
        loadMsgView.setText(text);
        loadMsgView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    /**
     * The branches are tested in order: defer, first load, retry after failure, then refresh. Only
     * the first two look at userVisible2, so the retry and refresh branches also run when it is
     * false.
     */
    @Override
    protected void onUserVisible() {
        // Visible but the views are not built yet. initData calls this again once they exist.
        if (userVisible2 && !viewCreated) return;

        // First load: dataLoaded is set before the request so a second call cannot start another
        // first load.
        if (userVisible2 && viewCreated && !dataLoaded) {
            dataLoaded = true;
            showLoading(true);
            requestAnalysis();
        } else if (needsReload) {
            needsReload = false;
            showLoading(true);
            requestAnalysis();
        } else if (viewCreated && dataLoaded) {
            if (getActivity() != null) {
                ((Zq_fenxi2) getActivity()).showRefreshLoading();
            }
            stateSaved = true;
            requestAnalysis();
        }
    }

    /**
     * Fetches the odds payload under TAG_ANALYSIS2. A successful result is cached and triggers a
     * rebuild that puts the odds group first.
     */
    public void requestOdds() {
        String url = ServerUrls.getAnalyOddsTxtUrl(paraId);
        // Below API 11 plain execute() is used. From API 11, AsyncTask.execute() runs tasks one
        // after another, so naming THREAD_POOL_EXECUTOR lets this request run alongside others.
        if (Build.VERSION.SDK_INT < 11) {
            new PlainRequestTask(this, tabId, TAG_ANALYSIS2, "", url)
                    .setCache(cache, 60, false)
                    .execute();
        } else {
            new PlainRequestTask(this, tabId, TAG_ANALYSIS2, "", url)
                    .setCache(cache, 60, false)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Posts an AnalysisRunnable to run 200 ms later and sends the analysis request. The URL
     * carries paraId, the app language index and seasonParam.
     */
    public void requestAnalysis() {
        handler.postDelayed(new AnalysisRunnable(this), 200);
        // The URL is built when the call is made, so changes to setQueryArgs or to the language
        // index take effect from the next request.
        String url = ServerUrls.getAnalysisUrl(paraId, ScoreApplication.languageIndex, seasonParam);
        if (Build.VERSION.SDK_INT < 11) {
            new PlainRequestTask(this, tabId, TAG_ANALYSIS, "", url)
                    .setCache(cache, 60, false)
                    .execute();
        } else {
            new PlainRequestTask(this, tabId, TAG_ANALYSIS, "", url)
                    .setCache(cache, 60, false)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Only a failure of the main analysis payload changes the view. needsReload makes the next
     * onUserVisible retry, and the message is shown only while an activity is attached.
     */
    private void onNoData(String tabTag) {
        if (tabTag.equals(TAG_ANALYSIS)) {
            needsReload = true;
            if (getActivity() != null) {
                showMessage(ResourceUtil.getString(getContext(), R.string.tvNoData));
            }
        }
    }

    /**
     * Same as onNoData, but with the timeout text and without the attachment check.
     */
    private void onTimeout(String tabTag) {
        if (tabTag.equals(TAG_ANALYSIS)) {
            needsReload = true;
            showMessage(ResourceUtil.getString(getContext(), R.string.tipNetOverTime));
        }
    }

    /**
     * Flips the first flag of a type 2 group's FlagSet in place, saves it, and rebuilds with
     * false. The rebuild reads the flag back from the adapter group, so the object held by the
     * adapter must be the one changed. data must be an ItemGroup whose data is a FlagSet, or the
     * casts throw.
     */
    public void toggleCbDz(Object data) {
        ItemGroup group = (ItemGroup) data;
        FlagSet flags = (FlagSet) group.data;
        boolean newVal = !flags.first;
        flags.first = newVal;
        ScoreApplication.putBooleanSetting(getContext(), "zqfenxi_cbDz", newVal);
        buildItems(cache.getCacheValues(), false);
    }

    /**
     * Same pattern for the second flag of the type 2 group. When on, the head-to-head block scores
     * games by half-time fields 6 and 7 and takes other columns.
     */
    public void toggleBcDz(Object data) {
        ItemGroup group = (ItemGroup) data;
        FlagSet flags = (FlagSet) group.data;
        boolean newVal = !flags.second;
        flags.second = newVal;
        ScoreApplication.putBooleanSetting(getContext(), "zqfenxi_bcDz", newVal);
        buildItems(cache.getCacheValues(), false);
    }

    /**
     * Flips the first flag of the type 3 group, which switches recent form to home-at-home and
     * away-as-guest matches. It rebuilds at once using whatever Json_JQZJ is cached, then requests
     * LoadCheckBoxJQZJ. That result is parsed in onTabResult and triggers a second rebuild.
     */
    public void toggleCbJq(Object data) {
        ItemGroup group = (ItemGroup) data;
        FlagSet flags = (FlagSet) group.data;
        boolean newVal = !flags.first;
        flags.first = newVal;
        ScoreApplication.putBooleanSetting(getContext(), "zqfenxi_cbJq", newVal);
        buildItems(cache.getCacheValues(), false);

        // The activity's refresh indicator signals that a further request is pending after the
        // immediate rebuild.
        if (getActivity() != null) {
            ((Zq_fenxi2) getActivity()).showRefreshLoading();
        }
        String jqzjUrl = ServerUrls.getJqzjUrl(paraId, ScoreApplication.languageIndex);
        // Id 0 and a tag without the Tab_ prefix let this result through the onTabResult filter
        // whatever tabId is.
        PlainRequestTask task = new PlainRequestTask(this, 0, "LoadCheckBoxJQZJ", "", jqzjUrl)
                .setCache(cache, 60, false);
        task.execute();
    }

    /**
     * Third flag of the type 3 group: on the NearInfo path, keeps only matches whose SclassID
     * equals this match's league id.
     */
    public void toggleTssJq(Object data) {
        ItemGroup group = (ItemGroup) data;
        FlagSet flags = (FlagSet) group.data;
        boolean newVal = !flags.third;
        flags.third = newVal;
        ScoreApplication.putBooleanSetting(getContext(), "zqfenxi_tssJq", newVal);
        buildItems(cache.getCacheValues(), false);
    }

    /**
     * Fourth flag of the type 3 group: raises the per-side row cap on the NearInfo path from 10 to
     * 20.
     */
    public void toggleJ20Jq(Object data) {
        ItemGroup group = (ItemGroup) data;
        FlagSet flags = (FlagSet) group.data;
        boolean newVal = !flags.fourth;
        flags.fourth = newVal;
        ScoreApplication.putBooleanSetting(getContext(), "zqfenxi_j20Jq", newVal);
        buildItems(cache.getCacheValues(), false);
    }

    /**
     * Second flag of the type 3 group: on the NearInfo path, scores matches by half-time and shows
     * the half-time handicap and total columns.
     */
    public void toggleBcJq(Object data) {
        ItemGroup group = (ItemGroup) data;
        FlagSet flags = (FlagSet) group.data;
        boolean newVal = !flags.second;
        flags.second = newVal;
        ScoreApplication.putBooleanSetting(getContext(), "zqfenxi_bcJq", newVal);
        buildItems(cache.getCacheValues(), false);
    }

    /**
     * Flips enabled on the type 4 group's IntFlagSet. In buildItems this adds 3 to the SJDB row
     * index.
     */
    public void toggleCbDB(Object data) {
        ItemGroup group = (ItemGroup) data;
        IntFlagSet flags = (IntFlagSet) group.data;
        boolean newVal = !flags.enabled;
        flags.enabled = newVal;
        ScoreApplication.putBooleanSetting(getContext(), "zqfenxi_cbDB", newVal);
        buildItems(cache.getCacheValues(), false);
    }

    /**
     * Leaves the IntFlagSet unchanged: it saves the level already set on the group and rebuilds.
     * buildItems then reads that level back from the adapter group.
     */
    public void setCompareMode(Object data) {
        ItemGroup group = (ItemGroup) data;
        IntFlagSet flags = (IntFlagSet) group.data;
        int mode = flags.level;
        ScoreApplication.putIntSetting(getContext(), "zqfenxi_Compare", mode);
        buildItems(cache.getCacheValues(), false);
    }

    /**
     * position is a numeric string. The loop matches only an index inside 0 to count minus 1, so
     * any other value changes nothing. adapter must already exist.
     */
    public void toggleGroup(String position) {
        int groupPos = AppUtils.parseIntSafe(position);
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            if (i == groupPos) {
                if (listView.isGroupExpanded(i)) {
                    listView.collapseGroup(i);
                } else {
                    listView.expandGroup(i);
                }
                break;
            }
        }
    }

    private String teamName(boolean isHome) {
        return isHome ? homeName : awayName;
    }

    /**
     * Tests whether a ^-separated record has any non-empty field between startIndex and endIndex
     * inclusive. The split uses limit -1, so trailing empty fields are kept and counted. For
     * example, A^^^^^^^^^ has 10 fields with 1 to 9 empty, so (10, 1, 9) gives false, while
     * A^3^^^^^^^^ gives true. Callers must keep endIndex below expectedFieldCount.
     */
    private boolean hasAnyValue(String row, int expectedFieldCount, int startIndex, int endIndex) {
        String[] fields = row.split("\\^", -1);
        // Records shorter than expected count as empty, which also keeps the loop below within the
        // array.
        if (fields.length < expectedFieldCount) return false;
        for (int i = startIndex; i <= endIndex; i++) {
            if (!fields[i].equals("")) return true;
        }
        return false;
    }

    /**
     * Rebuilds every group from the two cached payloads and hands them to the adapter. The
     * analysis payload is text split on $$ into numbered sections. Each section is split on ! into
     * records and each record on ^ into fields, and sections 16, 18 and 22 hold JSON read with
     * Gson. Groups are appended in a fixed order with the odds group first. clearTeamName true
     * means the saved settings decide the filters; false lets the flags held by the adapter groups
     * override them.
     */
    private void buildItems(HashMap<String, String> items, boolean clearTeamName) {
        boolean hasAnalysis = items.containsKey(TAG_ANALYSIS);
        boolean hasSbOdds = items.containsKey(TAG_ANALYSIS2);

        // Returning early leaves whatever the list already shows.
        if (!hasAnalysis && !hasSbOdds) return;

        String sOther = items.get(TAG_ANALYSIS);
        String sSbOdds = items.get(TAG_ANALYSIS2);
        List<ItemGroup> groups = new ArrayList();

        // An empty odds payload yields no odds group.
        if (hasSbOdds && !sSbOdds.equals("")) {
            List<AnalysisItem> oddsRows = new ArrayList();
            try {
                Gson gson = new Gson();
                // If Gson throws, or returns null so that the first add throws, oddsRows stays
                // empty and no odds group is added.
                Json_SBOdds sbodds = gson.fromJson(sSbOdds, new SbOddsTypeToken(this).getType());
                // Each row pairs three initial values with three current values, under the fixed
                // labels 欧, 亚 and 大.
                oddsRows.add(new AnalysisItem("欧", sbodds.FirstHomeWin, sbodds.FirstStandoff, sbodds.FirstAwayWin,
                        sbodds.HomeWin, sbodds.Standoff, sbodds.AwayWin));
                oddsRows.add(new AnalysisItem("亚", sbodds.FirstHomeOdds, sbodds.FirstLetGoal, sbodds.FirstAwayOdds,
                        sbodds.HomeOdds, sbodds.LetGoal, sbodds.AwayOdds));
                oddsRows.add(new AnalysisItem("大", sbodds.FirstOverOdds, sbodds.FirstOU, sbodds.FirstUnderOdds,
                        sbodds.OverOdds, sbodds.OU, sbodds.UnderOdds));
            } catch (Exception e) {
            }
            // The group title comes from the host activity, so the odds group is dropped while the
            // fragment is detached.
            if (oddsRows.size() > 0 && getActivity() != null) {
                String oddsType = ((Zq_fenxi2) getActivity()).getStringById(R.string.fenxi_sbodds);
                groups.add(new ItemGroup(oddsType, oddsRows));
            }
        }

        if (hasAnalysis) {
            // Saved filter settings and their defaults: every boolean off and compare level 5,
            // which maps to SJDB entry 0.
            boolean checkBoxDz = ScoreApplication.getBooleanSetting(getContext(), "zqfenxi_cbDz", false);
            boolean checkBoxBcDz = ScoreApplication.getBooleanSetting(getContext(), "zqfenxi_bcDz", false);
            boolean checkBoxJq = ScoreApplication.getBooleanSetting(getContext(), "zqfenxi_cbJq", false);
            boolean checkBoxTssJq = ScoreApplication.getBooleanSetting(getContext(), "zqfenxi_tssJq", false);
            boolean checkBoxj20Jq = ScoreApplication.getBooleanSetting(getContext(), "zqfenxi_j20Jq", false);
            boolean checkBoxBcJq = ScoreApplication.getBooleanSetting(getContext(), "zqfenxi_bcJq", false);
            int iCompare = ScoreApplication.getIntSetting(getContext(), "zqfenxi_Compare", 5);
            boolean iVsSclass = ScoreApplication.getBooleanSetting(getContext(), "zqfenxi_cbDB", false);

            // Keep the check box states currently shown by the adapter
            if (!clearTeamName && adapter != null) {
                // Group type 2 carries the head-to-head flags, type 3 the recent-form flags and
                // type 4 the SJDB level and switch. For type 3, first, second, third and fourth
                // map to the Jq, BcJq, TssJq and j20Jq filters. Groups of any other type,
                // including the inserted top items of type 1, are ignored.
                if (adapter.groups != null) {
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        ItemGroup tmp = adapter.getGroupItem(i);
                        if (tmp.itemType == 2) {
                            FlagSet flags = (FlagSet) tmp.data;
                            checkBoxDz = flags.first;
                            checkBoxBcDz = flags.second;
                        } else if (tmp.itemType == 3) {
                            FlagSet flags = (FlagSet) tmp.data;
                            checkBoxJq = flags.first;
                            checkBoxTssJq = flags.third;
                            checkBoxj20Jq = flags.fourth;
                            checkBoxBcJq = flags.second;
                        } else if (tmp.itemType == 4) {
                            IntFlagSet flags = (IntFlagSet) tmp.data;
                            iCompare = flags.level;
                            iVsSclass = flags.enabled;
                        }
                    }
                }
            }

            // Split with limit -1 so that trailing empty sections keep their positions; every
            // index below depends on that. Sections 14 to 22 are each read only after a length
            // check, with stated conditions.
            String[] ss = sOther.split("\\$\\$", -1);
            String bj = "";
            // Section 22 is optional. Without it bj stays empty and json_bj null, so recent form
            // falls back to sections 4 and 5.
            if (ss.length > 22) {
                bj = ss[22];
            }
            Json_Analysis json_bj = null;

            if (!bj.equals("")) {
                try {
                    Gson gson = new Gson();
                    // A parse failure leaves json_bj null, which disables the NearInfo path for
                    // recent form.
                    json_bj = gson.fromJson(bj, new AnalysisTypeToken(this).getType());
                } catch (Exception ex) {
                }
            }

            boolean exist = false;
            boolean exist1 = false;

            // Everything derived from the analysis payload needs at least 13 sections, and section
            // 9 must hold exactly two ^-separated team ids. Otherwise only the odds group can
            // appear.
            if (ss.length >= 13) {
                String tree = ss[9];
                String[] arrStr = tree.split("\\^", -1);
                if (arrStr.length == 2) {
                    // hTeamId and aTeamId are compared with the team-id fields of records below,
                    // to decide from which side a result is scored and how a row is marked.
                    int hTeamId = AppUtils.parseIntSafe(arrStr[0]);
                    int aTeamId = AppUtils.parseIntSafe(arrStr[1]);
                    // bJF picks the traditional-character column headers. Data fields are shown as
                    // received.
                    boolean bJF = ThemeUtils.isTraditionalChinese();
                    List<AnalysisItem> homeRows = new ArrayList();
                    // Standings: for each side, a name row, a header row, then one row per record
                    // from section 0 for the home team and section 1 for the away team.
                    homeRows.add(new AnalysisItem(teamName(true)));
                    if (bJF) {
                        homeRows.add(new AnalysisItem(true, "全場", "賽", "勝", "平", "負", "得", "失", "積分", "排名", "勝率"));
                    } else {
                        homeRows.add(new AnalysisItem(true, "全场", "赛", "胜", "平", "负", "得", "失", "积分", "排名", "胜率"));
                    }
                    String[] arr_pm_home = ss[0].split("\\!", -1);
                    for (int i = 0; i < arr_pm_home.length; i++) {
                        String s = arr_pm_home[i];
                        // A record needs 10 fields with at least one non-empty value in fields 1
                        // to 9, so a record with only field 0 filled is dropped.
                        if (hasAnyValue(s, 10, 1, 9)) {
                            String[] strs = s.split("\\^", -1);
                            homeRows.add(new AnalysisItem(false, strs[0], strs[1], strs[2], strs[3], strs[4], strs[5], strs[6], strs[7], strs[8], strs[9]));
                            exist = true;
                        }
                    }
                    // Size 2 means only the name and header rows were added. A placeholder row,
                    // built from fixed text and 0, stands in and the side counts as empty.
                    if (homeRows.size() == 2) {
                        homeRows.add(new AnalysisItem("暂无数据", 0));
                        exist = false;
                    }
                    // homeRowCount marks where the away block starts, so the away side is empty
                    // exactly when the size equals homeRowCount plus 2.
                    int homeRowCount = homeRows.size();
                    homeRows.add(new AnalysisItem(teamName(false)));
                    if (bJF) {
                        homeRows.add(new AnalysisItem(true, "全場", "賽", "勝", "平", "負", "得", "失", "積分", "排名", "勝率"));
                    } else {
                        homeRows.add(new AnalysisItem(true, "全场", "赛", "胜", "平", "负", "得", "失", "积分", "排名", "胜率"));
                    }
                    String[] arr_pm_away = ss[1].split("\\!", -1);
                    for (int i = 0; i < arr_pm_away.length; i++) {
                        String s = arr_pm_away[i];
                        if (hasAnyValue(s, 10, 1, 9)) {
                            String[] strs = s.split("\\^", -1);
                            homeRows.add(new AnalysisItem(false, strs[0], strs[1], strs[2], strs[3], strs[4], strs[5], strs[6], strs[7], strs[8], strs[9]));
                            exist1 = true;
                        }
                    }
                    if (homeRows.size() == 2 + homeRowCount) {
                        exist1 = false;
                        homeRows.add(new AnalysisItem("暂无数据", 0));
                    }
                    // The group is dropped only if neither side had a record. If one side is
                    // empty, it keeps its placeholder inside the group.
                    if (exist || exist1) {
                        String jfpm = ResourceUtil.getString(getContext(), R.string.fenxi_jfpm);
                        groups.add(new ItemGroup(jfpm, homeRows));
                    }

                    // Cup standings from section 15: one header row plus one row per record whose
                    // fields 4 to 9 are not all empty.
                    List<AnalysisItem> gjRows = new ArrayList();
                    if (bJF) {
                        gjRows.add(new AnalysisItem(true, "排名", "球隊", "總", "勝", "平", "負", "得", "失", "淨", "積分", 0));
                    } else {
                        gjRows.add(new AnalysisItem(true, "排名", "球队", "总", "胜", "平", "负", "得", "失", "净", "积分", 0));
                    }

                    if (ss.length > 15) {
                        String[] arr_gj = ss[15].split("\\!", -1);
                        for (int i = 0; i < arr_gj.length; i++) {
                            String s = arr_gj[i];
                            if (hasAnyValue(s, 10, 4, 9)) {
                                String[] strs = s.split("\\^", -1);
                                // Field 1 is not shown. The extra column is computed as field 7
                                // minus field 8, so 15 and 9 give 6.
                                gjRows.add(new AnalysisItem(false, strs[0], strs[2], strs[3], strs[4], strs[5], strs[6], strs[7], strs[8], "" + (AppUtils.parseIntSafe(strs[7]) - AppUtils.parseIntSafe(strs[8])), strs[9], 0));
                            }
                        }
                        // A header row alone is not enough to show the cup table.
                        if (gjRows.size() > 1) {
                            String jfpmGj = ResourceUtil.getString(getContext(), R.string.fenxi_jfpm_cup);
                            groups.add(new ItemGroup(jfpmGj, gjRows));
                        }
                    }

                    // Head-to-head from section 3. The counters tally the home team's results over
                    // the rows actually shown.
                    List<AnalysisItem> rows = new ArrayList();
                    if (bJF) {
                        rows.add(new AnalysisItem(true, 0, "日期", "賽事", "主場", "客場", "比分", "", "半場", "", "盤路", "", "大小", ""));
                    } else {
                        rows.add(new AnalysisItem(true, 0, "日期", "赛事", "主场", "客场", "比分", "", "半场", "", "盘路", "", "大小", ""));
                    }

                    // iPj counts the home team's wins, iSl draws and iCw losses. iSb counts every
                    // row shown, including rows where neither id matched and which therefore add
                    // to no tally.
                    String[] s_history = ss[3].split("\\!", -1);
                    int iCw = 0;
                    int iPj = 0;
                    int iSb = 0;
                    int iSl = 0;
                    for (int i = 0; i < s_history.length; i++) {
                        String his = s_history[i];
                        String[] one_history = his.split("\\^", -1);
                        // Records shorter than 11 fields are skipped and counted nowhere.
                        if (one_history.length < 11) continue;
                        // With the filter on, only games whose field 8 is the home id and field 9
                        // is the away id are kept, meaning the same home and away sides as this
                        // match.
                        if (checkBoxDz) {
                            if (AppUtils.parseIntSafe(one_history[8]) != hTeamId) continue;
                            if (AppUtils.parseIntSafe(one_history[9]) != aTeamId) continue;
                        }

                        float fS1 = AppUtils.parseFloatSafe(one_history[4]);
                        float fS2 = AppUtils.parseFloatSafe(one_history[5]);
                        // Half-time fields 6 and 7 replace full-time fields 4 and 5 for scoring.
                        // The row still shows all four values.
                        if (checkBoxBcDz) {
                            fS1 = AppUtils.parseFloatSafe(one_history[6]);
                            fS2 = AppUtils.parseFloatSafe(one_history[7]);
                        }
                        // Row code: 1, 2 or 3 when the home id is in field 8 and score 1 is
                        // greater than, equal to or less than score 2; 4, 5 or 6 when the id is in
                        // field 9 and score 1 is less than, equal to or greater than score 2; 0
                        // otherwise. Codes 1 and 4 add to iPj, 2 and 5 to iSl, 3 and 6 to iCw.
                        int tempSb = 0;
                        if (AppUtils.parseIntSafe(one_history[8]) == hTeamId) {
                            if (fS1 > fS2) { tempSb = 1; iPj++; }
                            else if (fS1 < fS2) { tempSb = 3; iCw++; }
                            else { tempSb = 2; iSl++; }
                        } else if (AppUtils.parseIntSafe(one_history[9]) == hTeamId) {
                            // For example, home id in field 9 with scores 0 and 2 gives code 4 and
                            // counts as a win.
                            if (fS1 < fS2) { tempSb = 4; iPj++; }
                            else if (fS1 > fS2) { tempSb = 6; iCw++; }
                            else { tempSb = 5; iSl++; }
                        }

                        // Only 11 fields are guaranteed, so fields past 10 are read through
                        // AppUtils.getSafe. The half-time view takes the last four columns from
                        // fields 13, 14, 17 and 18 instead of 10, 11, 15 and 16.
                        if (checkBoxBcDz) {
                            rows.add(new AnalysisItem(false, tempSb, one_history[0], one_history[1], one_history[2], one_history[3], one_history[4], one_history[5], one_history[6], one_history[7], AppUtils.getSafe(one_history, 13), AppUtils.getSafe(one_history, 14), AppUtils.getSafe(one_history, 17), AppUtils.getSafe(one_history, 18)));
                        } else {
                            rows.add(new AnalysisItem(false, tempSb, one_history[0], one_history[1], one_history[2], one_history[3], one_history[4], one_history[5], one_history[6], one_history[7], one_history[10], AppUtils.getSafe(one_history, 11), AppUtils.getSafe(one_history, 15), AppUtils.getSafe(one_history, 16)));
                        }
                        iSb++;
                    }

                    // rows.size() greater than 1 means at least one game row, so iSb is at least 1
                    // here.
                    if (rows.size() > 1) {
                        String str_XBJZGJ = "";
                        // Integer percentage of wins over rows shown: 3 wins in 7 rows give 300 /
                        // 7 = 42.
                        int rate = iSb != 0 ? iPj * 100 / iSb : 0;
                        if (bJF) {
                            str_XBJZGJ = "近" + iSb + "場，" + teamName(true) + " 勝" + iPj + " 平" + iSl + " 負" + iCw + "，勝率" + rate + "%";
                        } else {
                            str_XBJZGJ = "近" + iSb + "场，" + teamName(true) + " 胜" + iPj + " 平" + iSl + " 负" + iCw + "，胜率" + rate + "%";
                        }
                        rows.add(new AnalysisItem(str_XBJZGJ, ""));
                        String dswj = ResourceUtil.getString(getContext(), R.string.fenxi_dswj);
                        // The type 2 group carries FlagSet(checkBoxDz, checkBoxBcDz) as first and
                        // second, which toggleCbDz and toggleBcDz flip.
                        groups.add(new ItemGroup(2, new FlagSet(checkBoxDz, checkBoxBcDz), dswj, rows));
                    } else if (checkBoxDz) {
                        // With the same-sides filter on and nothing matching, the group still
                        // appears with a placeholder so its flags stay on screen. With the filter
                        // off and no rows, the group is omitted.
                        rows.add(new AnalysisItem("暂无数据", 0));
                        String dswj = ResourceUtil.getString(getContext(), R.string.fenxi_dswj);
                        groups.add(new ItemGroup(2, new FlagSet(checkBoxDz, checkBoxBcDz), dswj, rows));
                    }

                    // NearInfo in the section 22 JSON decides the source for recent form. Its
                    // per-team lists are used when present, and the type 3 group records which
                    // source was used.
                    boolean bLFNear = false;
                    if (json_bj != null && json_bj.NearInfo != null) {
                        bLFNear = true;
                    }

                    // lsJqzj is true if any of the four recent-form filters is on. It keeps the
                    // group, and so the filter controls, visible even when both sides end up
                    // empty.
                    boolean lsJqzj = true;
                    if (!checkBoxJq && !checkBoxTssJq && !checkBoxj20Jq && !checkBoxBcJq) {
                        lsJqzj = false;
                    }

                    // The counters restart for recent form. iJS counts non-empty handicap results
                    // and iJJS those equal to 贏 or 赢; iJP and iJJP do the same for the total
                    // result.
                    iSb = 0;
                    iPj = 0;
                    iSl = 0;
                    iCw = 0;
                    int iJJS = 0;
                    int iJJP = 0;
                    int iJS = 0;
                    int iJP = 0;

                    String jwcx = "";
                    List<AnalysisItem> jqzjRows = new ArrayList();
                    // Recent form: the home side first, as a name row, a header row and match
                    // rows, then the away side in the same shape.
                    jqzjRows.add(new AnalysisItem(teamName(true)));

                    if (bJF) {
                        jqzjRows.add(new AnalysisItem(true, 0, "日期", "賽事", "主隊", "客隊", "比分", "", "", "", "盤路", "", 0, "大小", ""));
                    } else {
                        jqzjRows.add(new AnalysisItem(true, 0, "日期", "赛事", "主队", "客队", "比分", "", "", "", "盘路", "", 0, "大小", ""));
                    }

                    if (bLFNear) {
                        List<Json_Analysis.JQZJInfo> hhj = json_bj.NearInfo.HomeInfo;
                        for (int i = 0; i < hhj.size(); i++) {
                            Json_Analysis.JQZJInfo jinfo = hhj.get(i);
                            if (checkBoxJq) {
                                // With the first filter on, only matches where the home team is
                                // the home side and IsN is not 1 are kept.
                                if (jinfo.HomeTeamID != hTeamId) continue;
                                if (jinfo.IsN == 1) continue;
                            }
                            // The league filter keeps matches whose SclassID equals
                            // BaseInfo.LeagueID. It assumes BaseInfo is present whenever the
                            // filter is on.
                            if (checkBoxTssJq && json_bj.BaseInfo.LeagueID != jinfo.SclassID) continue;
                            // The cap is tested after the filters, so skipped matches do not use
                            // up the 10 or 20 rows. Once the cap is reached, the rest of the list
                            // is not read.
                            if (iSb >= (checkBoxj20Jq ? 20 : 10)) break;

                            // With the half-time filter on, the result is decided by half-time
                            // scores. The row still shows both full-time and half-time scores.
                            int hs = checkBoxBcJq ? jinfo.HomeHalfScore : jinfo.HomeScore;
                            int as = checkBoxBcJq ? jinfo.GuestHalfScore : jinfo.GuestScore;
                            int myjj_T = 0;
                            // Same 1 to 6 coding and tallies as the head-to-head block, with
                            // HomeTeamID and GuestTeamID in place of fields 8 and 9.
                            if (jinfo.HomeTeamID == hTeamId) {
                                if (hs > as) { myjj_T = 1; iPj++; }
                                else if (hs < as) { myjj_T = 3; iCw++; }
                                else { myjj_T = 2; iSl++; }
                            } else if (jinfo.GuestTeamID == hTeamId) {
                                if (hs < as) { myjj_T = 4; iPj++; }
                                else if (hs > as) { myjj_T = 6; iCw++; }
                                else { myjj_T = 5; iSl++; }
                            }

                            // Only a non-empty result counts toward the handicap rate. The field
                            // read follows the half-time filter, the same way the scores do.
                            if (!"".equals(checkBoxBcJq ? jinfo.ResultHalf : jinfo.Result)) {
                                iJS++;
                                if ("贏".equals(checkBoxBcJq ? jinfo.ResultHalf : jinfo.Result) || "赢".equals(checkBoxBcJq ? jinfo.ResultHalf : jinfo.Result)) {
                                    iJJS++;
                                }
                            }

                            // The total result feeds iJP and iJJP in the same way. Only the
                            // NearInfo path counts it.
                            if (!"".equals(checkBoxBcJq ? jinfo.ResultOUHalf : jinfo.ResultOU)) {
                                iJP++;
                                if ("贏".equals(checkBoxBcJq ? jinfo.ResultOUHalf : jinfo.ResultOU) || "赢".equals(checkBoxBcJq ? jinfo.ResultOUHalf : jinfo.ResultOU)) {
                                    iJJP++;
                                }
                            }

                            // The half-time filter also swaps the result, line and total columns
                            // for their half-time counterparts.
                            if (checkBoxBcJq) {
                                jqzjRows.add(new AnalysisItem(false, myjj_T, jinfo.MatchTimeStr, jinfo.SclassName, jinfo.HomeTeam, jinfo.GuestTeam, jinfo.HomeScore + "", jinfo.GuestScore + "", jinfo.HomeHalfScore + "", jinfo.GuestHalfScore + "", jinfo.ResultHalf, jinfo.FirstLetgoalHalf, 0, jinfo.ResultOUHalf + "", jinfo.FirstOUHalf + ""));
                            } else {
                                jqzjRows.add(new AnalysisItem(false, myjj_T, jinfo.MatchTimeStr, jinfo.SclassName, jinfo.HomeTeam, jinfo.GuestTeam, jinfo.HomeScore + "", jinfo.GuestScore + "", jinfo.HomeHalfScore + "", jinfo.GuestHalfScore + "", jinfo.Result, jinfo.Letgoal, 0, jinfo.ResultOU + "", jinfo.FirstOU + ""));
                            }
                            iSb++;
                        }
                    } else {
                        // Fallback without NearInfo: the first filter switches the source to the
                        // cached Json_JQZJ home list, otherwise section 4 records are used. The
                        // league, cap and half-time filters do not apply on this path.
                        String[] snh = ss[4].split("\\!", -1);
                        if (checkBoxJq) {
                            Json_JQZJ jqzjObj = cache.getJqzj();
                            // With no Json_JQZJ cached, the home side gets no rows and then shows
                            // the placeholder.
                            if (jqzjObj != null) {
                                List<Json_JQZJ.JQZJ_Matches> homeHbj = jqzjObj.listHomeMatches;
                                for (int i = 0; i < homeHbj.size(); i++) {
                                    Json_JQZJ.JQZJ_Matches jz = homeHbj.get(i);
                                    int jzzj = 0;
                                    float fjzzjS1 = jz.HomeScore;
                                    float fjzzjS2 = jz.AwayScore;
                                    // Same 1 to 6 coding, using H_TeamID and A_TeamID.
                                    if (jz.H_TeamID == hTeamId) {
                                        if (fjzzjS1 > fjzzjS2) { jzzj = 1; iPj++; }
                                        else if (fjzzjS1 < fjzzjS2) { jzzj = 3; iCw++; }
                                        else { jzzj = 2; iSl++; }
                                    } else if (jz.A_TeamID == hTeamId) {
                                        if (fjzzjS1 < fjzzjS2) { jzzj = 4; iPj++; }
                                        else if (fjzzjS1 > fjzzjS2) { jzzj = 6; iCw++; }
                                        else { jzzj = 5; iSl++; }
                                    }

                                    // PanKou fills the line column. Only the handicap result is
                                    // counted on this path, so iJP stays 0 and the summary prints
                                    // a total rate of 0.
                                    String resultOu = jz.PanKou;
                                    if (!jz.Result.equals("")) {
                                        ++iJS;
                                        if (jz.Result.equals("贏") || jz.Result.equals("赢")) {
                                            ++iJJS;
                                        }
                                    }

                                    // HalfScore is split on a dash into two parts, so 1-0 gives 1
                                    // and 0. Any other number of parts leaves both half scores
                                    // empty.
                                    String[] allpan = jz.HalfScore.split("-", -1);
                                    String hscoreHalf = allpan.length == 2 ? allpan[0] : "";
                                    String ascoreHalf = allpan.length == 2 ? allpan[1] : "";
                                    jqzjRows.add(new AnalysisItem(false, jzzj, jz.MatchTime, jz.SclassName, jz.HomeTeam, jz.AwayTeam, jz.HomeScore + "", jz.AwayScore + "", hscoreHalf, ascoreHalf, jz.Result, resultOu, 0, "", ""));
                                    iSb++;
                                }
                            }
                        } else {
                            for (int i = 0; i < snh.length; i++) {
                                String shh = snh[i];
                                String[] one_history_hj = shh.split("\\^", -1);
                                // Section 4 records need 11 fields: scores in 4 and 5, result in
                                // 6, team ids in 7 and 8, and half scores in 9 and 10. Field 11 is
                                // an optional line value.
                                if (one_history_hj.length < 11) continue;

                                int myjj_T = 0;
                                float fS1 = AppUtils.parseFloatSafe(one_history_hj[4]);
                                float fS2 = AppUtils.parseFloatSafe(one_history_hj[5]);
                                if (AppUtils.parseIntSafe(one_history_hj[7]) == hTeamId) {
                                    if (fS1 > fS2) { myjj_T = 1; iPj++; }
                                    else if (fS1 < fS2) { myjj_T = 3; iCw++; }
                                    else { myjj_T = 2; iSl++; }
                                } else if (AppUtils.parseIntSafe(one_history_hj[8]) == hTeamId) {
                                    if (fS1 < fS2) { myjj_T = 4; iPj++; }
                                    else if (fS1 > fS2) { myjj_T = 6; iCw++; }
                                    else { myjj_T = 5; iSl++; }
                                }

                                // The result in field 6 feeds only the handicap counters. This
                                // path has no total result.
                                if (!one_history_hj[6].equals("")) {
                                    ++iJS;
                                    if (one_history_hj[6].equals("贏") || one_history_hj[6].equals("赢")) {
                                        ++iJJS;
                                    }
                                }
                                jqzjRows.add(new AnalysisItem(false, myjj_T, one_history_hj[0], one_history_hj[1], one_history_hj[2], one_history_hj[3], one_history_hj[4], one_history_hj[5], one_history_hj[9], one_history_hj[10], one_history_hj[6], one_history_hj.length > 11 ? one_history_hj[11] : "", 0, "", ""));
                                iSb++;
                            }
                        }
                    }

                    // Size 2 means no match rows for the home side. Otherwise a summary line
                    // follows with the counts and two integer rates; for example, 4 handicap wins
                    // in 9 results give 44 percent.
                    if (jqzjRows.size() == 2) {
                        jwcx = "";
                        jqzjRows.add(new AnalysisItem("暂无数据", 0));
                        exist = false;
                    } else {
                        exist = true;
                        int jz_rate = iSb != 0 ? iPj * 100 / iSb : 0;
                        int pan_rate = iJS != 0 ? iJJS * 100 / iJS : 0;
                        int da_rate = iJP != 0 ? iJJP * 100 / iJP : 0;
                        if (bJF) {
                            jwcx = "近" + iSb + "場， 勝" + iPj + " 平" + iSl + " 負" + iCw + "，大球率" + da_rate + "%，贏盤率" + pan_rate + "%";
                        } else {
                            jwcx = "近" + iSb + "场， 胜" + iPj + " 平" + iSl + " 负" + iCw + "，大球率" + da_rate + "%，赢盘率" + pan_rate + "%";
                        }
                        jqzjRows.add(new AnalysisItem(jwcx, ""));
                    }

                    // Every counter resets so the away side is tallied on its own.
                    iSb = 0;
                    iPj = 0;
                    iSl = 0;
                    iCw = 0;
                    iJJS = 0;
                    iJJP = 0;
                    iJS = 0;
                    iJP = 0;
                    jwcx = "";
                    // maxSize marks where the away block begins, so the away side is empty exactly
                    // when the size equals maxSize plus 2.
                    int maxSize = jqzjRows.size();
                    jqzjRows.add(new AnalysisItem(teamName(false)));

                    if (bJF) {
                        jqzjRows.add(new AnalysisItem(true, 0, "日期", "賽事", "主隊", "客隊", "比分", "", "", "", "盤路", "", 0, "大小", ""));
                    } else {
                        jqzjRows.add(new AnalysisItem(true, 0, "日期", "赛事", "主队", "客队", "比分", "", "", "", "盘路", "", 0, "大小", ""));
                    }

                    if (bLFNear) {
                        List<Json_Analysis.JQZJInfo> aaj = json_bj.NearInfo.GuestInfo;
                        for (int i = 0; i < aaj.size(); i++) {
                            Json_Analysis.JQZJInfo jinfo = aaj.get(i);
                            if (checkBoxJq) {
                                // For the away side, the first filter keeps matches where the away
                                // team was the guest and IsN is not 1.
                                if (jinfo.GuestTeamID != aTeamId) continue;
                                if (jinfo.IsN == 1) continue;
                            }
                            if (checkBoxTssJq && json_bj.BaseInfo.LeagueID != jinfo.SclassID) continue;
                            // Same cap as for the home side, counted afresh because iSb was reset.
                            if (iSb >= (checkBoxj20Jq ? 20 : 10)) break;

                            int hs = checkBoxBcJq ? jinfo.HomeHalfScore : jinfo.HomeScore;
                            int as = checkBoxBcJq ? jinfo.GuestHalfScore : jinfo.GuestScore;
                            int jjzj = 0;
                            if (jinfo.HomeTeamID == aTeamId) {
                                if (hs > as) { jjzj = 1; iPj++; }
                                else if (hs < as) { jjzj = 3; iCw++; }
                                else { jjzj = 2; iSl++; }
                            } else if (jinfo.GuestTeamID == aTeamId) {
                                if (hs < as) { jjzj = 4; iPj++; }
                                else if (hs > as) { jjzj = 6; iCw++; }
                                else { jjzj = 5; iSl++; }
                            }

                            if (!"".equals(checkBoxBcJq ? jinfo.ResultHalf : jinfo.Result)) {
                                iJS++;
                                if ("贏".equals(checkBoxBcJq ? jinfo.ResultHalf : jinfo.Result) || "赢".equals(checkBoxBcJq ? jinfo.ResultHalf : jinfo.Result)) {
                                    iJJS++;
                                }
                            }

                            if (!"".equals(checkBoxBcJq ? jinfo.ResultOUHalf : jinfo.ResultOU)) {
                                iJP++;
                                if ("贏".equals(checkBoxBcJq ? jinfo.ResultOUHalf : jinfo.ResultOU) || "赢".equals(checkBoxBcJq ? jinfo.ResultOUHalf : jinfo.ResultOU)) {
                                    iJJP++;
                                }
                            }

                            if (checkBoxBcJq) {
                                jqzjRows.add(new AnalysisItem(false, jjzj, jinfo.MatchTimeStr, jinfo.SclassName, jinfo.HomeTeam, jinfo.GuestTeam, jinfo.HomeScore + "", jinfo.GuestScore + "", jinfo.HomeHalfScore + "", jinfo.GuestHalfScore + "", jinfo.ResultHalf, jinfo.FirstLetgoalHalf, 0, jinfo.ResultOUHalf + "", jinfo.FirstOUHalf + ""));
                            } else {
                                jqzjRows.add(new AnalysisItem(false, jjzj, jinfo.MatchTimeStr, jinfo.SclassName, jinfo.HomeTeam, jinfo.GuestTeam, jinfo.HomeScore + "", jinfo.GuestScore + "", jinfo.HomeHalfScore + "", jinfo.GuestHalfScore + "", jinfo.Result, jinfo.Letgoal, 0, jinfo.ResultOU + "", jinfo.FirstOU + ""));
                            }
                            iSb++;
                        }
                    } else {
                        // Section 5 and listAwayMatches serve the away team exactly as section 4
                        // and listHomeMatches serve the home team, with aTeamId as the reference
                        // id.
                        String[] sna = ss[5].split("\\!", -1);
                        if (checkBoxJq) {
                            Json_JQZJ jqzjObj = cache.getJqzj();
                            if (jqzjObj != null) {
                                List<Json_JQZJ.JQZJ_Matches> awayHbj = jqzjObj.listAwayMatches;
                                for (int i = 0; i < awayHbj.size(); i++) {
                                    Json_JQZJ.JQZJ_Matches jz = awayHbj.get(i);
                                    float fjzzjS1 = jz.HomeScore;
                                    float fjzzjS2 = jz.AwayScore;
                                    int last_T = 0;
                                    if (jz.H_TeamID == aTeamId) {
                                        if (fjzzjS1 > fjzzjS2) { last_T = 1; iPj++; }
                                        else if (fjzzjS1 < fjzzjS2) { last_T = 3; iCw++; }
                                        else { last_T = 2; iSl++; }
                                    } else if (jz.A_TeamID == aTeamId) {
                                        if (fjzzjS1 < fjzzjS2) { last_T = 4; iPj++; }
                                        else if (fjzzjS1 > fjzzjS2) { last_T = 6; iCw++; }
                                        else { last_T = 5; iSl++; }
                                    }

                                    String resultOu = jz.PanKou;
                                    if (!jz.Result.equals("")) {
                                        ++iJS;
                                        if (jz.Result.equals("贏") || jz.Result.equals("赢")) {
                                            ++iJJS;
                                        }
                                    }

                                    String[] allpan = jz.HalfScore.split("-", -1);
                                    String hscoreHalf = allpan.length == 2 ? allpan[0] : "";
                                    String ascoreHalf = allpan.length == 2 ? allpan[1] : "";
                                    jqzjRows.add(new AnalysisItem(false, last_T, jz.MatchTime, jz.SclassName, jz.HomeTeam, jz.AwayTeam, jz.HomeScore + "", jz.AwayScore + "", hscoreHalf, ascoreHalf, jz.Result, resultOu, 0, "", ""));
                                    ++iSb;
                                }
                            }
                        } else {
                            for (int i = 0; i < sna.length; i++) {
                                String sha = sna[i];
                                String[] one_history_hj = sha.split("\\^", -1);
                                if (one_history_hj.length < 11) continue;

                                int myjj_t = 0;
                                float fS1 = AppUtils.parseFloatSafe(one_history_hj[4]);
                                float fS2 = AppUtils.parseFloatSafe(one_history_hj[5]);
                                if (AppUtils.parseIntSafe(one_history_hj[7]) == aTeamId) {
                                    if (fS1 > fS2) { myjj_t = 1; iPj++; }
                                    else if (fS1 < fS2) { myjj_t = 3; iCw++; }
                                    else { myjj_t = 2; iSl++; }
                                } else if (AppUtils.parseIntSafe(one_history_hj[8]) == aTeamId) {
                                    if (fS1 < fS2) { myjj_t = 4; iPj++; }
                                    else if (fS1 > fS2) { myjj_t = 6; iCw++; }
                                    else { myjj_t = 5; iSl++; }
                                }

                                if (!one_history_hj[6].equals("")) {
                                    ++iJS;
                                    if (one_history_hj[6].equals("贏") || one_history_hj[6].equals("赢")) {
                                        ++iJJS;
                                    }
                                }
                                jqzjRows.add(new AnalysisItem(false, myjj_t, one_history_hj[0], one_history_hj[1], one_history_hj[2], one_history_hj[3], one_history_hj[4], one_history_hj[5], one_history_hj[9], one_history_hj[10], one_history_hj[6], one_history_hj.length > 11 ? one_history_hj[11] : "", 0, "", ""));
                                ++iSb;
                            }
                        }
                    }

                    // Same emptiness test as the home side, measured from maxSize.
                    if (jqzjRows.size() == maxSize + 2) {
                        exist1 = false;
                        jwcx = "";
                        jqzjRows.add(new AnalysisItem("暂无数据", 0));
                    } else {
                        exist1 = true;
                        int jz_rate = iSb != 0 ? iPj * 100 / iSb : 0;
                        int pan_rate = iJS != 0 ? iJJS * 100 / iJS : 0;
                        int da_rate = iJP != 0 ? iJJP * 100 / iJP : 0;
                        if (bJF) {
                            jwcx = "近" + iSb + "場， 勝" + iPj + " 平" + iSl + " 負" + iCw + "，大球率" + da_rate + "%，贏盤率" + pan_rate + "%";
                        } else {
                            jwcx = "近" + iSb + "场， 胜" + iPj + " 平" + iSl + " 负" + iCw + "，大球率" + da_rate + "%，赢盘率" + pan_rate + "%";
                        }
                        jqzjRows.add(new AnalysisItem(jwcx, ""));
                    }

                    // Section 20 is optional. It is split on ! into home fields, away fields, a
                    // header label and a count.
                    String[] jtn = null;
                    if (ss.length > 20) {
                        jtn = ss[20].split("!", -1);
                    }

                    // The group is kept when either side has rows or any filter is on. checkBoxJq
                    // is already included in lsJqzj.
                    if (exist || exist1 || checkBoxJq || lsJqzj) {
                        String jqzj = ResourceUtil.getString(getContext(), R.string.fenxi_jqzj);
                        // The type 3 group carries the NearInfo flag and the four filters, which
                        // the toggle methods and the read-back in buildItems use.
                        groups.add(new ItemGroup(3, new FlagSet(bLFNear, checkBoxJq, checkBoxTssJq, checkBoxj20Jq, checkBoxBcJq), jqzj, jqzjRows));
                    }

                    boolean existTN = false;
                    // Needs at least four parts and at least six ^-fields on each side; otherwise
                    // no group is built from section 20.
                    if (jtn != null && jtn.length >= 4) {
                        List<AnalysisItem> rows3 = new ArrayList();
                        String[] jtnHome = jtn[0].split("\\^", -1);
                        String[] jtnAway = jtn[1].split("\\^", -1);
                        int cf_sizes = 0;
                        if (jtnHome.length < 6 || jtnAway.length < 6) {
                            existTN = false;
                        } else {
                            // The parsed count from the fourth part is written into the four row
                            // labels.
                            cf_sizes = AppUtils.parseIntSafe(jtn[3]);
                            // A side whose text starts with five carets, meaning its first five
                            // fields are empty, adds no rows. The header row goes in when at least
                            // one side has data.
                            if (!jtn[0].startsWith("^^^^^") || !jtn[1].startsWith("^^^^^")) {
                                existTN = true;
                                rows3.add(new AnalysisItem(true, jtn[2], "胜", "平", "负"));
                            }
                            if (!jtn[0].startsWith("^^^^^")) {
                                // Fields 0 to 2 and 3 to 5 of each side become two rows of three
                                // values each.
                                rows3.add(new AnalysisItem(false, "主队对阵前" + cf_sizes + "名", jtnHome[0], jtnHome[1], jtnHome[2]));
                                rows3.add(new AnalysisItem(false, "主队对阵后" + cf_sizes + "名", jtnHome[3], jtnHome[4], jtnHome[5]));
                            }
                            if (!jtn[1].startsWith("^^^^^")) {
                                rows3.add(new AnalysisItem(false, "客队对阵前" + cf_sizes + "名", jtnAway[0], jtnAway[1], jtnAway[2]));
                                rows3.add(new AnalysisItem(false, "客队对阵后" + cf_sizes + "名", jtnAway[3], jtnAway[4], jtnAway[5]));
                            }
                        }
                        if (existTN) {
                            // The title is chosen by the theme language value 1, while the column
                            // headers elsewhere follow isTraditionalChinese.
                            String zjtz = ThemeUtils.currentSettings().getLanguage() == 1 ? "戰績特徵" : "战绩特征";
                            groups.add(new ItemGroup(zjtz, rows3));
                        }
                    }

                    // Each section 8 record with 7 or more fields adds a title row and a text row
                    // taken from field 6. Shorter records add nothing.
                    List<AnalysisItem> catedRows = new ArrayList();
                    String cated = ss[8];
                    String[] arr_cated = cated.split("\\!", -1);
                    for (int i = 0; i < arr_cated.length; i++) {
                        String catedStr = arr_cated[i];
                        String[] arrCated = catedStr.split("\\^", -1);
                        if (arrCated.length < 7) continue;
                        catedRows.add(new AnalysisItem(ResourceUtil.getString(getContext(), R.string.fenxi_octj)));
                        catedRows.add(new AnalysisItem(arrCated[6], false));
                    }

                    // When section 17 is non-blank after trimming, it adds one more title and its
                    // untrimmed text.
                    if (ss.length >= 18) {
                        String tmpOu = ss[17].trim();
                        if (!tmpOu.equals("")) {
                            catedRows.add(new AnalysisItem(ResourceUtil.getString(getContext(), R.string.fenxi_qbtj)));
                            catedRows.add(new AnalysisItem(ss[17], false));
                        }
                    }
                    if (catedRows.size() > 0) {
                        String xstj = ResourceUtil.getString(getContext(), R.string.fenxi_xstj);
                        groups.add(new ItemGroup(xstj, catedRows));
                    }

                    // Section 16 is JSON. A parse failure leaves json_sjdb null, and no SJDB group
                    // is built.
                    Json_SJDB json_sjdb = null;
                    if (ss.length >= 17) {
                        String sjdb = ss[16];
                        try {
                            Gson gson = new Gson();
                            json_sjdb = gson.fromJson(sjdb, new SjdbTypeToken(this).getType());
                        } catch (Exception e) {
                        }
                    }

                    if (json_sjdb != null) {
                        List<AnalysisItem> sjdbRows = new ArrayList();
                        if (bJF) {
                            sjdbRows.add(new AnalysisItem(true, "球隊", "賽", "總進", "總失", "淨勝", "均進", "勝率", "平率", "負率"));
                        } else {
                            sjdbRows.add(new AnalysisItem(true, "球队", "赛", "总进", "总失", "净胜", "均进", "胜率", "平率", "负率"));
                        }

                        List<Json_SJDB.SJDB_Matches> sjdbHome = json_sjdb.listHome;
                        List<Json_SJDB.SJDB_Matches> sjdbAway = json_sjdb.listAway;
                        // Row index from the compare level and the league switch: levels 5, 10 and
                        // 15 give 0, 1 and 2, and the switch adds 3. For example, level 10 with
                        // the switch on reads entry 4.
                        int pos = (iCompare / 5) - 1;
                        if (iVsSclass) pos += 3;
                        // Each side's row is added only if its list is long enough, so the group
                        // can hold one team or neither.
                        if (sjdbHome.size() > pos) {
                            Json_SJDB.SJDB_Matches sjh = sjdbHome.get(pos);
                            sjdbRows.add(new AnalysisItem(false, teamName(true), sjh.TotalMatch + "", sjh.Obtain + "", sjh.Lose + "", sjh.Net + "", sjh.AvgObtain, sjh.WinScale + "%", sjh.DrawScale + "%", sjh.LoseScale + "%"));
                        }
                        if (sjdbAway.size() > pos) {
                            Json_SJDB.SJDB_Matches sja = sjdbAway.get(pos);
                            sjdbRows.add(new AnalysisItem(false, teamName(false), sja.TotalMatch + "", sja.Obtain + "", sja.Lose + "", sja.Net + "", sja.AvgObtain, sja.WinScale + "%", sja.DrawScale + "%", sja.LoseScale + "%"));
                        }
                        if (sjdbRows.size() > 1) {
                            String sjdb = ResourceUtil.getString(getContext(), R.string.fenxi_sjdb);
                            // The type 4 group carries IntFlagSet(iCompare, iVsSclass) as level
                            // and enabled, for setCompareMode and toggleCbDB.
                            groups.add(new ItemGroup(4, new IntFlagSet(iCompare, iVsSclass), sjdb, sjdbRows));
                        }
                    }

                    // Handicap and total statistics from sections 10 and 11, laid out as name,
                    // header and data rows for each side, like the standings.
                    boolean existOC = false;
                    List<AnalysisItem> catedRows1 = new ArrayList();
                    catedRows1.add(new AnalysisItem(teamName(true)));
                    if (bJF) {
                        catedRows1.add(new AnalysisItem(true, false, "", "", "全場", "贏盤", "走水", "輸盤", "贏盤率", "大球", "大球率", "小球", "小球率"));
                    } else {
                        catedRows1.add(new AnalysisItem(true, false, "", "", "全场", "赢盘", "走水", "输盘", "赢盘率", "大球", "大球率", "小球", "小球率"));
                    }
                    String cated1 = ss[10];
                    String[] arr_cated1 = cated1.split("\\!", -1);
                    // i is the position among all split records, including skipped short ones, so
                    // labels follow position. Position 0 gets the ZLK_Total string, 1 to 3 fixed
                    // labels, and any later position an empty label.
                    for (int i = 0; i < arr_cated1.length; i++) {
                        String catedStr = arr_cated1[i];
                        String[] a_cated = catedStr.split("\\^", -1);
                        if (a_cated.length < 8) continue;
                        String t = "";
                        if (i == 0) {
                            t = ResourceUtil.getString(getContext(), R.string.ZLK_Total);
                        } else if (i == 1) {
                            t = "主";
                        } else if (i == 2) {
                            t = "客";
                        } else if (i == 3) {
                            t = "近六";
                        }

                        // Position 3 needs 12 fields and becomes one row of two strings instead of
                        // eight columns. With fewer fields it is dropped, while the other rows
                        // stay.
                        if (i == 3) {
                            if (a_cated.length >= 12) {
                                // Fields 0 to 5 are joined and each result character is wrapped in
                                // a font tag: 赢 and 贏 in red, 输 and 輸 in green, 走 in blue. The hex
                                // values come from NotificationHelper.getColorHex.
                                String pl = (a_cated[0] + a_cated[1] + a_cated[2] + a_cated[3] + a_cated[4] + a_cated[5])
                                        .replace("赢", "<font color=" + '"' + NotificationHelper.getColorHex("red") + '"' + ">赢</font>")
                                        .replace("输", "<font color=" + '"' + NotificationHelper.getColorHex("green") + '"' + ">输</font>")
                                        .replace("贏", "<font color=" + '"' + NotificationHelper.getColorHex("red") + '"' + ">贏</font>")
                                        .replace("輸", "<font color=" + '"' + NotificationHelper.getColorHex("green") + '"' + ">輸</font>")
                                        .replace("走", "<font color=" + '"' + NotificationHelper.getColorHex("blue") + '"' + ">走</font>");
                                // Fields 6 to 11 are joined the same way, with 大 in red, 小 in
                                // green and 走 in blue.
                                String dx = (a_cated[6] + a_cated[7] + a_cated[8] + a_cated[9] + a_cated[10] + a_cated[11])
                                        .replace("大", "<font color=" + '"' + NotificationHelper.getColorHex("red") + '"' + ">大</font>")
                                        .replace("小", "<font color=" + '"' + NotificationHelper.getColorHex("green") + '"' + ">小</font>")
                                        .replace("走", "<font color=" + '"' + NotificationHelper.getColorHex("blue") + '"' + ">走</font>");
                                catedRows1.add(new AnalysisItem(false, true, pl, dx, t, "", "", "", "", "", "", "", ""));
                                existOC = true;
                            }
                        } else {
                            catedRows1.add(new AnalysisItem(false, false, "", "", t, a_cated[0], a_cated[1], a_cated[2], a_cated[3], a_cated[4], a_cated[5], a_cated[6], a_cated[7]));
                            existOC = true;
                        }
                    }
                    // Size 2 means the home side had no usable record, so a placeholder is added.
                    if (catedRows1.size() == 2) {
                        existOC = false;
                        catedRows1.add(new AnalysisItem("暂无数据", 0));
                    }

                    boolean existOCAway = false;
                    // rowBeforeX marks where the away block begins, for the emptiness test below.
                    int rowBeforeX = catedRows1.size();
                    catedRows1.add(new AnalysisItem(teamName(false)));
                    if (bJF) {
                        catedRows1.add(new AnalysisItem(true, false, "", "", "全場", "贏盤", "走水", "輸盤", "贏盤率", "大球", "大球率", "小球", "小球率"));
                    } else {
                        catedRows1.add(new AnalysisItem(true, false, "", "", "全场", "赢盘", "走水", "输盘", "赢盘率", "大球", "大球率", "小球", "小球率"));
                    }
                    String cateda = ss[11];
                    String[] arr_cateda = cateda.split("\\!", -1);
                    for (int i = 0; i < arr_cateda.length; i++) {
                        String catedStr = arr_cateda[i];
                        String[] a_cated = catedStr.split("\\^", -1);
                        if (a_cated.length < 8) continue;
                        String t = "";
                        if (i == 0) {
                            t = ResourceUtil.getString(getContext(), R.string.ZLK_Total);
                        } else if (i == 1) {
                            t = "主";
                        } else if (i == 2) {
                            t = "客";
                        } else if (i == 3) {
                            t = "近六";
                        }

                        if (i == 3) {
                            if (a_cated.length >= 12) {
                                String pl = (a_cated[0] + a_cated[1] + a_cated[2] + a_cated[3] + a_cated[4] + a_cated[5])
                                        .replace("赢", "<font color=" + '"' + NotificationHelper.getColorHex("red") + '"' + ">赢</font>")
                                        .replace("输", "<font color=" + '"' + NotificationHelper.getColorHex("green") + '"' + ">输</font>")
                                        .replace("贏", "<font color=" + '"' + NotificationHelper.getColorHex("red") + '"' + ">贏</font>")
                                        .replace("輸", "<font color=" + '"' + NotificationHelper.getColorHex("green") + '"' + ">輸</font>")
                                        .replace("走", "<font color=" + '"' + NotificationHelper.getColorHex("blue") + '"' + ">走</font>");
                                String dx = (a_cated[6] + a_cated[7] + a_cated[8] + a_cated[9] + a_cated[10] + a_cated[11])
                                        .replace("大", "<font color=" + '"' + NotificationHelper.getColorHex("red") + '"' + ">大</font>")
                                        .replace("小", "<font color=" + '"' + NotificationHelper.getColorHex("green") + '"' + ">小</font>")
                                        .replace("走", "<font color=" + '"' + NotificationHelper.getColorHex("blue") + '"' + ">走</font>");
                                catedRows1.add(new AnalysisItem(false, true, pl, dx, t, "", "", "", "", "", "", "", ""));
                                existOCAway = true;
                            }
                        } else {
                            catedRows1.add(new AnalysisItem(false, false, "", "", t, a_cated[0], a_cated[1], a_cated[2], a_cated[3], a_cated[4], a_cated[5], a_cated[6], a_cated[7]));
                            existOCAway = true;
                        }
                    }
                    if (catedRows1.size() == rowBeforeX + 2) {
                        existOCAway = false;
                        catedRows1.add(new AnalysisItem("暂无数据", 0));
                    }
                    if (existOC || existOCAway) {
                        String xtlspl = ResourceUtil.getString(getContext(), R.string.fenxi_lsplzs);
                        groups.add(new ItemGroup(xtlspl, catedRows1));
                    }

                    existOC = false;
                    // Sections 12 and 13, with records of 10 or more fields. Field 9 is colored
                    // like the strings above. Scores 7 and 8 are coded from the side of the team
                    // whose id is in field 3 or 6.
                    List<AnalysisItem> overUnderRows0 = new ArrayList();
                    overUnderRows0.add(new AnalysisItem(teamName(true)));
                    if (bJF) {
                        overUnderRows0.add(new AnalysisItem(true, "賽事", "日期", "上盤", "", "初盤", "下盤", "", "比分", "", "盤路", 0, 0));
                    } else {
                        overUnderRows0.add(new AnalysisItem(true, "赛事", "日期", "上盘", "", "初盘", "下盘", "", "比分", "", "盘路", 0, 0));
                    }

                    String overUnderHome = ss[12];
                    String[] aUnderOverHome = overUnderHome.split("\\!", -1);
                    for (int i = 0; i < aUnderOverHome.length; i++) {
                        String s = aUnderOverHome[i];
                        String[] arr_s = s.split("\\^", -1);
                        if (arr_s.length >= 10) {
                            String plString = arr_s[9]
                                    .replace("赢", "<font color=" + '"' + NotificationHelper.getColorHex("red") + '"' + ">赢</font>")
                                    .replace("输", "<font color=" + '"' + NotificationHelper.getColorHex("green") + '"' + ">输</font>")
                                    .replace("贏", "<font color=" + '"' + NotificationHelper.getColorHex("red") + '"' + ">贏</font>")
                                    .replace("輸", "<font color=" + '"' + NotificationHelper.getColorHex("green") + '"' + ">輸</font>")
                                    .replace("走", "<font color=" + '"' + NotificationHelper.getColorHex("blue") + '"' + ">走</font>");
                            // Same 1 to 6 coding as head-to-head. For example, the home id in
                            // field 6 with scores 1 and 1 gives 5. No tallies are kept here.
                            int zoushui = 0;
                            float fS1 = AppUtils.parseFloatSafe(arr_s[7]);
                            float fS2 = AppUtils.parseFloatSafe(arr_s[8]);
                            if (AppUtils.parseIntSafe(arr_s[3]) == hTeamId) {
                                if (fS1 > fS2) zoushui = 1;
                                else if (fS1 < fS2) zoushui = 3;
                                else zoushui = 2;
                            } else if (AppUtils.parseIntSafe(arr_s[6]) == hTeamId) {
                                if (fS1 < fS2) zoushui = 4;
                                else if (fS1 > fS2) zoushui = 6;
                                else zoushui = 5;
                            }
                            overUnderRows0.add(new AnalysisItem(false, arr_s[0], arr_s[1], arr_s[2], arr_s[3], arr_s[4], arr_s[5], arr_s[6], arr_s[7], arr_s[8], plString, zoushui, 0));
                            existOC = true;
                        }
                    }
                    if (overUnderRows0.size() == 2) {
                        existOC = false;
                        overUnderRows0.add(new AnalysisItem("暂无数据", 0));
                    }

                    existOCAway = false;
                    // rowBeforeUnder marks where the away block begins, for the emptiness test
                    // below.
                    int rowBeforeUnder = overUnderRows0.size();
                    overUnderRows0.add(new AnalysisItem(teamName(false)));
                    if (bJF) {
                        overUnderRows0.add(new AnalysisItem(true, "賽事", "日期", "上盤", "", "初盤", "下盤", "", "比分", "", "盤路", 0, 0));
                    } else {
                        overUnderRows0.add(new AnalysisItem(true, "赛事", "日期", "上盘", "", "初盘", "下盘", "", "比分", "", "盘路", 0, 0));
                    }

                    String overUnderAway = ss[13];
                    String[] aUnderOverAway = overUnderAway.split("\\!", -1);
                    for (int i = 0; i < aUnderOverAway.length; i++) {
                        String s = aUnderOverAway[i];
                        String[] arr_s = s.split("\\^", -1);
                        if (arr_s.length >= 10) {
                            String plString = arr_s[9]
                                    .replace("赢", "<font color=" + '"' + NotificationHelper.getColorHex("red") + '"' + ">赢</font>")
                                    .replace("输", "<font color=" + '"' + NotificationHelper.getColorHex("green") + '"' + ">输</font>")
                                    .replace("贏", "<font color=" + '"' + NotificationHelper.getColorHex("red") + '"' + ">贏</font>")
                                    .replace("輸", "<font color=" + '"' + NotificationHelper.getColorHex("green") + '"' + ">輸</font>")
                                    .replace("走", "<font color=" + '"' + NotificationHelper.getColorHex("blue") + '"' + ">走</font>");
                            int zoushui = 0;
                            float fS1 = AppUtils.parseFloatSafe(arr_s[7]);
                            float fS2 = AppUtils.parseFloatSafe(arr_s[8]);
                            if (AppUtils.parseIntSafe(arr_s[3]) == aTeamId) {
                                if (fS1 > fS2) zoushui = 1;
                                else if (fS1 < fS2) zoushui = 3;
                                else zoushui = 2;
                            } else if (AppUtils.parseIntSafe(arr_s[6]) == aTeamId) {
                                if (fS1 < fS2) zoushui = 4;
                                else if (fS1 > fS2) zoushui = 6;
                                else zoushui = 5;
                            }
                            overUnderRows0.add(new AnalysisItem(false, arr_s[0], arr_s[1], arr_s[2], arr_s[3], arr_s[4], arr_s[5], arr_s[6], arr_s[7], arr_s[8], plString, zoushui, 0));
                            existOCAway = true;
                        }
                    }
                    if (overUnderRows0.size() == rowBeforeUnder + 2) {
                        existOCAway = false;
                        overUnderRows0.add(new AnalysisItem("暂无数据", 0));
                    }
                    if (existOC || existOCAway) {
                        String xtlspl = ResourceUtil.getString(getContext(), R.string.fenxi_xtlspk);
                        groups.add(new ItemGroup(xtlspl, overUnderRows0));
                    }

                    // Section 18 is optional JSON for Json_Lineup. A parse failure leaves
                    // json_lineup null and no lineup group.
                    String slot = "";
                    if (ss.length > 18) {
                        slot = ss[18];
                    }
                    Json_Lineup json_lineup = null;

                    if (!slot.equals("")) {
                        try {
                            Gson gson = new Gson();
                            json_lineup = gson.fromJson(slot, new LineupTypeToken(this).getType());
                        } catch (Exception ex) {
                        }
                    }
                    List<AnalysisItem> injuredRows = new ArrayList();

                    if (json_lineup != null) {
                        // Each non-empty pair of lists adds a heading row made with code 18, then
                        // rows pairing the k-th home and away entries. The longer list sets the
                        // row count, and the shorter one yields empty strings.
                        if ((json_lineup.Home_S != null && json_lineup.Home_S.size() > 0) ||
                                (json_lineup.Guest_S != null && json_lineup.Guest_S.size() > 0)) {
                            injuredRows.add(new AnalysisItem(18, "伤兵"));
                            // Null lists are replaced with empty ones, so one side may be missing
                            // while the other is shown.
                            List<Json_LineupInfo> homeInfo = json_lineup.Home_S != null ? json_lineup.Home_S : new ArrayList<Json_LineupInfo>();
                            List<Json_LineupInfo> guestInfo = json_lineup.Guest_S != null ? json_lineup.Guest_S : new ArrayList<Json_LineupInfo>();
                            int maxJb = Math.max(homeInfo.size(), guestInfo.size());
                            for (int k = 0; k < maxJb; k++) {
                                String strHome = "";
                                String strAway = "";
                                // The name field depends on languageIndex: 1 uses NameF, 2 uses
                                // NameSB, and any other value uses NameJ.
                                if (ScoreApplication.languageIndex == 1) {
                                    strHome = homeInfo.size() > k ? homeInfo.get(k).NameF.trim() : "";
                                    strAway = guestInfo.size() > k ? guestInfo.get(k).NameF.trim() : "";
                                } else if (ScoreApplication.languageIndex == 2) {
                                    strHome = homeInfo.size() > k ? homeInfo.get(k).NameSB.trim() : "";
                                    strAway = guestInfo.size() > k ? guestInfo.get(k).NameSB.trim() : "";
                                } else {
                                    strHome = homeInfo.size() > k ? homeInfo.get(k).NameJ.trim() : "";
                                    strAway = guestInfo.size() > k ? guestInfo.get(k).NameJ.trim() : "";
                                }
                                String str1 = homeInfo.size() > k ? homeInfo.get(k).Num : "";
                                String str2 = guestInfo.size() > k ? guestInfo.get(k).Num : "";
                                injuredRows.add(new AnalysisItem(str1, strHome, str2, strAway));
                            }
                        }
                        // The second list pair is laid out exactly like the first, under its own
                        // heading row.
                        if ((json_lineup.Home_T != null && json_lineup.Home_T.size() > 0) ||
                                (json_lineup.Guest_T != null && json_lineup.Guest_T.size() > 0)) {
                            injuredRows.add(new AnalysisItem(18, "停赛"));
                            List<Json_LineupInfo> homeInfo = json_lineup.Home_T != null ? json_lineup.Home_T : new ArrayList<Json_LineupInfo>();
                            List<Json_LineupInfo> guestInfo = json_lineup.Guest_T != null ? json_lineup.Guest_T : new ArrayList<Json_LineupInfo>();
                            int maxJb = Math.max(homeInfo.size(), guestInfo.size());
                            for (int k = 0; k < maxJb; k++) {
                                String strHome = "";
                                String strAway = "";
                                if (ScoreApplication.languageIndex == 1) {
                                    strHome = homeInfo.size() > k ? homeInfo.get(k).NameF.trim() : "";
                                    strAway = guestInfo.size() > k ? guestInfo.get(k).NameF.trim() : "";
                                } else if (ScoreApplication.languageIndex == 2) {
                                    strHome = homeInfo.size() > k ? homeInfo.get(k).NameSB.trim() : "";
                                    strAway = guestInfo.size() > k ? guestInfo.get(k).NameSB.trim() : "";
                                } else {
                                    strHome = homeInfo.size() > k ? homeInfo.get(k).NameJ.trim() : "";
                                    strAway = guestInfo.size() > k ? guestInfo.get(k).NameJ.trim() : "";
                                }
                                String str1 = homeInfo.size() > k ? homeInfo.get(k).Num : "";
                                String str2 = guestInfo.size() > k ? guestInfo.get(k).Num : "";
                                injuredRows.add(new AnalysisItem(str1, strHome.trim(), str2, strAway.trim()));
                            }
                        }
                    }
                    // The group appears when at least one of the two heading rows was added.
                    if (injuredRows.size() > 0) {
                        groups.add(new ItemGroup("伤停情况", injuredRows));
                    }

                    exist = false;
                    // Sections 6 and 7, with one block per team. Each row is marked 1 or 2 by
                    // which of fields 5 and 6 holds that team's id, or 0 if neither does.
                    List<AnalysisItem> wlscRows = new ArrayList();
                    wlscRows.add(new AnalysisItem(teamName(true)));
                    if (bJF) {
                        wlscRows.add(new AnalysisItem(true, 0, "日期", "賽事", "主隊", "客隊", "間隔"));
                    } else {
                        wlscRows.add(new AnalysisItem(true, 0, "日期", "赛事", "主队", "客队", "间隔"));
                    }

                    String s1 = ss[6];
                    String[] s = s1.split("\\!", -1);
                    for (int i = 0; i < s.length; i++) {
                        String shh = s[i];
                        String[] one_history_hj = shh.split("\\^", -1);
                        // Fields 5 and 6 are read for the home/away marker (1 home, 2 away), so a
                        // row needs 7 fields to be shown.
                        if (one_history_hj.length < 7) continue;
                        int last_T = 0;
                        if (AppUtils.parseIntSafe(one_history_hj[5]) == hTeamId) {
                            last_T = 1;
                        } else if (AppUtils.parseIntSafe(one_history_hj[6]) == hTeamId) {
                            last_T = 2;
                        }
                        wlscRows.add(new AnalysisItem(false, last_T, one_history_hj[0], one_history_hj[1], one_history_hj[2], one_history_hj[3], one_history_hj[4]));
                        exist = true;
                    }
                    if (wlscRows.size() == 2) {
                        exist = false;
                        wlscRows.add(new AnalysisItem("暂无数据", 0));
                    }

                    boolean exist2 = false;
                    // x marks where the away block begins, so the away side is empty exactly when
                    // the size equals x plus 2.
                    int x = wlscRows.size();
                    wlscRows.add(new AnalysisItem(teamName(false)));
                    if (bJF) {
                        wlscRows.add(new AnalysisItem(true, 0, "日期", "賽事", "主隊", "客隊", "間隔"));
                    } else {
                        wlscRows.add(new AnalysisItem(true, 0, "日期", "赛事", "主队", "客队", "间隔"));
                    }

                    String s2 = ss[7];
                    String[] shs = s2.split("\\!", -1);
                    for (int i = 0; i < shs.length; i++) {
                        String gfshh = shs[i];
                        String[] gfs = gfshh.split("\\^", -1);
                        if (gfs.length < 7) continue;
                        int last_gf = 0;
                        if (AppUtils.parseIntSafe(gfs[5]) == aTeamId) {
                            last_gf = 1;
                        } else if (AppUtils.parseIntSafe(gfs[6]) == aTeamId) {
                            last_gf = 2;
                        } else {
                            last_gf = 0;
                        }
                        wlscRows.add(new AnalysisItem(false, last_gf, gfs[0], gfs[1], gfs[2], gfs[3], gfs[4]));
                        exist2 = true;
                    }

                    if (wlscRows.size() == x + 2) {
                        exist2 = false;
                        wlscRows.add(new AnalysisItem("暂无数据", 0));
                    }
                    if (exist || exist2) {
                        String wlsc = ResourceUtil.getString(getContext(), R.string.fenxi_wlsc);
                        groups.add(new ItemGroup(wlsc, wlscRows));
                    }

                    // Section 14 holds three ^-fields, shown as one row under three fixed column
                    // headers. The row is added only if at least one field is non-blank after
                    // trimming.
                    if (ss.length > 14) {
                        List<AnalysisItem> rows41 = new ArrayList();
                        if (bJF) {
                            rows41.add(new AnalysisItem(true, "足彩大贏家", "足彩大富翁", "蘋果日報"));
                        } else {
                            rows41.add(new AnalysisItem(true, "足彩大赢家", "足彩大富翁", "苹果日报"));
                        }
                        String[] s4 = ss[14].split("\\^", -1);
                        if (s4.length >= 3 && (!s4[0].trim().equals("") || !s4[1].trim().equals("") || !s4[2].trim().equals(""))) {
                            rows41.add(new AnalysisItem(false, s4[0], s4[1], s4[2]));
                        }
                        if (rows41.size() > 1) {
                            String afenxi_mtyz = ResourceUtil.getString(getContext(), R.string.fenxi_mtyc);
                            groups.add(new ItemGroup(afenxi_mtyz, rows41));
                        }
                    }
                }
            }
        }

        // An empty result replaces the list with the no-data text. Otherwise the list is shown,
        // and the adapter is created once and only refilled afterwards.
        if (groups.size() > 0) {
            showLoading(false);
            if (adapter == null) {
                if (getActivity() != null) {
                    // Created only while an activity is attached, which is passed in for both
                    // activity parameters. Without an activity, adapter stays null, and
                    // expandAllGroups and the read-back of adapter flags do nothing.
                    adapter = new AnalysisAdapter((Zq_fenxi2) getActivity(), groups, (Zq_fenxi2) getActivity());
                    listView.setAdapter(adapter);
                }
            } else {
                adapter.setGroups((List) groups);
                adapter.notifyDataSetChanged();
            }
            // The group click listener is set again on every rebuild.
            listView.setOnGroupClickListener(new ScoreGroupClickListener2(this));
            // The top items are inserted and all groups expanded only after the adapter holds the
            // new groups.
            expandAllGroups();
        } else {
            showMessage(ResourceUtil.getString(getContext(), R.string.tvNoData));
        }
    }

    /**
     * Inserts the top items into the adapter's group list, expands every group including the
     * inserted ones, then notifies the adapter.
     */
    private void expandAllGroups() {
        // Top items are added to adapter.groups in place after the built groups. Item 3 goes first
        // at index 0, and item i is inserted at i + 1 plus the number already added, minus 1 past
        // item 3. For example, with 5 items: item 3 goes to 0, item 0 to 1, item 1 to 3, item 2 to
        // 5 and item 4 to 7, each capped at the current group count.
        int offset = 0;
        List<ItemGroup> topItems = buildTopItems();
        if (adapter != null) {
            // With fewer than four top items, nothing goes to index 0. With two items, item 0 goes
            // to 1 and item 1 to 3, each capped at the group count.
            if (topItems.size() >= 4) {
                adapter.groups.add(0, topItems.get(3));
                offset++;
            }

            for (int i = 0; i < topItems.size(); i++) {
                if (i != 3) {
                    int position = (i + 1) + offset;
                    if (i > 3) {
                        position--;
                    }
                    // The cap keeps add() within the list bounds when there are only a few groups.
                    if (position > adapter.getGroupCount()) {
                        position = adapter.getGroupCount();
                    }
                    adapter.groups.add(position, topItems.get(i));
                    offset++;
                }
            }

            for (int i = 0; i < adapter.getGroupCount(); i++) {
                listView.expandGroup(i);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Builds one single-row group of type 1 for each record in serverConfig[13], and only when
     * MatchEntry.shouldShowPrompt() is true. A record needs six ^-fields. i is the record's
     * position among all split records, including skipped ones, and is passed into the MatchEntry.
     */
    private List<ItemGroup> buildTopItems() {
        List<ItemGroup> result = new ArrayList();
        if (MatchEntry.shouldShowPrompt()) {
            String[] posts = ScoreApplication.serverConfig[13].split("\\!", -1);
            for (int i = 0; i < posts.length; i++) {
                String[] arrPost = posts[i].split("\\^", -1);
                if (arrPost.length >= 6) {
                    MatchEntry me = new MatchEntry(13, i, false, false, arrPost[0], arrPost[1], arrPost[2], arrPost[3], arrPost[4], arrPost[5]);
                    List<AnalysisItem> rows = new ArrayList();
                    rows.add(new AnalysisItem(me));
                    // The group has null data and an empty title, and buildItems skips type 1
                    // groups when reading flags back.
                    result.add(new ItemGroup(1, null, "", rows));
                }
            }
        }
        return result;
    }

    /**
     * A plain Handler subclass, used in the shown code only to post the delayed AnalysisRunnable.
     * The no-argument constructor binds it to the Looper of the thread that runs initData.
     */
    private class AnalysisHandler extends Handler {
        public AnalysisHandler() {
        }
    }
}
