/*
 * Shows finished matches for one day chosen from the seven days before today. It loads them
 * through MatchLoader and shows them in a layout chosen by ScoreApplication.clientType. Type 1 is
 * a flat list with date separator rows, type 2 is a flat list, and type 3 is an expandable list
 * grouped by league. Filter selections returned in onActivityResult are written to the follow
 * store and applied by onCode. onResult also calls onCode with the last filterMode after each
 * successful load. Date buttons, the date picker and the arrows move currentDate, dayOffset and
 * currentDay together, and then reload.
 */
package com.garvavio.mobile.score.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.select.SelectPanKouActivity;
import com.garvavio.mobile.score.adapter.FinalScoreDetailAdapter;
import com.garvavio.mobile.score.adapter.FinalScoreExpandableAdapter;
import com.garvavio.mobile.score.adapter.MatchListAdapter;
import com.garvavio.mobile.score.annotations.ListCallback;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.LogUtil;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.data.MatchListManager;
import com.garvavio.mobile.score.data.MatchLoader;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Match;
import com.garvavio.mobile.score.model.MatchGroup;
import com.garvavio.mobile.score.model.MatchItem;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.net.SessionManager.SessionListener.SessionEvent;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.DialogBuilder.ItemClickListener;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 已完场
 */

public class FinalScoreActivity extends BaseActivity implements ListCallback, ItemClickListener {
    /**
     * Request code sent to the filter screen. The result codes below equal 2016 and 2017, and the
     * first is also the starting filterMode.
     */
    protected static final int REQUEST_FILTER = 2012;
    public static final int RESULT_PANKOU_FILTER = 0x7e0;
    public static final int RESULT_OTHER_FILTER = 0x7e1;
    protected Button selectDateButton;
    protected Button filterButton;
    protected ListView listView;
    protected ExpandableListView expandableListView;
    protected String currentDate;
    /**
     * Index of currentDate in dateList: 0 is yesterday and 6 is seven days ago. It grows as the
     * shown day moves back in time.
     */
    protected int dayOffset;
    protected Date currentDay;
    protected MatchLoader dataManager;
    protected MatchListManager scoreStore;
    protected MatchStore filterStore;
    public MatchListAdapter matchAdapter;
    public FinalScoreDetailAdapter oddsAdapter;
    protected FinalScoreExpandableAdapter groupedAdapter;
    protected Button dateBeforeButton;
    protected Button dateAfterButton;
    protected TextView dateView, noDataView, titleView;
    protected String logTag = "FinishScoreActivity";
    protected List<String> dateList = new ArrayList<String>();
    protected String[] weekDayNames = {"日", "一", "二", "三", "四", "五", "六"};
    public List<MatchGroup> groupList = new ArrayList<MatchGroup>();
    /**
     * Besides its name, this value (2013) is also checked as a request code in onActivityResult.
     */
    protected int startYear = 2013;
    /**
     * The mode most recently given to onCode. onResult re-applies it after each load, and client
     * type 1 passes it to the adapter's setSelected.
     */
    protected int filterMode = 0x7e0;

    @Override
    public void onCreate(Bundle icicle) {
        LogUtil.e("FinalScoreActivity onCreate");
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.more_finalscore);

