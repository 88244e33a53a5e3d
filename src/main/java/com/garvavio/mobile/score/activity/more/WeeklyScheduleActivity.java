/*
 * Shows a week of scheduled matches one day at a time, with a league filter and day navigation.
 * onCreate builds seven yyyy-MM-dd dates, wires the buttons and builds the adapter for the current
 * client type, then asks ScheduleLoader to load the selected day. The loader answers through
 * onResult, which refills the adapter from MatchListManager. The date dialog and the previous and
 * next buttons each update the three selection fields together and reload. Client types 1 and 2
 * use the flat ListView, and type 3 uses the expandable list grouped by league.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.FinalScoreDetailAdapter;
import com.garvavio.mobile.score.adapter.FinalScoreExpandableAdapter;
import com.garvavio.mobile.score.adapter.MatchDayListAdapter;
import com.garvavio.mobile.score.annotations.ListCallback;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.LogUtil;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.data.MatchListManager;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.data.ScheduleLoader;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Match;
import com.garvavio.mobile.score.model.MatchGroup;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

public class WeeklyScheduleActivity
  extends BaseActivity
  implements ListCallback, DialogBuilder.ItemClickListener
{
  /**
   * onActivityResult compares against the literal 2012, so this constant and that check must
   * change together.
   */
  protected static final int REQUEST_CODE_LEAGUE = 2012;
  protected ListView listView = null;
  protected ExpandableListView expandableListView;
  protected String logTag = "WeeklyScheduleActivity";
  protected ScheduleLoader dataManager;
  public MatchListManager matchData;
  protected MatchStore leagueData;
  protected Button filterButton;
  protected Button selectDateButton;
  protected Button prevDayButton;
  protected Button nextDayButton;
  protected TextView dateText;
  protected TextView noDataText;
  protected RelativeLayout dateLayout;
  protected TextView bottomText;
  /**
   * Holds seven consecutive yyyy-MM-dd strings built once in initDates; positions line up with
   * selectedIndex and with the rows of the date dialog.
   */
  protected List<String> dateList = new ArrayList();
  /**
   * selectedDateText, selectedDate and selectedIndex describe the same day, and every method that
   * changes the day sets all three.
   */
  protected String selectedDateText;
  protected Date selectedDate;
  protected int selectedIndex;
  /**
   * Indexed by Date.getDay(), where 0 is Sunday, so the array must begin with Sunday's label.
   */
  protected String[] weekdayNames = { "日", "一", "二", "三", "四", "五", "六" };
  /**
   * Read only by initDates.
   */
  protected TimeZone timeZone = TimeZone.getTimeZone("GMT+08:00");
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.more_weeklyschedule);
    // dateText must be found before isMenuShowing runs, because that method attaches a listener to
    // it.
    this.dateText = ((TextView)findViewById(R.id.textVive_date));
    this.noDataText = ((TextView)findViewById(R.id.tv_nodata));
    this.dateLayout = ((RelativeLayout)findViewById(R.id.finishScore_RL_date));
    this.bottomText = ((TextView)findViewById(R.id.finsihscore_textview));
    this.noDataText.setVisibility(View.GONE);
    // dataManager, matchData and leagueData must be set before onScrollBottom and loadData, which
    // both read them.
    this.dataManager = ((ScoreApplication)getApplication()).getInfoStore();
    this.matchData = this.dataManager.getScheduleData();
    this.leagueData = this.dataManager.getWeeklyData();
    // This sets filterButton, which registerActionReceiver dereferences.
    isMenuShowing();
    initDates();
    // Adapters are created before the first load so that refreshListData, reached from onResult,
    // has them to fill.
    onScrollBottom();
    loadData();
    // appMode 3 hides the date bar and uses the next-day bottom label; any other mode shows the
    // date bar with the week label.
    if (appMode == 3)
    {
      this.bottomText.setText(getStringById(R.string.btnMoreNextDay));
      this.dateLayout.setVisibility(View.GONE);
    }
    else
    {
      this.bottomText.setText(getStringById(R.string.btnMoreWeek));
      this.dateLayout.setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  public void registerActionReceiver()
  {
    // Only resets the no-data, bottom and filter labels from string resources, using the same
    // appMode rule as onCreate.
    this.noDataText.setText(getStringById(R.string.tvNoData));
    if (appMode == 3) {
      this.bottomText.setText(getStringById(R.string.btnMoreNextDay));
    } else {
      this.bottomText.setText(getStringById(R.string.btnMoreWeek));
    }
    this.filterButton.setText(getStringById(R.string.button_filter));
  }
  
  @Override
  protected void onActivityResult(int paramInt1, int paramInt2, Intent paramIntent)
  {
    super.onActivityResult(paramInt1, paramInt2, paramIntent);
    // The result code is not checked: any returned intent carrying a KEY_SELECTED_LEAGUE list
    // under request 2012 replaces the filter.
    if ((paramInt1 == 2012) && (paramIntent != null))
    {
      ArrayList<String> localArrayList = paramIntent.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
      if (localArrayList != null)
      {
        // The list is rebuilt from matchData straight away, and no new load is started.
        this.matchData.setSelectedLeagueIds(localArrayList);
        refreshListData();
      }
    }
  }
  
  /**
   * Shared output of groupByLeague, which clears and refills it on each call, so a list returned
   * earlier changes with the next call.
   */
  public List<MatchGroup> groupList = new ArrayList();
  /**
   * onScrollBottom creates only the adapter for the current client type, and the other two stay
   * null.
   */
  public MatchDayListAdapter zqAdapter;
  public FinalScoreDetailAdapter lqAdapter;
  protected FinalScoreExpandableAdapter wqAdapter;
  
  /**
   * Refills the current type's adapter from matchData after a load or a filter change. For type 1
   * a header row goes in wherever two neighbouring 14-character match times differ in their first
   * eight characters. The first match never gets a header, because localstring starts empty, and a
   * time of any other length never triggers one.
   */
  private void refreshListData()
  {
    int i = 0;
    List localObject;
    int j;
    if (ScoreApplication.clientType == 1)
    {
      List ray = this.matchData.getFollowedStartedMatches();
      localObject = new ArrayList();
      String localstring = "";
      for (j = 0; j < ray.size(); j++)
      {
        Zq_Match localDataItem = (Zq_Match)ray.get(j);
        // a header row is inserted whenever the day part of the match time changes
        if ((!localstring.equals("")) && (localstring.length() == 14) && (localDataItem.getMatchTime().length() == 14) && (!localstring.substring(0, 8).equals(localDataItem.getMatchTime().substring(0, 8))))
        {
          // The header is placed before the match that triggered it; that match follows it.
          localstring = localDataItem.getMatchTime();
          localObject.add(new Zq_Match(true, localDataItem.getMatchTime()));
          localObject.add(localDataItem);
        }
        else
        {
          localstring = localDataItem.getMatchTime();
          localObject.add(localDataItem);
        }
      }
      this.zqAdapter.setMatches(localObject);
      this.zqAdapter.notifyDataSetChanged();
    }
    else if (ScoreApplication.clientType == 2)
    {
      // Type 2 shows the list from matchData unchanged, without headers.
      List localObject1 = this.matchData.getFollowedNotStartedBasketball();
      this.lqAdapter.setMatches(localObject1);
      this.lqAdapter.notifyDataSetChanged();
    }
    else if (ScoreApplication.clientType == 3)
    {
      // Type 3 regroups by league and then expands every group, since an ExpandableListView starts
      // with its groups collapsed.
      localObject = groupByLeague(this.matchData.getFollowedWorldMatches());
      this.wqAdapter.setGroups(localObject);
      this.wqAdapter.notifyDataSetChanged();
      // The count is read after setGroups so it reflects the new groups; with zero groups the loop
      // is skipped.
      int k = this.wqAdapter.getGroupCount();
      if ((localObject != null) && (k > 0)) {
        for (j = i; j < k; j++) {
          this.expandableListView.expandGroup(j);
        }
      }
    }
  }
  
  /**
   * Finds the filter and day buttons and attaches the listeners for the filter, the date label,
   * the previous day and the next day.
   */
  protected void isMenuShowing()
  {
    this.filterButton = ((Button)findViewById(R.id.finishscore_filter));
    this.selectDateButton = ((Button)findViewById(R.id.finishscore_selectDate));
    this.prevDayButton = ((Button)findViewById(R.id.date_before));
    this.nextDayButton = ((Button)findViewById(R.id.date_after));
    this.filterButton.setOnClickListener(new LeagueSelectClickListener(this));
    this.dateText.setOnClickListener(new ScheduleDatePickerListener(this));
    this.prevDayButton.setOnClickListener(new SchedulePreviousDayListener(this));
    this.nextDayButton.setOnClickListener(new ScheduleNextDayListener(this));
  }
  
  /**
   * Builds the adapter for the current client type and shows the matching list: types 1 and 2 use
   * listView, type 3 the expandable list. Both click listeners are attached whatever the type.
   */
  protected void onScrollBottom()
  {
    this.listView = ((ListView)findViewById(R.id.finishScore_listView));
    this.expandableListView = ((ExpandableListView)findViewById(R.id.finishScore_expandableListView));
    this.listView.setFastScrollEnabled(true);
    this.expandableListView.setFastScrollEnabled(true);
    if (ScoreApplication.clientType == 1)
    {
      this.listView.setVisibility(View.VISIBLE);
      this.expandableListView.setVisibility(View.GONE);
      List localObject2 = this.matchData.getFollowedStartedMatches();
      this.zqAdapter = new MatchDayListAdapter(localObject2, this);
      this.listView.setAdapter(this.zqAdapter);
    }
    else if (ScoreApplication.clientType == 2)
    {
      this.listView.setVisibility(View.VISIBLE);
      this.expandableListView.setVisibility(View.GONE);
      List localObject1 = this.matchData.getFollowedNotStartedBasketball();
      this.lqAdapter = new FinalScoreDetailAdapter(localObject1, this, false);
      this.listView.setAdapter(this.lqAdapter);
    }
    else if (ScoreApplication.clientType == 3)
    {
      this.listView.setVisibility(View.GONE);
      this.expandableListView.setVisibility(View.VISIBLE);
      List localObject = groupByLeague(this.matchData.getWorldMatches());
      this.wqAdapter = new FinalScoreExpandableAdapter(localObject, this, false);
      this.expandableListView.setAdapter(this.wqAdapter);
    }
    this.listView.setOnItemClickListener(new ScheduleItemClickListener(this));
    this.expandableListView.setOnChildClickListener(new ScheduleChildClickListener(this));
  }
  
  /**
   * Buckets matches by the string from getHomeTeam. It then adds one MatchGroup, titled
   * name-region, for each league in leagueData whose id equals a bucket key, in league order.
   * Buckets that match no league are dropped, and leagues without matches give no group; e.g. keys
   * A and B with leagues [B, C] give a single group, for B.
   */
  protected List<MatchGroup> groupByLeague(List<Match> paramList)
  {
    Object localObject1 = new HashMap();
    Object localObject2 = paramList.iterator();
    Object localObject3;
    Object localList;
    while (((Iterator)localObject2).hasNext())
    {
      Match localObject4 = (Match)((Iterator)localObject2).next();
      localObject3 = localObject4.getHomeTeam();
      localList = (List)((Map)localObject1).get(localObject3);
      if ((localList == null) || (((List)localList).size() == 0)) {
        localList = new ArrayList();
      }
      ((List)localList).add(localObject4);
      ((Map)localObject1).put((String)localObject3, localList);
    }
    // groupList is reused, so clearing it here also empties any list an earlier call returned.
    this.groupList.clear();
    List<League> leagueList = this.leagueData.getMatchList();
    // With no leagues loaded, the result is an empty list rather than null.
    if ((leagueList != null) && (leagueList.size() > 0))
    {
      localObject2 = leagueList.iterator();
      Object localObject4;
      while (((Iterator)localObject2).hasNext())
      {
        localObject3 = (League)((Iterator)localObject2).next();
        localObject4 = ((Map)localObject1).entrySet().iterator();
        while (((Iterator)localObject4).hasNext())
        {
          localList = (Map.Entry)((Iterator)localObject4).next();
          if (((String)((Map.Entry)localList).getKey()).equals(((League)localObject3).getLeagueId()))
          {
            List localList1 = (List)((Map.Entry)localList).getValue();
            MatchGroup localMatchGroup = new MatchGroup(((League)localObject3).getName() + "-" + ((League)localObject3).getRegion(), localList1);
            this.groupList.add(localMatchGroup);
            // Map keys are unique, so at most one entry can match, and the inner scan stops there.
            break;
          }
        }
      }
    }
    return this.groupList;
  }
  
  /**
   * Shows the loading indicator and asks ScheduleLoader for selectedDateText; this activity is the
   * callback, so onResult is what dismisses the indicator.
   */
  private void loadData()
  {
    showRefreshLoading();
    this.dataManager.loadSchedule(this, this, this.selectedDateText);
  }
  
  /**
   * Fills dateList with seven consecutive days and selects the first. Before the cutoff it starts
   * today: at 09:00 the list runs from today to six days ahead. After the cutoff the calendar
   * moves before formatting, so at 11:00 it runs from tomorrow to seven days ahead.
   */
  private void initDates()
  {
    Calendar localCalendar = Calendar.getInstance();
    localCalendar.setTimeZone(this.timeZone);
    int i = 0;
    for (;;)
    {
      if (i >= 7) {
        break;
      }
      if (isAfterCutoffTime())
      {
        // Field 5 is Calendar.DATE, so each add moves one day, and Calendar carries month and year
        // boundaries.
        localCalendar.add(5, 1);
        this.dateList.add(new SimpleDateFormat("yyyy-MM-dd").format(localCalendar.getTime()));
      }
      else
      {
        this.dateList.add(new SimpleDateFormat("yyyy-MM-dd").format(localCalendar.getTime()));
        localCalendar.add(5, 1);
      }
      i++;
    }
    this.selectedDateText = this.dateList.get(0);
    this.selectedIndex = 0;
    this.selectedDate = parseDate(this.selectedDateText);
    updateDateText();
  }
  
  // true from 10:30 (GMT+8) on; the date list then starts with the next day
  private boolean isAfterCutoffTime()
  {
    Calendar localCalendar = Calendar.getInstance();
    localCalendar.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
    // Fields 11 and 12 are HOUR_OF_DAY and MINUTE; e.g. 10:29 gives false, while 10:30 and 23:00
    // give true.
    int i = localCalendar.get(11);
    return (i > 10) || ((i == 10) && (localCalendar.get(12) >= 30));
  }
  
  /**
   * Parses a yyyy-MM-dd string and returns the following day at midnight in the default time zone,
   * or logs and returns null when the text does not parse.
   */
  private Date getNextDate(String paramString)
  {
    SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Object localObject;
    try
    {
      Date localObject1 = localSimpleDateFormat.parse(paramString);
      Calendar localCalendar = Calendar.getInstance();
      localCalendar.setTime(localObject1);
      localCalendar.add(5, 1);
      localObject = localCalendar.getTime();
    }
    catch (ParseException localParseException)
    {
      LogUtil.e(localParseException.toString());
      localObject = null;
    }
    return (Date)localObject;
  }
  
  /**
   * Works like getNextDate but steps one day back, and likewise returns null after logging a parse
   * failure.
   */
  private Date getPreviousDate(String paramString)
  {
    SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    Object localObject;
    try
    {
      Date localObject1 = localSimpleDateFormat.parse(paramString);
      Calendar localCalendar = Calendar.getInstance();
      localCalendar.setTime(localObject1);
      localCalendar.add(5, -1);
      localObject = localCalendar.getTime();
    }
    catch (ParseException localParseException)
    {
      LogUtil.e(localParseException.toString());
      localObject = null;
    }
    return (Date)localObject;
  }
  
  /**
   * Returns null after logging when the text does not parse; its callers pass dateList entries,
   * which share the yyyy-MM-dd pattern.
   */
  private Date parseDate(String paramString)
  {
    Date localDate = null;
    try
    {
      SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
      localDate = localSimpleDateFormat.parse(paramString);
    }
    catch (ParseException localParseException)
    {
      LogUtil.e(localParseException.toString());
    }
    return localDate;
  }
  
  /**
   * Formats in the default time zone with the same yyyy-MM-dd pattern that every date string in
   * this class uses.
   */
  private String formatDate(Date paramDate)
  {
    SimpleDateFormat localSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    return localSimpleDateFormat.format(paramDate);
  }
  
  /**
   * Builds the label as the date text, a space, a fixed weekday prefix and the weekdayNames entry
   * for Date.getDay(); selectedDate must be non-null here.
   */
  private void updateDateText()
  {
    Calendar localCalendar = Calendar.getInstance();
    localCalendar.setTime(this.selectedDate);
    String str1 = this.weekdayNames[this.selectedDate.getDay()];
    String str2 = this.selectedDateText.concat(" ").concat("星期").concat(str1);
    this.dateText.setText(str2);
  }
  
  /**
   * Returns -1 when selectedDateText is today or earlier, 1 when it is six or more days ahead, and
   * 0 in between; e.g. with today as D, D+3 gives 0. Zero-padded, year-first strings compare
   * correctly as text.
   */
  private int compareWithToday()
  {
    Calendar localCalendar1 = Calendar.getInstance();
    Calendar localCalendar2 = Calendar.getInstance();
    localCalendar2.add(5, 6);
    Date localDate1 = localCalendar1.getTime();
    Date localDate2 = localCalendar2.getTime();
    String str1 = formatDate(localDate1);
    String str2 = formatDate(localDate2);
    if (this.selectedDateText.compareTo(str1) <= 0) {
      return -1;
    }
    if (this.selectedDateText.compareTo(str2) >= 0) {
      return 1;
    }
    return 0;
  }
  
  /**
   * Lists dateList with the current index checked; the choice comes back through onItemClick
   * because this activity is the listener.
   */
  final void showDatePicker()
  {
    new DialogBuilder(this)
      .addSingleChoiceList(new ArrayAdapter(this, R.layout.index_dropdown_item, this.dateList), this.selectedIndex, this)
      .setTitle(getStringById(R.string.dpSelectDate))
      .build()
      .show();
  }
  
  final void showPreviousDay()
  {
    // At index 0 only a tip is shown. Otherwise the day steps back from selectedDateText, which
    // lands on the neighbouring dateList entry because the entries are consecutive.
    if (this.selectedIndex <= 0)
    {
      ToastUtil.showTip(this, getStringById(R.string.tipToNext));
      return;
    }
    this.selectedIndex -= 1;
    this.selectedDate = getPreviousDate(this.selectedDateText);
    this.selectedDateText = formatDate(this.selectedDate);
    updateDateText();
    loadData();
  }
  
  final void showNextDay()
  {
    // At the last index, 6 for the seven-entry list, only a tip is shown.
    if (this.selectedIndex >= this.dateList.size() - 1)
    {
      ToastUtil.showTip(this, getStringById(R.string.tipToLast));
      return;
    }
    this.selectedIndex += 1;
    this.selectedDate = getNextDate(this.selectedDateText);
    this.selectedDateText = formatDate(this.selectedDate);
    updateDateText();
    loadData();
  }
  
  @Override
  public void onResult(String paramString)
  {
    // SUCCESS shows listView and refreshes, NO_DATA hides it and shows the empty text, and any
    // other string changes neither view; the loading dialog is dismissed in every case.
    if (paramString.equals("SUCCESS"))
    {
      this.listView.setVisibility(View.VISIBLE);
      this.noDataText.setVisibility(View.GONE);
      refreshListData();
    }
    else if (paramString.equals("NO_DATA"))
    {
      this.listView.setVisibility(View.GONE);
      this.noDataText.setVisibility(View.VISIBLE);
    }
    dismissLoadingDialog();
  }
  
  @Override
  public void onRefresh()
  {
    // Reloads the currently selected day.
    loadData();
  }
  
  @Override
  public void onItemClick(TaggedDialog paramTaggedDialog, AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // Dismisses the dialog first, then sets all three selection fields from the chosen row before
    // reloading; e.g. row 3 sets selectedIndex to 3, so the previous and next limits follow it.
    paramTaggedDialog.dismiss();
    this.selectedDateText = this.dateList.get(paramInt);
    this.selectedIndex = paramInt;
    this.selectedDate = parseDate(this.selectedDateText);
    updateDateText();
    loadData();
  }
}
