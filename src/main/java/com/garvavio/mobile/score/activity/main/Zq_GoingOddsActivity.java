/*
 * Shows a list of match odds, keeps it current with two Handler timers, and asks the server for an
 * account state that decides which panel is shown. Data flows from dataManager's fetchMatches into
 * onRequestResult. That method merges fetched rows, clears the loading flag and calls
 * showDataList, which filters, sorts and shades rows in sortAndFill before handing them to the
 * adapter. The loading flag is shared state: it is set before each fetch and blocks showDataList
 * until a non-full success arrives. Tab buttons, league filtering and follow toggling re-sort
 * cached data locally, while login, free and pay actions send requests whose replies pick the
 * visible panel.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.almerex.bigdata.activity.fenxi.Zq_FenXi;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.select.SelectLeagueActivity;
import com.garvavio.mobile.score.adapter.GoingOddsAdapter;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.DeviceId;
import com.garvavio.mobile.score.common.LogUtil;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.data.MatchDataStore;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.data.request.RequestSender;
import com.garvavio.mobile.score.model.MatchItem3;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.net.SessionManager;
import com.garvavio.mobile.score.widget.DialogBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class Zq_GoingOddsActivity extends BaseActivity implements View.OnClickListener, ResultCallback, ActionListener {

    /**
     * Message codes for handler6: startRefreshTimer posts REFRESH_TRIGGER and startLoadTimer posts
     * LOAD_TRIGGER; onResume and onPause use them to test for and cancel pending messages.
     */
    protected static final int LOAD_TRIGGER = 1501061111;
    protected static final int REFRESH_TRIGGER = 1501061110;

    /**
     * Request codes for startActivityForResult: the league picker returns under
     * HANDLE_SPECIAL_VIEW_GREAT and the login screen under ZQ_LOGIN_REQUEST, each handled in
     * onActivityResult.
     */
    protected static final int HANDLE_SPECIAL_VIEW_GREAT = 2013;
    protected static final int ZQ_LOGIN_REQUEST = 2014;
	
	LinearLayout headTabLayout;
	protected LinearLayout filterLayout;
	
	protected MatchDataStore dataManager;
	protected GoingOddsAdapter adapter;	
	
	protected Button filterButton;
	protected Button allButton;
	protected Button halfButton;
	protected Button rqButton;
	protected Button dxButton;
	protected Button loginButton;
	protected Button freeButton;
	protected Button payButton;
	
	protected TextView msgText;
	protected TextView titleText;
	protected TextView payMsgText;
	
	protected ListView matchListView;
	
	protected MatchStore leagueFilter;
	
	/**
	 * Period of the load timer in milliseconds; 300000 ms is five minutes.
	 */
	protected int refreshInterval = 300000;
	
	/**
	 * Selected tab code, 1 to 4 as set by the all, half, rq and dx buttons; it is passed to every
	 * fetch and decides row shading in sortAndFill.
	 */
	protected int currentTab = 0;
	/**
	 * Deselects all four tab buttons so the caller can then select exactly one.
	 */
	protected void onScrollBottom() { allButton.setSelected(false); halfButton.setSelected(false); rqButton.setSelected(false); dxButton.setSelected(false); }
	/**
	 * Keeps the activity, adapter and data store on the same tab code; isMenuShowing and each tab
	 * button call it before re-sorting or loading.
	 */
	protected void onCode(int toCode) { currentTab = toCode; adapter.setDisplayMode(toCode); dataManager.setTabType(currentTab); }
	/**
	 * True from the start of a fetch until onRequestResult gets a non-full success; while true,
	 * showDataList draws nothing.
	 */
	protected boolean loading = false; 
	/**
	 * Stamps lastAlertTime with now so startLoadTimer measures its period from the latest load,
	 * then starts a non-forced fetch for the current tab whose reply comes back through
	 * onRequestResult.
	 */
	protected void loadData() {
		LogUtil.e("LoadData");
		if (getListType() == 1) {
			ScoreApplication.lastAlertTime = new Date().getTime();
			loading = true;
			dataManager.fetchMatches(this, false, currentTab);			
		}
	}
	final void forceLoadData() {
		dataManager.fetchMatches(this, true, currentTab);
	}
	final Handler handler6 = new GoingOddsHandler(this);		
	/**
	 * Posts REFRESH_TRIGGER after the configured number of seconds; when limitRefresh is on,
	 * anything below 30 is raised to 30, so a setting of 10 fires after 30000 ms.
	 */
	final void startRefreshTimer() { 
		int delay = ThemeUtils.getRefreshSeconds(ScoreApplication.getAppContext()); 
		delay = ScoreApplication.limitRefresh && delay < 30 ? 30 : delay; 
		Message msg = new Message(); msg.what = REFRESH_TRIGGER; handler6.sendMessageDelayed(msg, delay * 1000);
	}
	/**
	 * Keeps loads about refreshInterval apart across activity restarts by measuring from the
	 * shared lastAlertTime. If the last load was 2 minutes ago, diff is 120000 and the next
	 * LOAD_TRIGGER is posted in 180000 ms; if 5 minutes or more have passed, it loads now and
	 * waits a full period.
	 */
	final void startLoadTimer() { 
		LogUtil.e(" StartLoadTimer() ");
		Message msg = new Message(); msg.what = LOAD_TRIGGER;
		long now = new Date().getTime();
		long diff = now - ScoreApplication.lastAlertTime;
		if (diff >= refreshInterval) {
			// A zero lastAlertTime means no load has been stamped yet, so only the timer is posted
			// and no immediate load is made.
			if (ScoreApplication.lastAlertTime != 0) {
				loadData();
			}
			handler6.sendMessageDelayed(msg, refreshInterval); 
		} else { 			
			handler6.sendMessageDelayed(msg, refreshInterval - diff);
		}
	}
	/**
	 * Needs matchListView from bindViews; starts the adapter with no rows and selects tab 1,
	 * matching the all button that setListeners marks selected.
	 */
	protected void isMenuShowing() {
		dataManager = ((ScoreApplication)getApplication()).getLiveStore();
		leagueFilter = dataManager.getOddsData();
		
		adapter = new GoingOddsAdapter(new ArrayList<MatchItem3>(), this, this);
		matchListView.setAdapter(adapter);
		
		onCode(1);
	}
	private void bindViews() {
		filterLayout = (LinearLayout) findViewById(R.id.qu_layout);
		
		filterButton = (Button) findViewById(R.id.btn_filter);
		
		msgText = (TextView) findViewById(R.id.tv_msg);
		titleText = (TextView) findViewById(R.id.tv_title);
		payMsgText = (TextView) findViewById(R.id.tv_msg_pay);
		
		headTabLayout = (LinearLayout) findViewById(R.id.line_going_head_tab);
		allButton = (Button) findViewById(R.id.btn_all);
		halfButton = (Button) findViewById(R.id.btn_half);
		rqButton = (Button) findViewById(R.id.btn_rq);
		dxButton = (Button) findViewById(R.id.btn_dx);
		
		loginButton = (Button) findViewById(R.id.btn_login);
		freeButton = (Button) findViewById(R.id.btn_getfree);
		payButton = (Button) findViewById(R.id.btn_pay);
		
		matchListView = (ListView) findViewById(R.id.listView);
		
	}
	private void setListeners() {
		
		
	    allButton.setSelected(true);
	    allButton.setOnClickListener(this);
	    halfButton.setOnClickListener(this);
	    rqButton.setOnClickListener(this);
	    dxButton.setOnClickListener(this);
	    filterButton.setOnClickListener(this);
	    
	    loginButton.setOnClickListener(this);
	    payButton.setOnClickListener(this);
	    freeButton.setOnClickListener(this);
	}
    @Override
    public void onResume() {
    	super.onResume();   
    	
    	// onCreate already posts both timers, so these checks stop onResume from queuing a second
    	// copy of either message; after onPause has removed them, they are posted again here.
    	if (!handler6.hasMessages(REFRESH_TRIGGER)) {
    		startRefreshTimer();
        }
    	if (!handler6.hasMessages(LOAD_TRIGGER)) {
    		startLoadTimer();
    	}
    }	
	
	@Override
	public void registerActionReceiver() {
		titleText.setText("SB"+getStringById(R.string.zq_goingodds));
		allButton.setText(getStringById(R.string.title_index_all));
		halfButton.setText(getStringById(R.string.title_index_half));
		onRefresh();
	}
	@Override
	public void onRefresh() {
		showRefreshLoading();
		loadData();
	}
    @Override
    public void onPause() {
    	super.onPause();
        // Cancels both pending timer messages so no refresh or load fires while the activity is
        // paused.
        if (handler6.hasMessages(REFRESH_TRIGGER)) {
        	handler6.removeMessages(REFRESH_TRIGGER);
        }
        if (handler6.hasMessages(LOAD_TRIGGER)) {
        	handler6.removeMessages(LOAD_TRIGGER);
        }
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.realindex_goingodds);
		// Order matters: views must be bound before isMenuShowing sets the adapter and before
		// setListeners wires the buttons.
		bindViews();
		isMenuShowing();
		setListeners();		
		
		onRefresh();
		startRefreshTimer();
		startLoadTimer();	
		
		showAd(9, 0);
	}
	
	
	private void registerDevice() {
		if (getUserInfo() != null) {
			DeviceId devId = new DeviceId(this);
			UUID devUuid = devId.getUuid();
			RequestSender sender = new RequestSender();
			sender.sendType20(this, devUuid.toString());
		}
	}	
	/**
	 * Sends request type 21; its reply in onRequestResult carries the account state that decides
	 * which panel or button is shown.
	 */
	protected void clearSession() {
		RequestSender sender = new RequestSender();
		sender.sendType21(this);	
	}	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case HANDLE_SPECIAL_VIEW_GREAT: {
			if (data != null) {
				// The picker returns the chosen league ids and the status filter; the ids go to
				// leagueFilter as a set and to dataManager as a list, and the list is re-sorted so
				// the new filter applies at once.
				ArrayList<String> dateList = data.getStringArrayListExtra("KEY_SELECTED_LEAGUE");
				if (dateList != null) {
					int typeList = data.getIntExtra("KEY_STATUS_ODDS", 0);
											
					dataManager.setFilterType(typeList);
					
					Set<String> idList = new HashSet<String>();
					idList.addAll(dateList);
					leagueFilter.setFollowedIds(idList);
					dataManager.setFollowedIds(dateList);
					
					LogUtil.e("onActivityResult ShowDataList");
					showDataList(true);
				}					
			}			
			break;
		}
		case ZQ_LOGIN_REQUEST: {
			// After the login screen returns, whatever its result code, the account state is asked
			// for again with a type 21 request.
			showRefreshLoading();
			clearSession();
			break;			
		}		
		}
	}
	
	@Override
	public void onMatchListUpdated() {
		LogUtil.e("UpdateGoingOdds ShowDataList");
		showDataList(false);
	}
	
	/** Clears the gate state before the gate is asked again. */
	public void resetPendingState() {
		setPendingState(0);
	}

	/**
	 * Stores the pending state on the signed-in user; with no user info nothing is stored.
	 */
	protected void setPendingState(int state) {
		if (getUserInfo() != null) {
			getUserInfo().setPendingState(state);
		}
	}	
	
	/**
	 * Fixed at 1 here, so every branch gated on it in loadData, showDataList and onClick runs.
	 */
	protected int getListType() { return 1; }
	protected void showDataList(boolean isNeedSort) {
		// Skipped while a fetch is in progress; an empty adapter hides all panels and shows the
		// no-odds message instead of the list.
		if (getListType() == 1 && !loading) {
			LogUtil.e("ShowDataList isNeedSort: " + isNeedSort + ", currentTab: " + currentTab);
			sortAndFill(isNeedSort);							
			if (adapter.getCount() > 0) {
				matchListView.setVisibility(View.VISIBLE);
			} else {
				hideAllViews();
				showMessage2(getStringById(R.string.tvNoOdds));			
			}
		}
	}
	/**
	 * Without sorting it only refreshes the adapter's current rows. With sorting it rebuilds the
	 * rows from dataManager's visible matches, keeping type-1 rows always and other rows only if
	 * filterType is 0 or the row's parsed match state maps to the same filter code, then sorts
	 * them by MatchItem3's natural order.
	 */
	public void sortAndFill(boolean shouldSort) {
		if (!shouldSort) {
			dismissLoadingDialog();
			adapter.notifyDataSetChanged();			
		} else {
			List<MatchItem3> arrMatch = new ArrayList<MatchItem3>();
			List<MatchItem3> arrMatchSet = dataManager.getVisibleMatches();
			int filterType = dataManager.getFilterType();
			for (int i = 0; i < arrMatchSet.size(); i++) {
				if (arrMatchSet.get(i).getType() == 1 || filterType == 0 || Zq_Match.toStatusFilter(AppUtils.parseIntSafe(arrMatchSet.get(i).getMatchState())).getCode() == filterType) {
					arrMatch.add(arrMatchSet.get(i));
				}
			}
			Collections.sort(arrMatch);
	        // The shading flag is not reset at type-1 rows: for row types 1,0,0,1,0 the three
	        // type-0 rows get false, true, false.
	        if (this.currentTab == 1 || this.currentTab == 2) {
	            // alternate the row shading of non-header items
	            boolean isAlternate = false;
	            for (int i = 0; i < arrMatch.size(); i++) {
	            	MatchItem3 item = arrMatch.get(i);
	      	      if (item.getType() != 1) {
		      		  item.setChecked(isAlternate);
		      		  isAlternate = !isAlternate;
	      	      }
	      	    }
	        }
			adapter.setMatches(arrMatch);			
			
			dismissLoadingDialog();
			adapter.notifyDataSetChanged();
		}
	}
	@Override
	public void onAction(Object selected, String type, String followed) {	
		// Type "1" opens the analysis screen for the tapped match and type "2" toggles its set-top
		// flag; followed is "1" when the match is currently set top.
		if (type.equals("1")) {
			MatchItem3 match = (MatchItem3) selected;
			if (match != null) {
				
				LogUtil.e("分析: " + match.getMatchId());
				
				Intent intent = new Intent();
				intent.setClass(this, Zq_FenXi.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				
				Bundle extra = new Bundle();
				extra.putString("matchid", match.getMatchId());					
				extra.putString("hometeam", match.getHomeName());					
				extra.putString("guestteam", match.getGuestName());
				extra.putString("homescore", match.getHomeScore());
				extra.putString("guestscore", match.getGuestScore());
				extra.putString("matchtime", match.getMatchTime());
				extra.putInt("status", AppUtils.parseIntSafe(match.getMatchState()));
				
				intent.putExtras(extra);					
				startActivity(intent);
			}
		} else if (type.equals("2")) {
			MatchItem3 match = (MatchItem3) selected;
			if (match != null) {
				// Both store calls get the opposite of followed, so "1" becomes unset and anything
				// else set; the saved set-top entry is then cleared or saved to match.
				dataManager.setFollowedMatch(match.getMatchId(), !followed.equals("1"));
				dataManager.setFollowedInAllLists(match.getMatchId(), !followed.equals("1") ? true : false);
								
  	    	   	LogUtil.e((followed.equals("1") ? "取消" : "") + "置顶: " + match.getMatchId());
				if (followed.equals("1")) {
					dataManager.clearSetTop(this, match.getMatchId());
				} else {
					dataManager.saveSetTop(this, match.getMatchId());
				}				
				
				LogUtil.e("ItemClick ShowDataList");
	  	    	showDataList(true);
			}
		}
	}
	
	protected void hideAllViews() {
		msgText.setVisibility(View.GONE);
		matchListView.setVisibility(View.GONE);
		payMsgText.setVisibility(View.GONE);
		loginButton.setVisibility(View.GONE);
		freeButton.setVisibility(View.GONE);
		payButton.setVisibility(View.GONE);
	}
	protected void showPayMessage(String message) {
		payMsgText.setText(message); payMsgText.setVisibility(View.VISIBLE);
	}
	private void showMessage2(String message) {
		msgText.setText(message); msgText.setVisibility(View.VISIBLE);
	}		
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_tip: {
				ScoreApplication.putBooleanSetting(this, "Key_TipShow_GoingOdds", true);					

				Intent intent = new Intent();
				intent.setAction("com.almerex.bigdata.action.help");				
				intent.putExtra("kind", "18");
				startActivity(intent);	
				break;
			}
			case R.id.btn_all: {			
				// A tab that is already selected does nothing. Otherwise the store is checked for
				// cached rows: if there are any, the list is rebuilt locally; if there are none, a
				// fetch starts with the loading view shown.
				if (!allButton.isSelected()) {
					onScrollBottom();
					allButton.setSelected(true);
					
					onCode(1);
					if (getListType() == 1) {
						if (dataManager.getBaseMatches().size() > 0) {
							sortAndFill(true);
						} else {
							showRefreshLoading();
							loadData();
						}						
					}
				}				
				break;
			}
			case R.id.btn_half: {
				if (!halfButton.isSelected()) {
					onScrollBottom();
					halfButton.setSelected(true);
					
					onCode(2);
					if (getListType() == 1) {
						if (dataManager.getBaseMatches().size() > 0) {
							sortAndFill(true);
						} else {
							showRefreshLoading();
							loadData();
						}						
					}
				}					
				break;
			}
			case R.id.btn_rq: {
				if (!rqButton.isSelected()) {
					onScrollBottom();
					rqButton.setSelected(true);
					
					onCode(3);					
					if (getListType() == 1) {
						// Unlike the all and half tabs, this tab checks getHalfMatches, and the dx
						// tab checks getFullMatches, to choose between a local re-sort and a
						// fetch.
						if (dataManager.getHalfMatches().size() > 0) {
							sortAndFill(true);
						} else {
							showRefreshLoading();
							loadData();
						}						
					}

				}					
				break;
			}
			case R.id.btn_dx: {
				if (!dxButton.isSelected()) {
					onScrollBottom();
					dxButton.setSelected(true);
				
					onCode(4);					
					if (getListType() == 1) {
						if (dataManager.getFullMatches().size() > 0) {
							sortAndFill(true);
						} else {
							showRefreshLoading();
							loadData();
						}						
					}
				}					
				break;
			}
			case R.id.btn_filter: {
		    
			    Intent intent = new Intent();		    
			    intent.setClass(this, SelectLeagueActivity.class);
			    
				Bundle extra = new Bundle();
				extra.putInt("KEY_LEAGUE_FROM", 6);
				
				// Sends the current followed leagues and status filter so the picker opens with
				// them; 6 in KEY_LEAGUE_FROM and -1 in KEY_LEAGUE_SCORE_TYPE are passed as they
				// are.
				ArrayList<String> dataList = new ArrayList<String>();
				dataList.addAll(dataManager.getFollowedSet());
				extra.putStringArrayList("KEY_SELECTED_LEAGUE", dataList);	
				extra.putInt("KEY_STATUS_ODDS", dataManager.getFilterType());
				extra.putInt("KEY_LEAGUE_SCORE_TYPE", -1);
				
				intent.putExtras(extra);			
				startActivityForResult(intent, HANDLE_SPECIAL_VIEW_GREAT);		
				break;
			}				
			case R.id.btn_login: {
		    
			    LoginActivity.launch(this, null, ZQ_LOGIN_REQUEST);
			    
			    break;
			}
			case R.id.btn_getfree: {
				showRefreshLoading();
				// Sends request type 22 with charging on; the reply is handled in onRequestResult.
				fetchFromServer(true);
				break;
			}
			case R.id.btn_pay: {
				DialogBuilder builderQuit = new DialogBuilder(this);
				// Shows the coin amount last received in a type 21 reply; the confirm button's
				// action is left to GoingOddsConfirmListener.
				builderQuit.setMessage("确定支付" + ScoreApplication.payCoins + "球币？")
						.addButton("确认", new GoingOddsConfirmListener(this))
						.addButton("返回", null)
						.build()
						.show();
	
				break;
			}
		}
	}	
	public void fetchFromServer(boolean shouldCharge) {
		RequestSender sender = new RequestSender();
		sender.sendType22(this, shouldCharge);	
	}
	
    @Override
    public void onVersionInfo(String message) {
		hideAllViews();
		showPayMessage(message);
    }	
    
	@Override
	public void onRequestResult(String result, String message, String value, int requestType, String requestNo, String requestSub) {
	
		super.onRequestResult(result, message, value, requestType, requestNo, requestSub);
	
		// Only proceeds when consumeResponseFlag returns false.
		if (!consumeResponseFlag()) {
			dismissLoadingDialog();
			
			// Server messages are shown by request type: type 22 as an alert unless result is
			// "102", which gets its own dialog below; type 20 is not shown; any other type as a
			// toast.
			if (!message.equals("")) {
				if (requestType == 22) {
					if (!result.equals("102")) {
						showSimpleAlert(message);						
					}
				} else if (requestType != 20){
					showToast(message);
				}
			}
			if (requestType == 21) {
				// Expects value as state^message^coins; with limit -1 trailing empty fields are
				// kept, so "3^text^" still gives three parts. Any other part count leaves the
				// screen unchanged.
				String[] strArr = value.split("\\^", -1);
				if (strArr.length == 3) {
					ScoreApplication.payCoins = AppUtils.parseIntSafe(strArr[2]);
					// State codes choose the panel: 0 signs out and shows the login button, 1 the
					// free button, 2 offers renewal and loads, 3 the pay button, 4 loads at once;
					// 2 and 4 set the pending state to 1, while 1 and 3 reset it to 0. For
					// "3^text^50", payCoins becomes 50 and the pay panel shows text.
					if (strArr[0].equals("0")) {
						// 没有登录
						SessionManager.logout();
						
						hideAllViews();
						showPayMessage(strArr[1]);
						loginButton.setVisibility(View.VISIBLE);
					} else if (strArr[0].equals("1")) {
						setPendingState(0);
						
						hideAllViews();						
						showPayMessage(strArr[1]);
						freeButton.setVisibility(View.VISIBLE);
					} else if (strArr[0].equals("2")) {
						// 尝试续费
						DialogBuilder builderQuit = new DialogBuilder(this);
						builderQuit.setMessage(strArr[1])
								.addButton("续费", new GoingOddsChangeListener(this))
								.addButton("返回", null)
								.build()
								.show();
						
						setPendingState(1);
						
						showRefreshLoading();
						loadData();
					} else if (strArr[0].equals("3")) {
						// 显示 支付
						setPendingState(0);
						
						hideAllViews();
						showPayMessage(strArr[1]);
						payButton.setVisibility(View.VISIBLE);						
					} else if (strArr[0].equals("4")) {
						setPendingState(1);
						
						loadData();
					}
				}
			} else if (requestType == 22) {
				// A type 22 success carries dayTime^dayCount, stored on the user when one is
				// signed in, then the pending state is set to 1 and the list loads; result "102"
				// instead asks for confirmation through GoingOddsCancelListener.
				if (result.equals("100")) {
					String[] strArr = value.split("\\^", -1);
					
					if (getUserInfo() != null) {
						long dayTime = AppUtils.parseLongSafe(strArr[0]);
						getUserInfo().setDayTime(dayTime);
						getUserInfo().setDayCount(AppUtils.parseIntSafe(strArr[1]));
					}
					
					setPendingState(1);
					showRefreshLoading();
					loadData();
				} else if (result.equals("102")) {
					DialogBuilder builderQuit = new DialogBuilder(this);
					builderQuit.setMessage(message)
							.addButton(getStringById(R.string.ok), new GoingOddsCancelListener(this))
							.addButton("返回", null)
							.build()
							.show();	
				}				
			} else if (result.equals("100")) {
				
				// Any other request with result "100" is a match data reply: value "1" marks a
				// full reply, and any other value ends loading and asks for a re-sort.
				boolean needFull = value != null && value.equals("1") ? true : false;


				
			    if (!needFull) { loading = false; }

				boolean isNeedSort = false;
	  	    	if (!needFull) { isNeedSort = true; }

				// For request 3 on tab 3 or request 4 on tab 4, requestSub holds three
				// comma-separated flags. On a full reply the list is re-sorted only if the open
				// tab's flag is "1" (the first for tab 3, the second for tab 4), so "1,0,0" on tab
				// 3 re-sorts. Otherwise it re-sorts, and a third flag of "1" starts another fetch
				// for tab 1 with loading set again.
				if ((requestType == 3 && currentTab == 3) ||  (requestType == 4 && currentTab == 4)) {
	  	    		String[] strArr = requestSub.split("\\,", -1);
	  	    		if (strArr.length == 3) {
	  	    			if (needFull) {
	  	    				if ((currentTab == 3 && strArr[0].equals("1")) ||  (currentTab == 4 && strArr[1].equals("1"))) {
		  	    				isNeedSort = true;
		  	    			}
	  	    			} else {
		  	    			isNeedSort = true;
		  	    			if (strArr[2].equals("1")) {
		  	    				loading = true;
		  	    				dataManager.fetchMatches(this, false, 1);
		  	    			} 
	  	    			}
	  	    		}
	  	    	}
				
				
				List<MatchItem3> arrMatchTop = dataManager.getTodayMatches();
				List<MatchItem3> arrMatchFuture = dataManager.getFutureMatches();
	
	  	    	// For requests 1 and 2, each today and future row is merged into the base match
	  	    	// with the same id, using the stored set-top string; rows with no base match are
	  	    	// skipped, and the fetched rows are cleared afterwards.
	  	    	if ((requestType == 1 || requestType == 2) && arrMatchTop.size() + arrMatchFuture.size() > 0) { 	  	    		
					String topMatchesStr = ScoreApplication.getStringSetting(null, "Key_Going_SetTop", "");  		  	    		
						
		  	    	for (int i = 0; i < arrMatchTop.size(); i++) {			
		  	    		MatchItem3 matchMin = arrMatchTop.get(i);
		  	    		MatchItem3 matchBase = dataManager.findMatch(matchMin.getMatchId());

		  	    		if (matchBase != null) {
		  	    			
		  	    			dataManager.addMatchEntryToLists(true, true, matchMin, matchBase, topMatchesStr);
		  	    			
		  	    		} 
		  	    	}
		  	    	
		  	    	for (int i = 0; i < arrMatchFuture.size(); i++) {	  	    		
		  	    		MatchItem3 matchMin = arrMatchFuture.get(i);
		  	    		MatchItem3 matchBase = dataManager.findMatch(matchMin.getMatchId());
					
		  	    		if (matchBase != null) {	  	    			
		  	    			dataManager.addMatchEntryToLists(true, false, matchMin, matchBase, topMatchesStr);  	    			
		  	    		}
		  	    	}
					
					dataManager.clearMatches();
	  	    	}
	  	    		    	    	
	  	    	// If a follow-up fetch set loading again, this call draws nothing until that reply
	  	    	// arrives.
	  	    	showDataList(isNeedSort);
			}
		}
	}
	@Override
    public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
		super.onSessionChanged(event);
		
		// Shows the ad slot again after a session change.
		showAd(9, 0);
	}
}