        dateView = (TextView) findViewById(R.id.textVive_date);
        noDataView = (TextView) findViewById(R.id.tv_nodata);
        noDataView.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.finsihscore_textview);
        dataManager = ((ScoreApplication) getApplication()).getScoreStore();
        // scoreStore holds the current filter selections and the loaded matches; filterStore
        // supplies the full league list used to reset the league selection and to order the
        // groups.
        scoreStore = dataManager.getFollowStore();
        filterStore = dataManager.getMatchStore();
        // isMenuShowing must run before registerActionReceiver uses filterButton, and
        // onScrollBottom must run before loadData, because onResult calls onCode, which uses
        // the adapters.
        isMenuShowing();
        initDates();
        onScrollBottom();
        loadData();
        showAd(9, ScoreApplication.clientType == 1 ? 6 : 7);
    }

    @Override
    protected void onResume() {
        LogUtil.e("FinalScoreActivity onResume");
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        LogUtil.e("FinalScoreActivity onDestroy");
        super.onDestroy();
    }

    @Override
    public void registerActionReceiver() {
        noDataView.setText(getStringById(R.string.tvNoData));
        titleView.setText(getStringById(R.string.btnMoreFinish));
        filterButton.setText(getStringById(R.string.button_filter));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The resultCode picks which selection came back. Handicap and over/under results reset
        // the league selection to every league from filterStore and clear the other kind. Any
        // other code is read as a league list under "KEY_SELECTED_LEAGUE" and clears both other
        // kinds. A null intent or missing extra leaves every selection unchanged.
        if (requestCode == REQUEST_FILTER) {
            if (data != null) {

                if (resultCode == RESULT_PANKOU_FILTER) {
                    ArrayList<String> selections = data.getStringArrayListExtra(SelectPanKouActivity.EXTRA_SELECTED_PANKOU);
                    if (selections != null) {
                        scoreStore.replaceSelectedLeagues(filterStore.getMatchList());
                        scoreStore.resetSelectedOverUnders();
                        scoreStore.setSelectedHandicapIds(selections);
                        onCode(RESULT_PANKOU_FILTER);
                    }
                } else if (resultCode == RESULT_OTHER_FILTER) {
                    ArrayList<String> selections = data.getStringArrayListExtra(SelectPanKouActivity.EXTRA_SELECTED_PANKOU);
                    if (selections != null) {
                        scoreStore.replaceSelectedLeagues(filterStore.getMatchList());
                        scoreStore.resetSelectedHandicaps();
                        scoreStore.setSelectedOverUnders(selections);
                        onCode(RESULT_OTHER_FILTER);
                    }
                } else {
                    ArrayList<String> selections = data.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
                    if (selections != null) {
                        scoreStore.setSelectedLeagueIds(selections);
                        scoreStore.resetSelectedHandicaps();
                        scoreStore.resetSelectedOverUnders();
                        // A league-only change still runs onCode with RESULT_PANKOU_FILTER, so
                        // that becomes the mode saved for later reloads.
                        onCode(RESULT_PANKOU_FILTER);
                    }
                }
            }
        } else if (requestCode == startYear) {
            if (data != null) {
                ArrayList<String> selections = data.getStringArrayListExtra(SelectPanKouActivity.EXTRA_SELECTED_PANKOU);
                if (selections != null) {
                    scoreStore.setSelectedHandicapIds(selections);
                    onCode(startYear);
                }
            }
        }
    }

    /**
     * Each view's behaviour comes from the listener class attached here, whose name need not match
     * the view it is set on. selectDateButton is only looked up here and gets no listener in this
     * method.
     */
    protected void isMenuShowing() {
        filterButton = (Button) findViewById(R.id.finishscore_filter);
        selectDateButton = (Button) findViewById(R.id.finishscore_selectDate);
        dateBeforeButton = (Button) findViewById(R.id.date_before);
        dateAfterButton = (Button) findViewById(R.id.date_after);
        // 数据筛选
        filterButton.setOnClickListener(new FinalScoreFilterClickListener(this));
        //日期
        dateView.setOnClickListener(new FinalScoreDateBeforeClickListener(this));
        //日期前
        dateBeforeButton.setOnClickListener(new FinalScoreDateAfterClickListener(this));
        //日期后
        dateAfterButton.setOnClickListener(new FinalScoreSelectDateClickListener(this));
    }

    /**
     * Each adapter is created over the store's current list. For any clientType other than 1 to 3
     * no adapter is set, and onCode also does nothing for such types. Both click listeners are
     * attached whichever list is visible.
     */
    protected void onScrollBottom() {
        listView = (ListView) findViewById(R.id.finishScore_listView);
        expandableListView = (ExpandableListView) findViewById(R.id.finishScore_expandableListView);

        listView.setFastScrollEnabled(true);
        expandableListView.setFastScrollEnabled(true);

        // 判断是哪个客户端
        if (ScoreApplication.clientType == 1) {
            listView.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
            List<Zq_Match> matchList = scoreStore.getMatches();

            matchAdapter = new MatchListAdapter(matchList, this);
            listView.setAdapter(matchAdapter);
        } else if (ScoreApplication.clientType == 2) {
            listView.setVisibility(View.VISIBLE);
            expandableListView.setVisibility(View.GONE);
            List<MatchItem> matchList = scoreStore.getBasketballMatches();

            oddsAdapter = new FinalScoreDetailAdapter(matchList, this, true);
            listView.setAdapter(oddsAdapter);
        } else if (ScoreApplication.clientType == 3) {
            listView.setVisibility(View.GONE);
            expandableListView.setVisibility(View.VISIBLE);
            List<Match> matchList = scoreStore.getWorldMatches();
            List<MatchGroup> newMatchList = groupByLeague(matchList);

            groupedAdapter = new FinalScoreExpandableAdapter(newMatchList, this, true);
            expandableListView.setAdapter(groupedAdapter);
        }

        listView.setOnItemClickListener(new FinalScoreItemClickListener(this));
        expandableListView.setOnChildClickListener(new FinalScoreChildClickListener(this));
    }

    private void onCode(int code) {
        filterMode = code;
        // 判断是哪个客户端
        if (ScoreApplication.clientType == 1) {
            // For type 1, a separator row goes before a match whose 14-character time has
            // different first eight characters from the previous match's time. Times of any other
            // length never cause a separator, and the first match never gets one.
            List<Zq_Match> matches = scoreStore.getFilteredMatches(false);
            List<Zq_Match> filteredMatches = new ArrayList<Zq_Match>();
            String previousDate = "";// 上一天的日期
            for (int i = 0; i < matches.size(); i++) {
                Zq_Match match = matches.get(i);
                if (!previousDate.equals("") && previousDate.length() == 14 && match.getMatchTime().length() == 14
                        && !previousDate.substring(0, 8).equals(match.getMatchTime().substring(0, 8))) {
                    previousDate = match.getMatchTime();
                    // 日期分组行
                    filteredMatches.add(new Zq_Match(true, match.getMatchTime()));
                    // The index is stepped back so the same match is visited again. previousDate
                    // now equals that match's time, so the second visit adds the match itself. For
                    // example, times X1 then Y1 with different date parts give [X1, separator(Y1),
                    // Y1].
                    i--;
                } else {
                    previousDate = match.getMatchTime();
                    filteredMatches.add(match);
                }
            }

            matchAdapter.setMatches(filteredMatches);
            matchAdapter.setSelected(code);
        } else if (ScoreApplication.clientType == 2) {
            List<MatchItem> filteredMatches = scoreStore.getFilteredBasketball();

            oddsAdapter.setMatches(filteredMatches);
            oddsAdapter.notifyDataSetChanged();
        } else if (ScoreApplication.clientType == 3) {
            List<Match> filteredMatches = scoreStore.getFilteredWorld();
            List<MatchGroup> newMatchList = groupByLeague(filteredMatches);

            groupedAdapter.setGroups(newMatchList);
            groupedAdapter.notifyDataSetChanged();

            // 展开所有的组
            int count = groupedAdapter.getGroupCount();
            if (newMatchList != null && count > 0) {
                for (int i = 0; i < count; i++) {
                    expandableListView.expandGroup(i);
                }
            }
        }
    }

    /**
     * 将联赛分组
     */
    protected List<MatchGroup> groupByLeague(List<Match> matches) {
        // 将比赛归类到联赛里面
        Map<String, List<Match>> groupedClubs = new HashMap<String, List<Match>>();
        for (Match m : matches) {
            String leagueId = m.getHomeTeam();

            List<Match> clubs = groupedClubs.get(leagueId);
            if (clubs == null || clubs.size() == 0) {
                clubs = new ArrayList<Match>();
                clubs.add(m);
            } else {
                clubs.add(m);
            }

            groupedClubs.put(leagueId, clubs);
        }

        // The same groupList object is cleared and returned on every call, so a list returned
        // earlier is the one being refilled.
        groupList.clear();
        // 按联赛赛程 ，循环遍历
        List<League> leagueList = filterStore.getMatchList();
        if (leagueList != null && leagueList.size() > 0) {
            for (League league : leagueList) {
                // The map is searched once for each league, so the cost grows as leagues ×
                // distinct keys. The break stops at the single entry that can match a given id.
                for (Map.Entry<String, List<Match>> m : groupedClubs.entrySet()) {
                    if (m.getKey().equals(league.getLeagueId())) {
                        // 分组
                        List<Match> groupedClubList = m.getValue();
                        MatchGroup matchGroup = new MatchGroup(league.getName() + "-" + league.getRegion(), groupedClubList);
                        groupList.add(matchGroup);
                        break;
                    }
                }
            }
        }

        return groupList;
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // The reply arrives in onResult, which dismisses the loading dialog for every result.
        showRefreshLoading();
        dataManager.loadMatches(this, this, currentDate);
    }

    /**
     * 初始化日期
     */
    private void initDates() {
        Calendar calendar = Calendar.getInstance();

        // The day is subtracted before formatting, so today is left out. dateList runs from
        // yesterday at index 0 to seven days ago at index 6.
        for (int i = 0; i < 7; ++i) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            String date = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
            dateList.add(date);
        }

        // Yesterday is the starting day, which matches dayOffset 0.
        currentDate = dateList.get(0);
        dayOffset = 0;

        currentDay = parseDate(currentDate);
        updateDateTitle();
    }

    /**
     * 解析下一天
     */
    private Date parseNextDay(String date) {
        // Returns the day after the given yyyy-MM-dd string, or null if the string cannot be
        // parsed.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date returnDate = null;

        try{
            Date day = dateFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(day);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            returnDate = calendar.getTime();
        } catch(ParseException e){
            LogUtil.e(e.toString());
        }

        return returnDate;
    }

    /**
     * 解析前一天
     */
    private Date parsePrevDay(String date) {
        // Returns the day before the given yyyy-MM-dd string, or null if the string cannot be
        // parsed.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date returnDate = null;

        try{
            Date day = dateFormat.parse(date);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(day);
            calendar.add(Calendar.DAY_OF_MONTH, -1);
            returnDate = calendar.getTime();
        } catch(ParseException e){
            LogUtil.e(e.toString());
        }

        return returnDate;
    }

    /**
     * 解析日期
     */
    private Date parseDate(String date) {
        // Returns null for an unparsable string; onItemClick then keeps the previous currentDay.
        Date returnDate = null;

        try{
            returnDate = new SimpleDateFormat("yyyy-MM-dd").parse(date);
        } catch(ParseException e){
            LogUtil.e(e.toString());
        }

        return returnDate;
    }

    /**
     * 格式化日期
     */
    private String formatDate(Date date) {
        String formatDateStr = new SimpleDateFormat("yyyy-MM-dd").format(date);

        return formatDateStr;
    }

    /**
     * 更新标题
     */
    private void updateDateTitle() {
        Calendar time = Calendar.getInstance();
        time.setTime(currentDay);

        // Date.getDay() gives 0 for Sunday through 6 for Saturday, which indexes weekDayNames
        // directly.
        String weekDay = weekDayNames[currentDay.getDay()];
        String temp = currentDate.concat(" ").concat("星期").concat(weekDay);
        dateView.setText(temp);
    }

    /**
     * 表示昨天及近7天
     */
    private int dateStatus() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -1);

        Calendar tempCal = Calendar.getInstance();
        tempCal.add(Calendar.DAY_OF_MONTH, -7);

        Date start = calendar.getTime();
        Date temp = tempCal.getTime();

        String lastDay = formatDate(start);
        String lastWeekDay = formatDate(temp);

        if (currentDate.compareTo(lastWeekDay) > 0) {
            if (currentDate.compareTo(lastDay) >= 0) {
                return 1;// 昨天
            } else {
                return 0;// 近7天
            }
        } else {
            return -1;// 7天以前
        }
    }

    final void showDatePicker() {
        DialogBuilder builder = new DialogBuilder(this);
        // dayOffset preselects the current day's entry, because it is that day's index in
        // dateList.
        builder.addSingleChoiceList(new ArrayAdapter<String>(this, R.layout.index_dropdown_item, dateList),
                dayOffset, this).setTitle((CharSequence) getStringById(R.string.dpSelectDate)).build().show();
    }

    /**
     * Moves the shown day one day earlier, with dayOffset incremented to keep the dateList index
     * in step. At the oldest day (status -1, dayOffset 6) it only shows a toast.
     */
    final void goToNextDay() {
        if (dateStatus() < 0) {
            ToastUtil.showToast(this, getStringById(R.string.tipToNext));
        } else {
            dayOffset++;

            Date newDate = parsePrevDay(currentDate);
            currentDay = newDate;
            currentDate = formatDate(currentDay);

            updateDateTitle();
            loadData();
        }
    }

    /**
     * Moves the shown day one day later and decrements dayOffset. At yesterday (status 1) it only
     * shows a toast, so today can never be reached.
     */
    final void goToPrevDay() {
        if (dateStatus() > 0) {
            ToastUtil.showToast(this, getStringById(R.string.tipToLast));
        } else {
            dayOffset--;

            Date newDate = parseNextDay(currentDate);
            currentDay = newDate;
            currentDate = formatDate(currentDay);

            updateDateTitle();
            loadData();
        }
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onResult(String result) {
        // "NO_DATA" hides listView and shows the no-data label. Any other result changes no views,
        // but the loading dialog is dismissed in every case.
        if (result.equals("SUCCESS")) {
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            onCode(filterMode);
        } else if (result.equals("NO_DATA")) {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
        dismissLoadingDialog();
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> adapterView, View view, int position, long id) {
        dialog.dismiss();
        // The picker's position indexes dateList, which keeps dayOffset and currentDate in step
        // for the arrow limits.
        currentDate = dateList.get(position);
        dayOffset = position;

        Date date = parseDate(currentDate);
        if (date != null) {
            currentDay = date;
        }

        updateDateTitle();
        loadData();
    }

    @Override
    public void onSessionChanged(SessionEvent event) {
        super.onSessionChanged(event);
        // The ad is requested again with the same arguments as in onCreate whenever the session
        // changes.
        showAd(9, ScoreApplication.clientType == 1 ? 6 : 7);
    }
}
