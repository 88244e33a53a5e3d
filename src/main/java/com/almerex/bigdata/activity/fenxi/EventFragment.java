/*
 * Builds the event-analysis tab of a match screen as one expandable list, and keeps its odds rows
 * refreshing. Requests go out through PlainRequestTask with a tag, and every reply comes back
 * through onTabResult, which routes it by tag. The event reply rebuilds all groups in
 * cache.itemGroups and then starts the lineup request, whose reply appends lineup groups;
 * odds-change replies reload the two odds groups in place. The adapter is built on
 * cache.itemGroups, so each handler edits that list and then notifies the adapter. setMatch must
 * run before loading, and a Handler loop re-fetches odds changes at the user's refresh interval
 * until onDestroy clears it.
 */
package com.almerex.bigdata.activity.fenxi;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.PlainRequestTask;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.ItemGroup;
import com.garvavio.mobile.score.model.MatchEntry;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.bet.ListItem;
import com.garvavio.mobile.score.model.json.Json_Event;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.FenxiAdapter;
import com.almerex.bigdata.model.json.JsonLineupEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EventFragment extends FenxiBaseFragment {
    /**
     * The three tags tell replies apart in onTabResult; only the event tag starts with "Tab_", so
     * only its replies go through the tab filter and are stored in the cache.
     */
    private static final String TAG_EVENT = "Tab_Event";//内容，相当于Json的Tag，key
    private final static String TAG_ODDS_CHANGE = "LoadOddsChange";
    private final static String TAG_PREDICTION = "loadprediction";

    private View rootView;
    private TextView messageView;
    private ExpandableListView listView;
    private RefreshHandler refreshHandler;
    /**
     * Set true in initData once the views have been found; before that onUserVisible does nothing.
     */
    private boolean dataLoaded = false;
    /**
     * Marks that the first full load has started, so later visibility only refreshes the event
     * data.
     */
    private boolean requested = false;
    /**
     * Sent with each event request and compared with the TabId of every "Tab_" reply, so a reply
     * for another tab is dropped.
     */
    private int tabId = R.id.btnEvent;
    private FenxiAdapter adapter;
    private int matchType;
    /**
     * Set after a no-data or timeout reply, so the next onUserVisible shows the loading view and
     * restarts the full load instead of a plain refresh.
     */
    private boolean needReload = false;

    /**
     * Starter counts set by the two lineup builders, at most 11; updateItemTypes keeps this many
     * rows of a side shown when that side is collapsed.
     */
    private int homeLineupCount = 0; //主队阵容数
    private int guestLineupCount = 0; //客队阵容数

    @Override
    public void onPageShown() {
        super.onPageShown();
    }

    @Override
    public void onDestroy() {
        // Removing the pending message ends the odds loop, because each run of it schedules the
        // next one.
        if (refreshHandler != null) refreshHandler.removeMessages(1501061135);
        super.onDestroy();
    }

    /**
     * paraId is checked by startLoading and used to build every request URL, so this must be
     * called before any loading starts.
     */
    public void setMatch(String matchId, int matchType) {
        paraId = matchId;
        this.matchType = matchType;
    }

    /**
     * Result "100" is success, "NO_DATA" and "999" lead to the no-data and timeout messages, and
     * any other code is ignored. For a "Tab_" reply the data is put into the cache under its tag
     * before handleEventData runs, because that method reads the event JSON from the cache values
     * rather than from the data argument. A TabId of 0 also passes the inner check.
     */
    @Override
    protected void onTabResult(String result, String info, String data, int TabId, String tag, String extra) {
        //filter,如果加载的是赛事数据,但是用户已经切换到其他页签,则不处理
        //但是本fragment内部两个网络请求没有Tab_开头,所以不受影响
        if (!tag.startsWith("Tab_") || tabId == TabId) {
            HashMap<String, String> jsonMatchList = cache.getCacheValues();
            if (result.equals("100")) {

                if (getActivity() != null) {
                    // Every successful reply, whatever its tag, hands its info string to the host
                    // activity's header.
                    if (getActivity() != null) ((Zq_fenxi2) getActivity()).updateHeader(info);
                }

                if (tag.startsWith("Tab_")) {
                    if (TabId == 0 || tabId == TabId) {
                        cache.putCacheValue(tag, data);
                        if (tag.equals(TAG_EVENT)) {
                            handleEventData(jsonMatchList);
                        }
                    }
                } else if (tag.equals(TAG_ODDS_CHANGE)) {//刷新赔率
                    handleOddsChange(data);
                } else if (tag.equals(TAG_PREDICTION)) {//加载阵容
                    handleLineup(data);
                }
            } else if (result.equals("NO_DATA")) {
                showNoData(tag);//无数据
            } else if (result.equals("999")) {
                showTimeout(tag);//超时
            }
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.eventfragment_layout, null);
        return rootView;
    }

    @Override
    protected void initData() {
        // Views are looked up here, after createView has inflated them. Setting dataLoaded and
        // then calling onUserVisible starts the first request at once if the page is already
        // visible.
        messageView = (TextView) rootView.findViewById(R.id.load_msg_view);
        listView = (ExpandableListView) rootView.findViewById(R.id.fenxi_zq_expandableListview);
        refreshHandler = new RefreshHandler();
        dataLoaded = true;
        onUserVisible();
    }

    /**
     * Shows either the message view or the list, never both; the loading case also sets the
     * loading text.
     */
    private void showLoading(boolean loading) {
        if (loading) {
            messageView.setText(getString(R.string.loading));
            messageView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private void showMessage(String msg) {
        messageView.setText(msg);
        messageView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    @Override
    protected void onUserVisible() {
        // The branches are tested in order: visible but not yet initialised does nothing, the
        // first load comes next, a pending reload beats a plain refresh, and a plain refresh is
        // the fallback.
        if (userVisible2 && !dataLoaded) {
        } else if (userVisible2 && dataLoaded && !requested) {//第一次请求数据时
            requested = true;
            showLoading(true);
            startLoading();
        } else if (needReload) {
            needReload = false;
            showLoading(true);
            startLoading();//加载Tab赛事数据,同时开启刷新赔率的定时器
        } else if (dataLoaded && requested) {
            if (getActivity() != null) ((Zq_fenxi2) getActivity()).showRefreshLoading();
            fetchEvent();//刷新时重新加载Tab数据
        }
    }

    private void handleOddsChange(String data) {
        // Limit -1 keeps trailing empty fields, so a reply with empty last fields still counts 8
        // fields. Replies with fewer than 8 fields change nothing.
        String[] temp = data.split("\\$\\$", -1);
        if (temp.length >= 8) {
            String strHome = temp[6];
            String strAway = temp[7];

            // Fields 6 and 7 go to groups 2 and 3, the same ids handleEventData fills from its
            // odds strings; the last argument is true here and false there.
            cache.loadGroup(2, paraId, strHome, true);
            cache.loadGroup(3, paraId, strAway, true);

            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    private void showNoData(String tag) {
        // Only the event reply affects the view; a failed lineup or odds reply is ignored here.
        if (tag.equals(TAG_EVENT)) {
            needReload = true;
            showMessage(ResourceUtil.getString(getContext(), R.string.tvNoData));
        }
    }

    private void showTimeout(String tag) {
        if (tag.equals(TAG_EVENT)) {
            // The cached event value is blanked before the timeout message is shown, and
            // needReload makes the next visibility retry.
            cache.putCacheValue(tag, "");
            needReload = true;
            showMessage(ResourceUtil.getString(getContext(), R.string.tipNetOverTime));
        }
    }

    public void startLoading() {
        // A null, empty or shorter-than-3 paraId makes this a no-op, and onUserVisible has already
        // switched to the loading view, which then stays.
        if (paraId != null && !paraId.equals("") && paraId.length() >= 3) {
            //如果未开启刷新定时器,则开启
            if (!refreshHandler.hasMessages(1501061135)) scheduleRefresh();
            fetchEvent();
        }
    }

    public void fetchEvent() {
        String url = ServerUrls.getEventUrl(paraId);

        // From API 11 on, AsyncTask.execute runs tasks one at a time, so executeOnExecutor with
        // THREAD_POOL_EXECUTOR lets this request run alongside the odds and lineup requests; older
        // versions use execute.
        if (Build.VERSION.SDK_INT < 11) {
            new PlainRequestTask(this, tabId, TAG_EVENT, "", url).setCache(cache, 10L, false).execute();
        } else {
            new PlainRequestTask(this, tabId, TAG_EVENT, "", url).setCache(cache, 10L, false)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Built with the no-argument constructor in initData, so it is bound to that thread's Looper
     * and its messages run there.
     */
    private class RefreshHandler extends Handler {
        // 刷新赔率变化
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Each odds refresh reschedules the next one, so the loop runs until the message
                // is removed from `refreshHandler`. `onDestroy` removes it.
                case 1501061135:
                    fetchOddsChange();
                    scheduleRefresh();
                    break;
            }
        }
    }

    // 设置定时器，定时刷新赔率
    private void scheduleRefresh() {
        // The delay is the user's refresh setting in seconds times 1000: a setting of 30 puts the
        // next odds fetch 30000 ms later.
        int lRefreshTime = ThemeUtils.getRefreshSeconds(getContext());
        Message message = new Message();
        message.what = 1501061135;
        refreshHandler.sendMessageDelayed(message,
                lRefreshTime * 1000);
    }

    // 取赔率变化
    private void fetchOddsChange() {
        String url = ServerUrls.getOddsChangeUrl();

        if (Build.VERSION.SDK_INT < 11) {
            // The tag does not start with "Tab_", so onTabResult passes this reply to
            // handleOddsChange whichever tab is on view.
            new PlainRequestTask(this, 0, TAG_ODDS_CHANGE, "", url).execute();
        } else {
            new PlainRequestTask(this, 0, TAG_ODDS_CHANGE, "", url)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    // 切换阵容列表的展开状态, desc 为 "分组序号,子项序号"
    public void toggleGroup(String desc) {
        int temp1;
        int temp2;
        // desc "2,5" picks item 5 of group 2 in cache.itemGroups; both parts are parsed with
        // AppUtils.parseIntSafe.
        String[] temp = desc.split(",");
        temp1 = AppUtils.parseIntSafe(temp[0]);
        temp2 = AppUtils.parseIntSafe(temp[1]);

        List<ListItem> lstSubItem = cache.itemGroups.get(temp1).items;
        ListItem subItem = lstSubItem.get(temp2);

        // Flips the item's open flag; the new flag and the item's highlighted value, which picks
        // the side, then drive updateItemTypes over the whole group.
        if (subItem.flagK) {
            subItem.flagK = false;
        } else {
            subItem.flagK = true;
        }

        updateItemTypes(subItem.highlighted, subItem.flagK, lstSubItem);

        if (adapter != null) adapter.notifyDataSetChanged();

    }

    /**
     * addPlayerRow creates starters with type 18 and substitutes with type 20, and this method
     * moves one side's rows between the two. Rows belong to the side whose highlighted flag equals
     * the home argument. Opening turns every type-20 row of that side into 18. Closing walks the
     * side's type-18 rows in order and turns each one past the side's starter count into 20: with
     * a count of 11 and 14 such rows, the last 3 change.
     */
    private void updateItemTypes(boolean home, boolean open, List<ListItem> lstItems) {
        if (home) {
            if (open) {
                for (ListItem item : lstItems) {
                    if (item.itemType == 20 && item.highlighted) {
                        item.itemType = 18;
                    }
                }
            } else {
                int total = 0;
                for (ListItem item : lstItems) {
                    if (item.itemType == 18 && item.highlighted) {
                        //超过首发人数的选手折叠
                        if (total > homeLineupCount - 1) {
                            item.itemType = 20;
                        }
                        //累计算选手总数
                        total++;

                    }
                }
            }
        } else {
            if (open) {
                for (ListItem item : lstItems) {
                    if (item.itemType == 20 && !item.highlighted) {
                        item.itemType = 18;
                    }
                }
            } else {
                int total = 0;
                for (ListItem item : lstItems) {
                    if (item.itemType == 18 && !item.highlighted) {
                        //超过首发人数的选手折叠
                        if (total > guestLineupCount - 1) {
                            item.itemType = 20;
                        }
                        //累计算选手总数
                        total++;

                    }
                }
            }
        }
    }

    //比较出各项中的最大值
    private String calcMaxStats(List<JsonLineupEvent.LineupInfo> list) {
        //技术统计
        double MaxShot_ = 0;
        double MaxShotT_ = 0;
        double MaxPass_ = 0;
        double MaxPassT_ = 0;
        double MaxFaul_ = 0;
        double MaxFaulT_ = 0;

        // Each maximum starts at 0 and is replaced whenever a value is greater than or equal to
        // it, so negative values never win and an empty list yields six zeros.
        for (int i = 0; i < list.size(); i++) {
            if (!(MaxShot_ > list.get(i).shots_3)) {
                MaxShot_ = list.get(i).shots_3;
            }
            if (!(MaxShotT_ > list.get(i).shots_20)) {
                MaxShotT_ = list.get(i).shots_20;
            }
            if (!(MaxPass_ > list.get(i).assist_3)) {
                MaxPass_ = list.get(i).assist_3;
            }
            if (!(MaxPassT_ > list.get(i).assist_20)) {
                MaxPassT_ = list.get(i).assist_20;
            }
            if (!(MaxFaul_ > list.get(i).interception_3)) {
                MaxFaul_ = list.get(i).interception_3;
            }
            if (!(MaxFaulT_ > list.get(i).interception_20)) {
                MaxFaulT_ = list.get(i).interception_20;
            }
        }

        // The order is fixed as shots_3, shots_20, assist_3, assist_20, interception_3,
        // interception_20, and addPlayerRow reads indexes 0 to 5 in that order. The values print
        // as doubles, so 3 becomes "3.0".
        return MaxShot_ + "," + MaxShotT_ + "," + MaxPass_ + "," + MaxPassT_ + "," + MaxFaul_ + "," + MaxFaulT_;

    }

    //处理阵容 preview==0
    private void addLineupSide(boolean home, List<JsonLineupEvent.LineupInfo> list, List<ListItem> lst) {
        int n = 0;
        //当list大于11时,首发11人,之后替补选手
        List<JsonLineupEvent.LineupInfo> lstStarter = new ArrayList<JsonLineupEvent.LineupInfo>();
        List<JsonLineupEvent.LineupInfo> lstSub = new ArrayList<JsonLineupEvent.LineupInfo>();
        // The first 11 entries are starters and the rest substitutes: a list of 14 gives 11
        // type-18 rows, a separator row, then 3 type-20 rows, and n becomes 11. With 7 entries all
        // are starters, there are no substitutes, and n is 7.
        if (list.size() >= 11) {
            for (int j = 0; j <= 10; j++) {
                lstStarter.add(list.get(j));
            }
            for (int i = 11; i < list.size(); i++) {
                lstSub.add(list.get(i));
            }
            n = 11;
        } else {
            n = list.size();
            for (int j = 0; j < list.size(); j++) {
                lstStarter.add(list.get(j));
            }
        }
        //计算首发候选选手的最大值
        String strMaxStats = calcMaxStats(lstStarter);
        String[] maxStats = strMaxStats.split(",");

        for (int j = 0; j < lstStarter.size(); j++) {

            JsonLineupEvent.LineupInfo info = lstStarter.get(j);
            addPlayerRow(18, home, lst, info, maxStats);
        }

        if (lstSub.size() > 0) {
            // Separator row above the substitutes; its third argument is 0 here and 1 in
            // addLineupWithSubs.
            ListItem item = new ListItem(home, false, 0, true);
            lst.add(item);

            strMaxStats = calcMaxStats(lstSub);
            maxStats = strMaxStats.split(",");

            for (int j = 0; j < lstSub.size(); j++) {

                JsonLineupEvent.LineupInfo info = lstSub.get(j);
                addPlayerRow(20, home, lst, info, maxStats);

            }
        }

        // The stored count is how many rows updateItemTypes keeps shown when this side is
        // collapsed.
        if (home) {
            homeLineupCount = n;
        } else {
            guestLineupCount = n;
        }
    }

    private void addLineupWithSubs(boolean home, List<ListItem> lst, List<JsonLineupEvent.LineupInfo> starter, List<JsonLineupEvent.LineupInfo> subList) {
        int n = 0;
        // Only the first 11 starters get rows, but the maxima are taken over the whole starter
        // list, so an entry past the eleventh can still set a maximum.
        if (starter.size() >= 11) {
            //计算首发候选选手的最大值
            String strMaxStats = calcMaxStats(starter);
            String[] maxStats = strMaxStats.split(",");

            for (int j = 0; j <= 10; j++) {
                JsonLineupEvent.LineupInfo info = starter.get(j);
                addPlayerRow(18, home, lst, info, maxStats);
            }
            n = 11;
        } else {
            n = starter.size();

            //计算首发候选选手的最大值
            String strMaxStats = calcMaxStats(starter);
            String[] maxStats = strMaxStats.split(",");
            for (int j = 0; j < starter.size(); j++) {
                JsonLineupEvent.LineupInfo info = starter.get(j);
                addPlayerRow(18, home, lst, info, maxStats);
            }
        }

        if (subList.size() > 0) {
            ListItem item = new ListItem(home, false, 1, true);
            lst.add(item);

            //计算替补候选选手的最大值
            String strMaxStats = calcMaxStats(subList);
            String[] maxStats = strMaxStats.split(",");

            for (int j = 0; j < subList.size(); j++) {
                JsonLineupEvent.LineupInfo info = subList.get(j);
                // Marks each substitute's parsed record before its row is built, so the row's back
                // flag reads "1"; this changes the object taken from the parsed reply.
                info.isBack = "1";
                addPlayerRow(20, home, lst, info, maxStats);
            }
        }

        if (home) {
            homeLineupCount = n;
        } else {
            guestLineupCount = n;
        }

    }

    private void handleLineup(String para) {
        JsonLineupEvent lineupEvent = null;
        // Parse errors are swallowed; a null result or a missing isPreview returns with the list
        // unchanged.
        try {
            lineupEvent = new Gson().fromJson(para, new TypeToken<JsonLineupEvent>() {
            }.getType());
        } catch (Exception ex) {
        }

        if (lineupEvent == null || lineupEvent.isPreview == null) return;
        List<ListItem> lst = new ArrayList<ListItem>();

        //分组列表
        List<ItemGroup<ListItem>> groups = cache.itemGroups;
        // "0" splits the tech lists at 11 starters; "1" uses the tech lists as starters and the
        // suspend lists as substitutes; any other value adds nothing. Both sides need non-empty
        // tech lists, or neither side is added.
        if (lineupEvent.isPreview.equals("0")) {
            if (lineupEvent.homeTechList != null && lineupEvent.homeTechList.size() > 0 && lineupEvent.guestTechList != null && lineupEvent.guestTechList.size() > 0) {

                // Each side opens with a header row holding its array string, or an empty string
                // when that field is missing.
                lst.add(new ListItem(true, (lineupEvent.homeArray == null) ? "" : lineupEvent.homeArray));
                addLineupSide(true, lineupEvent.homeTechList, lst);

                lst.add(new ListItem(false, (lineupEvent.guestArray == null) ? "" : lineupEvent.guestArray));
                addLineupSide(false, lineupEvent.guestTechList, lst);
            }

        } else if (lineupEvent.isPreview.equals("1")) {
            if (lineupEvent.homeTechList != null && lineupEvent.homeTechList.size() > 0 && lineupEvent.guestTechList != null && lineupEvent.guestTechList.size() > 0) {
                lst.add(new ListItem(true, (lineupEvent.homeArray == null) ? "" : lineupEvent.homeArray));
                addLineupWithSubs(true, lst, lineupEvent.homeTechList, lineupEvent.homeSuspend);

                lst.add(new ListItem(false, (lineupEvent.guestArray == null) ? "" : lineupEvent.guestArray));
                addLineupWithSubs(false, lst, lineupEvent.guestTechList, lineupEvent.guestSuspend);
            }

        }

        // The group title depends on isPreview, and the group is appended after the groups built
        // from the event reply. Since the adapter holds cache.itemGroups, notifying is enough when
        // it already exists; a new adapter is made only while the fragment is attached.
        if (lst.size() > 0) {
            if (lineupEvent.isPreview.equals("0")) {
                groups.add(new ItemGroup<>("正式出场阵容 (近6场/近30场)", lst));
            } else {
                groups.add(new ItemGroup<>("预测出场阵容 (近6场/近30场)", lst));
            }


            if (adapter != null) {
                adapter.notifyDataSetChanged();
            } else {
                if (getActivity() != null) {
                    adapter = new FenxiAdapter(getContext(),
                            cache.itemGroups, (Zq_fenxi2) getActivity());
                    listView.setAdapter(adapter);
                }
            }

            // Returning true consumes every group click, so ExpandableListView never collapses a
            // group on tap, and the loop below keeps all groups open.
            listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView arg0, View arg1,
                                            int arg2, long arg3) {
                    return true;
                }
            });

            // Every group, old and new, is expanded again after the list has changed.
            if (adapter != null)
                for (int i = 0; i < adapter.getGroupCount(); i++) {
                    listView.expandGroup(i);
                }
        }
    }

    public void addPlayerRow(int itemType, boolean home, List<ListItem> lst, JsonLineupEvent.LineupInfo info, String[] maxStats) {
        // Null text fields become "" and null stat strings become "0"; each pair of stats is then
        // turned into one HTML cell.
        String strPlayerNumber = nullToDefault(info.playerNumber, "");
        String strPlayerName = nullToDefault(info.playerName, "");
        String strPlayerNameF = nullToDefault(info.playerNameF, "");
        String strSubstitutionList = nullToDefault(info.substitutionList, "");
        String strShots_3 = nullToDefault(info.shots_3 + "", "0");
        String strShots_20 = nullToDefault(info.shots_20 + "", "0");
        String strAssist_3 = nullToDefault(info.assist_3 + "", "0");
        String strAssist_20 = nullToDefault(info.assist_20 + "", "0");
        String strInterception_3 = nullToDefault(info.interception_3 + "", "0");
        String strInterception_20 = nullToDefault(info.interception_20 + "", "0");
        String strIsBack = nullToDefault(info.isBack, "");

        // Turns a zero printed as a double into "0", so "0.0" becomes "0" and the zero test below
        // matches.
        strAssist_3 = strAssist_3.replace("0.0", "0");
        strAssist_20 = strAssist_20.replace("0.0", "0");
        String strPassTW;
        // When both values are zero the cell is "-"; otherwise it reads value(value), each part in
        // a font tag that is red when its text equals the matching maximum. The comparison is on
        // text, so a value only turns red when it is written exactly like the maximum from
        // calcMaxStats.
        if (strAssist_3.equals("0") && strAssist_20.equals("0")) {
            strPassTW = "-";
        } else {
            strPassTW = "<font color='" + (strAssist_3.equals(maxStats[2]) ? "red" : "break") + "'>" + strAssist_3 + "</font>";
            strPassTW += "(<font color='" + (strAssist_20.equals(maxStats[3]) ? "red" : "break") + "'>" + strAssist_20 + "</font>)";

        }

        // Same rule for shots, compared with maxima 0 and 1.
        strShots_3 = strShots_3.replace("0.0", "0");
        strShots_20 = strShots_20.replace("0.0", "0");
        String strShotTW;
        if (strShots_3.equals("0") && strShots_20.equals("0")) {
            strShotTW = "-";
        } else {
            strShotTW = "<font color='" + (strShots_3.equals(maxStats[0]) ? "red" : "break") + "'>" + strShots_3 + "</font>";
            strShotTW += "(<font color='" + (strShots_20.equals(maxStats[1]) ? "red" : "break") + "'>" + strShots_20 + "</font>)";

        }

        // Same rule for interceptions, compared with maxima 4 and 5.
        strInterception_3 = strInterception_3.replace("0.0", "0");
        strInterception_20 = strInterception_20.replace("0.0", "0");
        String strFaulTW;
        if (strInterception_3.equals("0") && strInterception_20.equals("0")) {
            strFaulTW = "-";
        } else {
            strFaulTW = "<font color='" + (strInterception_3.equals(maxStats[4]) ? "red" : "break") + "'>" + strInterception_3 + "</font>";
            strFaulTW += "(<font color='" + (strInterception_20.equals(maxStats[5]) ? "red" : "break") + "'>" + strInterception_20 + "</font>)";

        }

        lst.add(new ListItem(itemType, home, strPlayerNumber, strPlayerName, strPlayerNameF, strSubstitutionList,
                strShotTW, strPassTW, strFaulTW, strIsBack));
    }

    /**
     * Returns def only when out is null; an empty string is returned unchanged.
     */
    public String nullToDefault(String out, String def) {
        return (out != null) ? out : def;
    }

    private void handleEventData(HashMap<String, String> jsonMatchList) {
        // The event JSON comes from the cache values, where onTabResult stored the reply just
        // before calling this method.
        if (jsonMatchList.containsKey(TAG_EVENT)) {
            String value = jsonMatchList.get(TAG_EVENT);
            if (AppUtils.isValidNonEmptyText(value)) {
                Json_Event event = null;
                // Parse errors are swallowed; a null result returns before the list is touched and
                // leaves the loading view showing.
                try {
                    event = new Gson().fromJson(value, new TypeToken<Json_Event>() {
                    }.getType());
                } catch (Exception ex) {
                }
                if (event == null) return;
                showLoading(false);

                // All groups are cleared and rebuilt in display order: the optional airplay group,
                // odds group 2, odds group 3, match events, technical statistics, half/full-time
                // statistics, and last the inserted entry groups.
                cache.clearItemGroups();
                List<ItemGroup<ListItem>> groups = cache.itemGroups;

                if (event.listAirplay != null && event.listAirplay.size() > 0) {
                    List<ListItem> listItems = new ArrayList<>();
                    // matchType comes from setMatch; it only picks the item type of the airplay
                    // row.
                    int itemType = (Zq_Match.isSpecialKind(matchType)) ? 10 : 2;
                    listItems.add(new ListItem(itemType, event.listAirplay));
                    groups.add(new ItemGroup<>("", listItems));
                }

                List<ListItem> lstParent1 = new ArrayList<ListItem>();
                // The ids 2 and 3 on these groups are the keys that `cache.getItemsByType` and
                // `cache.loadGroup` use. `handleOddsChange` writes to the same ids, so they must
                // stay in step.
                groups.add(new ItemGroup<>(2, null, "让球即时赔率", lstParent1));
                //2 是让球分组的id
                //子项
                List<ListItem> lstChildeHaiWai = cache.getItemsByType(2);
                // With odds text, a type-3 row is added and the group is loaded from that text;
                // without it, a single no-data row stands in.
                if (event.LetGoalOddsString != null && !event.LetGoalOddsString.equals("")) {
                    lstChildeHaiWai.add(new ListItem(3));
                    cache.loadGroup(2, paraId, event.LetGoalOddsString, false);
                } else {
                    lstChildeHaiWai.add(new ListItem("本场赛事暂无数据"));
                }

                List<ListItem> lstParent2 = new ArrayList<ListItem>();
                groups.add(new ItemGroup<>(3, null, "大小即时赔率", lstParent2));

                //子项
                List<ListItem> lstChildeDaXiao = cache.getItemsByType(3);
                if (event.OUOddsString != null && !event.OUOddsString.equals("")) {
                    lstChildeDaXiao.add(new ListItem(3));
                    cache.loadGroup(3, paraId, event.OUOddsString, false);
                } else {
                    lstChildeDaXiao.add(new ListItem("本场赛事暂无数据"));
                }

                List<ListItem> lstChild = new ArrayList<ListItem>();
                //父项
                if (event.listItems != null)
                    for (int i = 0; i < event.listItems.size(); i++) {
                        Json_Event.EventSJ aEvent = event.listItems.get(i);
                        String PlayerNameJ = AppUtils.pickByLanguage(aEvent.PlayerNameJ, aEvent.PlayerNameF, aEvent.PlayerNameSB);
                        String PlayerName2J = AppUtils.pickByLanguage(aEvent.PlayerName2J, aEvent.PlayerName2F, aEvent.PlayerName2SB);
                        ListItem child = new ListItem(aEvent.Kind, PlayerNameJ, PlayerName2J, aEvent.happenTime, aEvent.isHome == 1);
                        lstChild.add(child);
                    }

                // A type-9 row always closes the events group, even when listItems is null or
                // empty.
                lstChild.add(new ListItem(9));

                groups.add(new ItemGroup<ListItem>("比赛事件", lstChild));


                //赛事技术统计
                List<ListItem> lstParnet4 = new ArrayList<ListItem>();

                // A missing or empty technical list gives a single no-data row.
                if (event.listItemsTech != null && event.listItemsTech.size() > 0) {
                    for (int i = 0; i < event.listItemsTech.size(); i++) {
                        Json_Event.EventTech aEvent = event.listItemsTech.get(i);
                        ListItem child = new ListItem(aEvent.HomeData, aEvent.Name, aEvent.AwayData);
                        lstParnet4.add(child);
                    }
                } else {
                    lstParnet4.add(new ListItem("暂无数据"));
                }
                groups.add(new ItemGroup<ListItem>("赛事技术统计", lstParnet4));

                //半/全场胜负统计

                List<ListItem> lstParent3 = new ArrayList<ListItem>();
                if (event.AllHalf != null && !event.AllHalf.equals("")) {

                    // AllHalf needs at least 9 cells split on "!", each with at least 4 counts
                    // split on "^". Cells with fewer counts are skipped, and if AllHalf has fewer
                    // than 9 cells the group gets a no-data row.
                    String[] aTemp = event.AllHalf.split("\\!", -1);
                    if (aTemp.length >= 9) {
                        String[] sgs = {"半胜/全胜", "半平/全胜", "半负/全胜",
                                "半胜/全平", "半平/全平", "半负/全平",
                                "半胜/全负", "半平/全负", "半负/全负"};

                        String[] sgTraditional = {"半勝/全勝", "半平/全勝", "半負/全勝",
                                "半勝/全平", "半平/全平", "半負/全平",
                                "半勝/全負", "半平/全負", "半負/全負"
                        };

                        boolean bFan = ThemeUtils.isTraditional();

                        // orders reads the 3x3 cells column by column: display row 0 takes cell 0,
                        // row 1 cell 3, row 2 cell 6, row 3 cell 1, and so on. The label is chosen
                        // by the cell's own index, while i becomes the row's position value.
                        int[] orders = new int[]{0, 3, 6, 1, 4, 7, 2, 5, 8};
                        for (int i = 0; i < orders.length; i++) {

                            int order = orders[i];
                            String[] bTemp = aTemp[order].split("\\^", -1);
                            if (bTemp.length >= 4) {
                                String displayName = bFan ? sgTraditional[order] : sgs[order];
                                ListItem child = new ListItem(i, displayName, bTemp[0], bTemp[1], bTemp[2], bTemp[3]);
                                lstParent3.add(child);
                            }
                        }
                    }
                    if (lstParent3.size() == 0) {
                        lstParent3.add(new ListItem("暂无数据"));
                    } else {
                        // Each total sums one field of every row as a parsed integer, and one
                        // summary row of type -1 holding the four totals is then put at index 0,
                        // above the rows it sums.
                        int guestFirstTotal = 0;
                        int homeFirstTotal = 0;
                        int guestSecondTotal = 0;
                        int homeSecondTotal = 0;
                        for (int i = 0; i < lstParent3.size(); i++) {
                            homeFirstTotal += AppUtils.parseIntSafe(lstParent3.get(i).awayName);
                            guestFirstTotal += AppUtils.parseIntSafe(lstParent3.get(i).homeScore);
                            guestSecondTotal += AppUtils.parseIntSafe(lstParent3.get(i).halfScore);
                            homeSecondTotal += AppUtils.parseIntSafe(lstParent3.get(i).awayScore);
                        }

                        String strHomeC = ResourceUtil.getString(getContext(), R.string.home_fight);
                        String strAwayC = ResourceUtil.getString(getContext(), R.string.guest_fight);

                        lstParent3.add(0, new ListItem(-1, "", strHomeC + "(" + homeFirstTotal + ")", strAwayC + "(" + guestFirstTotal + ")", strHomeC + "(" + homeSecondTotal + ")", strAwayC + "(" + guestSecondTotal + ")"));
                    }

                } else {
                    lstParent3.add(new ListItem("暂无数据"));
                }
                groups.add(new ItemGroup<ListItem>("半/全场胜负统计 (近两赛季)", lstParent3));


                // Runs after all other groups are in place, because it inserts at index positions
                // counted from the start of groups.
                insertPlaceholderGroups(groups);

                // setGroups points an existing adapter at cache.itemGroups again before notifying,
                // since clearItemGroups ran above.
                if (adapter != null) {
                    adapter.setGroups(cache.itemGroups);
                    adapter.notifyDataSetChanged();
                } else {
                    if (getActivity() != null) {
                        adapter = new FenxiAdapter(getContext(),
                                cache.itemGroups, (Zq_fenxi2) getActivity());
                        listView.setAdapter(adapter);
                    }
                }

                // Same click blocking and full expansion as in handleLineup.
                listView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                    @Override
                    public boolean onGroupClick(ExpandableListView arg0, View arg1,
                                                int arg2, long arg3) {
                        return true;
                    }
                });

                if (adapter != null)
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        listView.expandGroup(i);
                    }

                // The lineup is requested only after event data has built the groups, because
                // `handleLineup` appends to `cache.itemGroups`.
                fetchPrediction();
            }

        }
    }


    public void fetchPrediction() {
        // Tab id 0 and a tag without "Tab_" let the lineup reply reach handleLineup even when
        // another tab is on view.
        String url = ServerUrls.getLineupUrl(paraId);

        if (Build.VERSION.SDK_INT < 11) {
            new PlainRequestTask(this, 0, TAG_PREDICTION, "", url).setCache(cache, 10L, false).execute();
        } else {
            new PlainRequestTask(this, 0, TAG_PREDICTION, "", url).setCache(cache, 10L, false)
                    .executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void insertPlaceholderGroups(List<ItemGroup<ListItem>> groups) {
        // Only when MatchEntry.shouldShowPrompt holds: each entry loaded with argument 18, except
        // the one at index 3, becomes its own type-1 group with one row and no title, spliced in
        // between the existing groups.
        if (MatchEntry.shouldShowPrompt()) {
            List<MatchEntry> entries = MatchEntry.loadEntries(18);
            int removed = 0;
            for (int i = 0; i < entries.size(); i++) {
                if (i == 3) continue;
                List<ListItem> lstParent = new ArrayList<>();
                int itemType = 1;

                lstParent.add(new ListItem(entries.get(i)));
                ItemGroup<ListItem> group = new ItemGroup<>(itemType, null, "", lstParent);
                // removed counts the groups already inserted, so each insert lands two places
                // after the previous one. With 5 entries they go to indexes 1, 3 and 5; entry 4
                // computes 8, drops to 7 because it comes after index 3, and is capped at 5, the
                // entry count.
                int j = i + 1 + removed;
                if (i > 3) j--;
                if (j > entries.size()) j = entries.size();
                groups.add(j, group);
                removed++;
            }
        }
    }
}

//end of class
