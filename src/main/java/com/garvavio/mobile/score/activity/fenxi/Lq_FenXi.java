/*
 * Shows an analysis screen for one basketball match. The header comes from the launching Intent's
 * extras, and a row of tab buttons sits above content views that are filled one tab at a time.
 * Each tab button gets a TabClickListener2, and requestTabData asks dataManager to load the text
 * for selectedTabId. onFenXiLoaded then reads that tab's cached text and parses it with '$$', '$',
 * '#', '!', '^' and '|' delimiters into row lists for the adapters. The odds and guess tabs leave
 * options and bets in dataManager for later callbacks. Two flags let the back key close the
 * odds-change view or the guess-user list before the activity is left.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.model.OddsChangeItem;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.activity.guess.ManagerActivity;
import com.garvavio.mobile.score.activity.guess.UserViewActivity;
import com.garvavio.mobile.score.adapter.GuessTopUserAdapter;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.net.SessionManager.SessionListener.SessionEvent;
import com.garvavio.mobile.score.data.AnalysisData;
import com.garvavio.mobile.score.data.request.OddsParser;
import com.garvavio.mobile.score.data.request.RequestSender;
import com.garvavio.mobile.score.callback.AnalysisCallback;
import com.garvavio.mobile.score.listener.GuessActionListener;
import com.garvavio.mobile.score.model.KeyValue;
import com.garvavio.mobile.score.model.MatchDetail;
import com.garvavio.mobile.score.model.MatchEntry;
import com.garvavio.mobile.score.model.NamePair;
import com.garvavio.mobile.score.activity.fenxi.ScoreRow;
import com.garvavio.mobile.score.model.ScoreRow2;
import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.widget.DialogBuilder;

import java.util.ArrayList;
import java.util.List;

public class Lq_FenXi extends BaseActivity implements AnalysisCallback,GuessActionListener{
	LinearLayout gkLayout;
	TextView scoreLabel1,scoreLabel2,scoreLabel3,scoreLabel4,scoreLabel5;
	TextView homeInTableText,guestInTableText;
	TextView homeScore1Text,homeScore2Text,homeScore3Text,homeScore4Text,homeScore5Text;
	TextView guestScore1Text,guestScore2Text,guestScore3Text,guestScore4Text,guestScore5Text;
	LinearLayout opHeaderLayout;
	/**
	 * Id of the tab button whose content is on screen. It is the key handed to loadFenXi and also
	 * the key under which onFenXiLoaded reads the cached text. findViews overwrites this starting
	 * value from tabIndex and matchStatus.
	 */
	int selectedTabId = R.id.btn_fenxi_gk;
	int defaultIndex=0;
	/**
	 * True while the odds-change view opened through onCompanySelected is showing; onKeyDown
	 * checks it first so back returns to the main list.
	 */
	boolean showingDetailFlag=false;
	/**
	 * True while the guess-user list from showGuessUsers is showing; onKeyDown checks it after
	 * showingDetailFlag.
	 */
	boolean showingGuessFlag=false;
	ListView mainList,companyList,changeList,guessList;
	ExpandableListView expandableList;
	/**
	 * Shared by all tabs: it loads and caches tab text, and holds the company options, tab type,
	 * selected company, match id and bet list that later callbacks read back.
	 */
	AnalysisData dataManager;
	GuessAdapter detailAdapter;
	GuessTopUserAdapter guessUserAdapter;
	Button filterButton,liveButton,gkButton,tjButton,fxButton,ypButton,opButton,dxButton;
	LinearLayout oddsChangeLayout,guessHeaderLayout;
	TextView homeNameText,awayNameText;
	ImageView homeImage,awayImage,vsImage;
	TextView scoreText,matchTimeText,statusText;
	TextView gkTeamText,gkTeamDataText;
	TextView loadingText,liveMsgText,oddsCompanyText,oddsChangeText;
	boolean hasLive;
	int matchStatus;
	FenxiListAdapter groupAdapter;
	LiveAdapter liveAdapter;
	String matchId;
	
	/**
	 * Intent extra "tabindex"; 1 opens the guess tab, and any other value lets matchStatus pick
	 * the first tab.
	 */
	int tabIndex;
	String homeTeam,guestTeam,matchTime,homeScore,guestScore,homeHalfScore,guestHalfScore;
	YapeiCompanyAdapter companyAdapter ;
	List<String> filterTitles;
	/**
	 * Parses and holds the guess-user list shown in guessList; onRequestResult flag 2 edits its
	 * items in place.
	 */
	OddsParser guessManager;
	RequestSender followManager;

	/**
	 * Binds every view and then picks the first tab. It relies on onCreate having read tabIndex
	 * and matchStatus already, and it creates dataManager, so requestTabData must not run before
	 * it.
	 */
	private void findViews() {
		gkLayout=(LinearLayout)findViewById(R.id.line_gk);
		scoreLabel1=(TextView)findViewById(R.id.tv_score1);
		scoreLabel2=(TextView)findViewById(R.id.tv_score2);
		scoreLabel3=(TextView)findViewById(R.id.tv_score3);
		scoreLabel4=(TextView)findViewById(R.id.tv_score4);
		scoreLabel5=(TextView)findViewById(R.id.tv_score5);
		
		homeInTableText=(TextView)findViewById(R.id.tv_home_intable);
		homeScore1Text=(TextView)findViewById(R.id.tv_home_score1);
		homeScore2Text=(TextView)findViewById(R.id.tv_home_score2);
		homeScore3Text=(TextView)findViewById(R.id.tv_home_score3);
		homeScore4Text=(TextView)findViewById(R.id.tv_home_score4);
		homeScore5Text=(TextView)findViewById(R.id.tv_home_score5);
		
		guestInTableText=(TextView)findViewById(R.id.tv_guest_intable);
		guestScore1Text=(TextView)findViewById(R.id.tv_guest_score1);
		guestScore2Text=(TextView)findViewById(R.id.tv_guest_score2);
		guestScore3Text=(TextView)findViewById(R.id.tv_guest_score3);
		guestScore4Text=(TextView)findViewById(R.id.tv_guest_score4);
		guestScore5Text=(TextView)findViewById(R.id.tv_guest_score5);
		
		guessList=(ListView)findViewById(R.id.listView_guess);

		mainList=(ListView)findViewById(R.id.fenxi_lq_listView);
		expandableList=(ExpandableListView)findViewById(R.id.fenxi_lq_expandableListview);
		
		oddsChangeLayout=(LinearLayout)findViewById(R.id.fenxi_zq_line_odds_change);
		loadingText=(TextView)findViewById(R.id.tv_fenxi_loading);

		companyList=(ListView)findViewById(R.id.fenxi_zq_listView_company);
		changeList=(ListView)findViewById(R.id.fenxi_zq_listView_change);

		oddsCompanyText=(TextView)findViewById(R.id.tv_fenxi_zq_odds_company);
		oddsChangeText=(TextView)findViewById(R.id.tv_fenxi_zq_odds_change);
		
		
		filterButton=(Button)findViewById(R.id.btn_guess_filter);
		guessHeaderLayout=(LinearLayout)findViewById(R.id.line_guess_header);

		liveButton=(Button)findViewById(R.id.btnLive);
		gkButton=(Button)findViewById(R.id.btn_fenxi_gk);
		tjButton=(Button)findViewById(R.id.btn_fenxi_tj);
		fxButton=(Button)findViewById(R.id.btn_fenxi_fx);
		ypButton=(Button)findViewById(R.id.btn_fenxi_yp);
		opButton=(Button)findViewById(R.id.btn_fenxi_op);
		dxButton=(Button)findViewById(R.id.btn_fenxi_dx);
		
		liveMsgText=(TextView)findViewById(R.id.tv_msg_live);
		gkTeamText=(TextView)findViewById(R.id.tvGKTeam);
		gkTeamDataText=(TextView)findViewById(R.id.tvGKTeamData);
		
		homeNameText=(TextView)findViewById(R.id.homeName);
		awayNameText=(TextView)findViewById(R.id.awayName);
		vsImage=(ImageView)findViewById(R.id.vsImage);
		homeImage=(ImageView)findViewById(R.id.homeImage);
		awayImage=(ImageView)findViewById(R.id.awayImage);
		scoreText=(TextView)findViewById(R.id.score);
		matchTimeText=(TextView)findViewById(R.id.matchTime);
		statusText=(TextView)findViewById(R.id.status);
		opHeaderLayout=(LinearLayout)findViewById(R.id.line_op_header);
		
		// Example: tabindex 1 selects btnGuess; otherwise status 0 selects btn_fenxi_fx and any
		// other status selects btn_fenxi_gk.
		if(tabIndex==1)selectedTabId=R.id.btnGuess;
		else{
			selectedTabId=matchStatus==0?R.id.btn_fenxi_fx:R.id.btn_fenxi_gk;
		}
		
		dataManager=new AnalysisData();
		
		guessManager=new OddsParser();
		followManager=new RequestSender();
		// The company adapter is built once around dataManager and refilled by showOddsCompanyList
		// each time an odds-change view opens.
		companyAdapter=new YapeiCompanyAdapter(this,this,dataManager);
		companyList.setAdapter(companyAdapter);
		
		// The highlight must be set after the selectedTabId choice above so that the starting tab
		// is the one marked.
		updateTabSelection();
		setTabClickListeners();
	}
	
	
	/**
	 * Gives each of the eight tab buttons, including live and guess, its own TabClickListener2
	 * bound to that button's id.
	 */
	private void setTabClickListeners() {
		bindButtonClick(R.id.btnLive);
		bindButtonClick(R.id.btnGuess);
		bindButtonClick(R.id.btn_fenxi_gk);
		bindButtonClick(R.id.btn_fenxi_tj);
		bindButtonClick(R.id.btn_fenxi_fx);
		bindButtonClick(R.id.btn_fenxi_yp);
		bindButtonClick(R.id.btn_fenxi_op);
		bindButtonClick(R.id.btn_fenxi_dx);
	}
	
	private void bindButtonClick(int buttonId) {
		Button button=(Button)findViewById(buttonId);
		TabClickListener2 tabListener=new TabClickListener2(this, buttonId);
		button.setOnClickListener(tabListener);
	}
	
	/**
	 * Appends a title row, then one bet row per '^' record that has at least nine fields. Fields 0
	 * to 6 pass through as given, and fields 7 and 8 become booleans that are true only for "1".
	 * Example: {"a^b^c^d^e^f^g^1^0", "x^y"} adds the title and one bet with flags true and false,
	 * and skips the short line. Returns false when no record qualifies.
	 */
	private boolean addGuessSection(List<ScoreRow2> bets,String title,int betType,String[] lines,String matchClientCode){
		boolean hasData = true;
		int startSize = bets.size();
		bets.add(new ScoreRow2(title));
		
		for (int i = 0; i < lines.length; i++) {
			String[] parts = lines[i].split("\\^", -1);
			if(parts.length<9) continue;
			bets.add(new ScoreRow2(betType, matchClientCode, parts[0],parts[1],parts[2],parts[3],parts[4],parts[5],parts[6],parts[7].equals("1"),parts[8].equals("1")));
		
		}
		// Measuring from the size before the title works even when bets already holds earlier
		// sections; in the empty case a row built from true follows the title.
		if(bets.size()==startSize+1){
			hasData = false;
			bets.add(new ScoreRow2(true));
		}
		return hasData;
	}

	/**
	 * The score replaces the vs image only when both score extras are non-null and non-empty, and
	 * it is coloured by match status.
	 */
	private void populateHeader() {
		homeNameText.setText(homeTeam);
		awayNameText.setText(guestTeam);
		statusText.setText(ScoreRow.formatStatus("", matchStatus));
		matchTimeText.setText(AppUtils.formatDate(matchTime, "MM-dd HH:mm"));
			
		if(homeScore!=null&&!homeScore.equals("")&&guestScore!=null&&!guestScore.equals("")){
			scoreText.setVisibility(View.VISIBLE);
			vsImage.setVisibility(View.GONE);
			scoreText.setText(homeScore+":"+guestScore);
			scoreText.setTextColor(ScoreRow.getStatusColor(matchStatus));
		}else{
			scoreText.setVisibility(View.GONE);
			vsImage.setVisibility(View.VISIBLE);
		}
		
		// A half score above zero for either team replaces the status text. Example: 45 and 40
		// give "( 45 - 40 )", while 0 and 0 keep the formatted status.
		if(AppUtils.parseIntSafe(homeHalfScore)>0||AppUtils.parseIntSafe(guestHalfScore)>0){
			statusText.setText("( "+homeHalfScore+" - "+guestHalfScore+" )");
		}
		
		boolean finished=ScoreRow.isFinished(matchStatus);

		// The live button shows only when the launcher reported live data and the status is not
		// finished.
		if(hasLive&&!finished)liveButton.setVisibility(View.VISIBLE);
		else liveButton.setVisibility(View.GONE);
		
	}
	
	/**
	 * Reads every match extra first because findViews and populateHeader use them, then builds the
	 * views, fills the header and requests the starting tab.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bb_fenxi);
		
		Intent intent = getIntent();
		tabIndex=intent.getIntExtra("tabindex",0);
		matchId = intent.getStringExtra("matchId");
		homeTeam=intent.getStringExtra("hometeam");
		guestTeam=intent.getStringExtra("guestteam");
		matchStatus=intent.getIntExtra("status", 0);
		matchTime=intent.getStringExtra("matchtime");
		homeScore=intent.getStringExtra("homescore");
		guestScore=intent.getStringExtra("guestscore");
		homeHalfScore=intent.getStringExtra("homeHalfScore");
		guestHalfScore=intent.getStringExtra("guestHalfScore");
		hasLive=intent.getBooleanExtra("haslive",false);
		
		filterTitles=buildFilterTitles();

		findViews();
		populateHeader();
		requestTabData();
	}

	private List<String> buildFilterTitles() {
		List<String> titles=new ArrayList<String>();
		titles.add("全部盘口");
		titles.add("当前盘口");
		titles.add("我的投注");
		return titles;
	}
	
	@Override
	public void registerActionReceiver() {
		gkButton.setText(getStringById(R.string.btnFenxiGK));
		tjButton.setText(getStringById(R.string.btnFenxiTJ));
		ypButton.setText(getStringById(R.string.btnYP));
		dxButton.setText(getStringById(R.string.Overunder));
		opButton.setText(getStringById(R.string.btnOP));
		
		gkTeamText.setText(getStringById(R.string.btnFenxiGKTeam));
		gkTeamDataText.setText(getStringById(R.string.btnFenxiGKTeamData));

		oddsCompanyText.setText(getStringById(R.string.fenxi_oddscompany));
		oddsChangeText.setText(getStringById(R.string.fenxi_oddschange));
		
	}

	@Override
	public void onRefresh() {
		hideAllViews();
		showLoading();
		requestTabData();
	}
	
	/**
	 * Requests data for whichever tab is selected at the moment of the call; the answer comes back
	 * through onFenXiLoaded.
	 */
	final void requestTabData(){
		dataManager.loadFenXi(selectedTabId,this,matchId);
	}
	
	/**
	 * Marks exactly the button whose id equals selectedTabId and clears the other seven; an id
	 * outside this array leaves none selected.
	 */
	final void updateTabSelection(){
		int[] tabIds={R.id.btnLive,R.id.btnGuess,R.id.btn_fenxi_gk,R.id.btn_fenxi_tj,R.id.btn_fenxi_fx,R.id.btn_fenxi_yp,R.id.btn_fenxi_op,R.id.btn_fenxi_dx};
		for(int i=0;i<tabIds.length;i++){
			Button btn = (Button) findViewById(tabIds[i]);
			if(tabIds[i] == selectedTabId){
				btn.setSelected(true);
			}else{
				btn.setSelected(false);
			}
		}

	}
	
	/**
	 * Hides every content container but leaves loadingText alone; callers set the loading or
	 * no-data text themselves, and onFenXiLoaded hides it.
	 */
	final void hideAllViews(){
		guessList.setVisibility(View.GONE);
		opHeaderLayout.setVisibility(View.GONE);
		gkLayout.setVisibility(View.GONE);
		mainList.setVisibility(View.GONE);
		expandableList.setVisibility(View.GONE);
		oddsChangeLayout.setVisibility(View.GONE);
		liveMsgText.setVisibility(View.GONE);
	}

	final void showLoading(){
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(getStringById(R.string.tvLoading));
	}
	
	/**
	 * Reuses the loading label for the no-data message, so it stays visible until the next
	 * onFenXiLoaded hides it.
	 */
	private void showNoData(){
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(getStringById(R.string.tvNoData));
	}

	/**
	 * A success for any tab other than selectedTabId is dropped, so a late reply for a tab the
	 * user has left cannot replace the current content. The text comes from dataManager's cache
	 * under the tab id, not from result, and null or empty text counts as no data. The odds tabs
	 * pass types 1, 2 and 3, which the panels store in dataManager for the change view.
	 */
	@Override
	public void onFenXiLoaded(String state,int tabidx, String result) {
		loadingText.setVisibility(View.GONE);
		if(state.equals("SUCCESS")&&tabidx==selectedTabId){
			String data=dataManager.getCacheValues().get(String.valueOf(selectedTabId));
			if(data==null||data.equals("")){
				showNoData();
				return;
			}
			
			if(selectedTabId==R.id.btn_fenxi_gk){
				showGkTab(data);
			}else if(selectedTabId==R.id.btn_fenxi_tj){
				showTjTab(data);
			}else if(selectedTabId==R.id.btn_fenxi_fx){
				showFxTab(data);
			}else if(selectedTabId==R.id.btn_fenxi_yp){
				showOddsPanel(data, 1);
			}else if(selectedTabId==R.id.btn_fenxi_dx){
				showOddsPanel(data, 2);
			}else if(selectedTabId==R.id.btn_fenxi_op){
				showOpTab(data, 3);
			}else if(selectedTabId==R.id.btnGuess){
				showGuessTab(data);
			}else if(selectedTabId==R.id.btnLive){
				showLiveTab(data);
			}
		}else if(state.equals("NO_DATA")){
			if(tabidx==selectedTabId)
				showNoData();
		}
	}
	
	/**
	 * Needs at least two '$$' tables. The first is one '^' record of at least 14 fields holding
	 * the score table, and the second is a '!' list of rows for mainList.
	 */
	private void showGkTab(String data) {
				String[] tables = data.split("\\$\\$", -1);
				if (tables.length < 2) {
					showNoData();
					return;
				}
	
				String[] parts = tables[0].split("\\^", -1);
				if (parts.length < 14) {
					showNoData();
					return;
				}
				mainList.setVisibility(View.VISIBLE);
				gkLayout.setVisibility(View.VISIBLE);
				
				// The ad built from serverConfig[19] replaces any earlier child of line_ad_gk, so
				// reloading the tab does not stack ads.
				if(MatchEntry.shouldShowPrompt()){
					String[] adParts = ScoreApplication.serverConfig[19].split("\\^", -1);
					if (adParts.length >= 6) {
						MatchEntry item = new MatchEntry(19, 0, true, false, adParts[0], adParts[1], adParts[2], adParts[3], adParts[4],
								adParts[5]);
						LinearLayout line = (LinearLayout) findViewById(R.id.line_ad_gk);
						line.removeAllViews();
						line.addView(AppUtils.createAdView(this, item, null));
					}
				}
				
				// Field 13 equal to 2 switches to a two-column table: columns 3 and 4 are hidden,
				// and the second column takes fields 5 and 10 instead of 4 and 9.
				boolean is2 = AppUtils.parseIntSafe(parts[13]) == 2 ? true : false;
				if(is2){
					scoreLabel1.setText(getStringById(R.string.status_sbc));
					scoreLabel2.setText(getStringById(R.string.status_xbc));
					scoreLabel3.setVisibility(View.GONE);
					scoreLabel4.setVisibility(View.GONE);
					
					homeScore3Text.setVisibility(View.GONE);
					homeScore4Text.setVisibility(View.GONE);
					guestScore3Text.setVisibility(View.GONE);
					guestScore4Text.setVisibility(View.GONE);
					
				}else{
					scoreLabel1.setText("1");
					scoreLabel2.setText("2");
					scoreLabel3.setVisibility(View.VISIBLE);
					scoreLabel4.setVisibility(View.VISIBLE);
					
					homeScore3Text.setVisibility(View.VISIBLE);
					homeScore4Text.setVisibility(View.VISIBLE);
					guestScore3Text.setVisibility(View.VISIBLE);
					guestScore4Text.setVisibility(View.VISIBLE);
					
				}
				
				// The fifth column shows when home field 7 or guest field 12 is non-empty and not
				// "0". Example: field 7 "" and field 12 "3" show it.
				boolean havejj = false;
				if ((!parts[7].equals("")&&!parts[7].equals("0"))||!parts[12].equals("")&&!parts[12].equals("0")) {
					havejj = true;
				}
				if (havejj) {
					scoreLabel5.setVisibility(View.VISIBLE);
					homeScore5Text.setVisibility(View.VISIBLE);
					guestScore5Text.setVisibility(View.VISIBLE);
				} else {
					scoreLabel5.setVisibility(View.GONE);
					homeScore5Text.setVisibility(View.GONE);
					guestScore5Text.setVisibility(View.GONE);
				}
			
				homeInTableText.setText(homeTeam);
				guestInTableText.setText(guestTeam);
			
				// Home values come from fields 3 to 7 and guest values from fields 8 to 12, each
				// followed by a space.
				homeScore1Text.setText(parts[3] + " ");
				if(is2){
					homeScore2Text.setText(parts[5] + " ");
				}else{
					homeScore2Text.setText(parts[4] + " ");
				}
				homeScore3Text.setText(parts[5] + " ");
				homeScore4Text.setText(parts[6] + " ");
				homeScore5Text.setText(parts[7] + " ");
			
				guestScore1Text.setText(parts[8] + " ");
				if(is2){
					guestScore2Text.setText(parts[10] + " ");
				}else{
					guestScore2Text.setText(parts[9] + " ");
				}
				guestScore3Text.setText(parts[10] + " ");
				guestScore4Text.setText(parts[11] + " ");
				guestScore5Text.setText(parts[12] + " ");
			
				String[] rows = tables[1].split("\\!", -1);
				List<GkHeaderItem> items=new ArrayList<GkHeaderItem>();
				// The first item is a header holding both team names; rows with fewer than three
				// fields are skipped.
				items.add(new GkHeaderItem(true,homeTeam,"",guestTeam));
				for(int i=0;i<rows.length;i++){
					String[] cols = rows[i].split("\\^", -1);
					if(cols.length<3)continue;
					items.add(new GkHeaderItem(false,cols[0],cols[1],cols[2]));
				}
				
				// Only the header present means no row parsed, so a row built from true is added
				// after it.
				if(items.size()==1){
					items.add(new GkHeaderItem(true));
				}
				
				LqGkAdapter adapter=new LqGkAdapter(items,this);
				mainList.setAdapter(adapter);
			
	}

	/**
	 * Splits on a single '$' and needs at least three pieces. Pieces 1 and 2 are the home and
	 * guest player lists, and each '!' row needs 22 '^' fields. Each side becomes one group with a
	 * header row in the script chosen by ThemeUtils.
	 */
	private void showTjTab(String data) {
		String[] tables= data.split("\\$", -1);
		if (tables.length < 3) {
			showNoData();
			return;
		}
		
		boolean isTraditional=ThemeUtils.isTraditionalChinese();
		expandableList.setVisibility(View.VISIBLE);
		List<StatsItem> stats1=new ArrayList<StatsItem>();
		List<DetailSection> groups=new ArrayList<DetailSection>();
		if(isTraditional){
			stats1.add(new StatsItem(true,"","球員","上場","投籃","3分","罰球","籃板","助攻","犯規","得分"));
		}else{
			stats1.add(new StatsItem(true,"","球员","上场","投篮","3分","罚球","篮板","助攻","犯规","得分"));
		}
		
		String[] rows=tables[1].split("\\!", -1);
		for(int i=0;i<rows.length;i++){
			String[] cols=rows[i].split("\\^", -1);
			if(cols.length<22) continue;
			// The name is field 2 in Traditional script and field 1 otherwise. Three stats are
			// joined pairs; for example fields 7 "5" and 8 "10" give "5-10". Fields 5, 6, 15, 16,
			// 17 and 21 are used as given.
			StatsItem item=new StatsItem(false,cols[5],isTraditional?cols[2]:cols[1],cols[6],cols[7]+"-"+cols[8],cols[9]+"-"+cols[10],cols[11]+"-"+cols[12],cols[15],cols[16],cols[17],cols[21]);
			stats1.add(item);
		}
		
		// With no player rows the header is removed, and a single row built from true stands in
		// for that side.
		if(stats1.size()==1){
			stats1.clear();
			stats1.add(new StatsItem(true));
		}
		
		DetailSection section1=new DetailSection(homeTeam,stats1);
		groups.add(section1);
		
		List<StatsItem> stats2=new ArrayList<StatsItem>();
		if(isTraditional){
			stats2.add(new StatsItem(true,"","球員","上場","投籃","3分","罰球","籃板","助攻","犯規","得分"));
		}else{
			stats2.add(new StatsItem(true,"","球员","上场","投篮","3分","罚球","篮板","助攻","犯规","得分"));
		}
		
		rows=tables[2].split("\\!", -1);
		for(int i=0;i<rows.length;i++){
			String[] cols=rows[i].split("\\^", -1);
			if(cols.length<22) continue;
			StatsItem item=new StatsItem(false,cols[5],isTraditional?cols[2]:cols[1],cols[6],cols[7]+"-"+cols[8],cols[9]+"-"+cols[10],cols[11]+"-"+cols[12],cols[15],cols[16],cols[17],cols[21]);
			stats2.add(item);
		}
		
		if(stats2.size()==1){
			stats2.clear();
			stats2.add(new StatsItem(true));
		}

		DetailSection section2=new DetailSection(guestTeam,stats2);
		groups.add(section2);
		
		
		LqStatsExpandableAdapter adapter=new LqStatsExpandableAdapter((List) groups,this);
		expandableList.setAdapter(adapter);
		// Every group is expanded once the adapter is set, so both sides show without a tap.
		for(int i=0;i<adapter.getGroupCount();i++){
			expandableList.expandGroup(i);
		}

	}

	/**
	 * Needs at least 15 '$$' tables. Table 5 holds the home and guest team ids, which decide every
	 * win, loss and cover below. Each part becomes one DetailSection, added only when it has data,
	 * and the result is handed to mergeGroupSections.
	 */
	private void showFxTab(String data) {
		String[] tables = data.split("\\$\\$", -1);
		if (tables.length < 15) {
			showNoData();
			return;
		}
		String[] teamIds = tables[5].split("\\^", -1);
		// Without exactly two ids the method returns before any view is changed.
		if (teamIds.length != 2) {
			return;
		}
		int homeid = AppUtils.parseIntSafe(teamIds[0]);
		int guestid = AppUtils.parseIntSafe(teamIds[1]);

		boolean isTraditional = ThemeUtils.isTraditionalChinese();

		expandableList.setVisibility(View.VISIBLE);

		List<DetailSection> groups = new ArrayList<DetailSection>();	
		//积分排名
		List<FenxiRow> items1 = new ArrayList<FenxiRow>();
		items1.add(new FenxiRow(1, homeTeam));
		if (isTraditional){
			items1.add(new FenxiRow(1,true,"類型","賽","勝","負","得","失","淨","排名","勝率"));
		}else{
			items1.add(new FenxiRow(1,true,"类型","赛","胜","负","得","失","净","排名","胜率"));

		}
		String[] records = tables[0].split("\\!", -1);
		for(int i=0;i<records.length;i++){
			// hasAnyValue keeps a record only when it has at least nine fields and a non-empty
			// value in one of fields 1 to 8.
			if(!hasAnyValue(records[i],9,1,8)) continue;
			String[] cols = records[i].split("\\^", -1);
			String type = cols[0];
			if (isTraditional) {
				// Each of the letters T, H, A and N is replaced by its label in the chosen script.
				// None of the labels contains those letters, so the order of the replacements does
				// not change the result.
				type = type.replace("T", "總").replace("H", "主場").replace("A", "客場").replace("N", "近10場");
			} else {
				type = type.replace("T", "总").replace("H", "主场").replace("A", "客场").replace("N", "近10场");
			}
			items1.add(new FenxiRow(1,false,type,cols[1],cols[2],cols[3],cols[4],cols[5],cols[6],cols[7],cols[8]));
		}
		
		// Size 2 means only the home team row and header exist, so both are removed and one row
		// built from true remains.
		if(items1.size()==2){
			items1.clear();
			items1.add(new FenxiRow(true));
		}

		int curCount = items1.size();
		items1.add(new FenxiRow(1, guestTeam));
		if (isTraditional){
			items1.add(new FenxiRow(1,true,"類型","賽","勝","負","得","失","淨","排名","勝率"));
		}else{
			items1.add(new FenxiRow(1,true,"类型","赛","胜","负","得","失","净","排名","胜率"));

		}
		records = tables[1].split("\\!", -1);
		for(int i=0;i<records.length;i++){
			if(!hasAnyValue(records[i],9,1,8)) continue;
			String[] cols = records[i].split("\\^", -1);
			String type = cols[0];
			if (isTraditional) {
				type = type.replace("T", "總").replace("H", "主場").replace("A", "客場").replace("N", "近10場");
			} else {
				type = type.replace("T", "总").replace("H", "主场").replace("A", "客场").replace("N", "近10场");
			}
			items1.add(new FenxiRow(1,false,type,cols[1],cols[2],cols[3],cols[4],cols[5],cols[6],cols[7],cols[8]));
		}
		
		// No guest rows found: size 3 can only mean the home part was already reduced to one row,
		// so everything is cleared and one row built from true is left. Otherwise that row follows
		// the guest header. When both sides are empty the list ends with a single row, which the
		// size check below keeps out of the groups.
		if(items1.size()==curCount+2){
			if(items1.size()==3){
				items1.clear();
			}
			items1.add(new FenxiRow(true));
		}

		if (items1.size() > 1) {
			groups.add(new DetailSection(getStringById(R.string.fenxi_jfpm), items1));
		}

		//对手往绩
		int win=0,lose=0,cover=0,total=0,all=0;
		List<FenxiRow> items2 = new ArrayList<FenxiRow>();
		if (isTraditional)
			items2.add(new FenxiRow(2,true,0,0,"時間","聯賽","主隊","比分","客隊","讓分"));
		else
			items2.add(new FenxiRow(2,true,0,0,"时间","联赛","主队","比分","客队","让分"));
		// Each record needs eight fields and a score "a-b" in field 3. Field 5 is the handicap,
		// and fields 6 and 7 are the ids of the listed home and away teams. Only records with a
		// nonzero handicap count toward the cover rate.
		records = tables[2].split("\\!", -1);
		for(int i=0;i<records.length;i++){
			String[] cols = records[i].split("\\^", -1);
			if(cols.length<8) continue;
			String[] scores=cols[3].split("\\-", -1);
			if(scores.length<2) continue;
			float homescore=AppUtils.parseFloatSafe(scores[0]);
			float guestscore=AppUtils.parseFloatSafe(scores[1]);
			float size=AppUtils.parseFloatSafe(cols[5]);
			int handstatus=0;
			int resultstatus=0;
			if(size!=0){
				all++;
			}
			// Home team listed as host: a higher first score wins (status 1), and any other score,
			// ties included, loses (status 2). It covers when its score minus the handicap still
			// beats the other. Example: 102-95 with handicap 5 gives 97 > 95, so a win and a
			// cover.
			if(AppUtils.parseIntSafe(cols[6])==homeid){
				if(homescore>guestscore) {
					win++;
					resultstatus=1;
				}
				else {
					resultstatus=2;
					lose++;
				}
				if(homescore-size>guestscore){
					cover++;
					handstatus=1;
				}else{
					handstatus=2;
				}
			}else if(AppUtils.parseIntSafe(cols[7])==homeid){
				if(homescore<guestscore) {
					win++;
					resultstatus=3;
				}
				else {lose++;resultstatus=4;}
				if(homescore-size<guestscore){
					cover++;
					handstatus=1;
				}else{
					handstatus=2;
				}
			}
			items2.add(new FenxiRow(2,false,resultstatus,handstatus,cols[0].trim(),cols[1].trim(),cols[2].trim(),cols[3].trim(),cols[4].trim(),cols[5].trim()));
			total++;
		}
		
		// No records leaves only the header, which is replaced by one row built from true and gets
		// no summary row.
		if (items2.size() == 1){
			items2.clear();
			items2.add(new FenxiRow(true));
		}else{
			// Integer percentages: 7 wins in 10 records give 70, and 3 covers in 4 handicapped
			// records give 75. A zero divisor yields 0.
			int rate=total!=0?(win*100/total):0;
			int crate=all!=0?(cover*100/all):0;
			if (isTraditional)
				items2.add(new FenxiRow(2,true,"近"+ total + "場，" + homeTeam + " 勝" +win+" 負"+lose+"，勝率"+rate+"%，贏盤率"+crate+"%"));
			else
				items2.add(new FenxiRow(2,true,"近"+ total + "场，" + homeTeam + " 胜" +win+" 负"+lose+"，胜率"+rate+"%，赢盘率"+crate+"%"));
		}

		if (items2.size() > 1) {
			groups.add(new DetailSection(getStringById(R.string.fenxi_dswj), items2));
		}

		// Recent results of each team

		List<FenxiRow> items3 = new ArrayList<FenxiRow>();
		// Follows the same rules as the loop above, but tables 3 and 4 hold each team's own recent
		// games. The counters are reset per team, and the guest part tests guestid instead of
		// homeid.
		items3.add(new FenxiRow(3, homeTeam));
		if (isTraditional)
			items3.add(new FenxiRow(3,true, 0, 0,"時間","聯賽","主隊","比分","客隊","讓分"));
		else
			items3.add(new FenxiRow(3,true, 0, 0,"时间","联赛","主队","比分","客队","让分"));
		records = tables[3].split("\\!", -1);
		win=0;
		lose=0;
		cover=0;
		total=0;
		all=0;
		for(int i=0;i<records.length;i++){
			String[] cols = records[i].split("\\^", -1);
			if(cols.length<8) continue;
			String[] scores=cols[3].split("\\-", -1);
			if(scores.length<2) continue;
			float homescore=AppUtils.parseFloatSafe(scores[0]);
			float guestscore=AppUtils.parseFloatSafe(scores[1]);
			float size=AppUtils.parseFloatSafe(cols[5]);
			int handstatus=0;
			int resultstatus=0;
			if(size!=0){
				all++;
			}
			if(AppUtils.parseIntSafe(cols[6])==homeid){
				if(homescore>guestscore) {win++;resultstatus=1;}
				else {lose++;resultstatus=2;}
				if(homescore-size>guestscore){
					handstatus=1;
					cover++;
				}else{
					handstatus=2;
					
				}
			}else if(AppUtils.parseIntSafe(cols[7])==homeid){
				if(homescore<guestscore) {win++;resultstatus=3;}
				else {lose++;resultstatus=4;}
				if(homescore-size<guestscore){
					handstatus=1;
					cover++;
				}else {
					handstatus=2;
				}
			}
			items3.add(new FenxiRow(3,false,resultstatus,handstatus,cols[0].trim(),cols[1].trim(),cols[2].trim(),cols[3].trim(),cols[4].trim(),cols[5].trim()));
			total++;
		}
		
		// Size 2 means the home part has only its team row and header.
		if (items3.size() == 2){
			items3.clear();
			items3.add(new FenxiRow(true));
		}else{
			int rate=total!=0?(win*100/total):0;
			int crate=all!=0?(cover*100/all):0;
			if (isTraditional)
				items3.add(new FenxiRow(3,true,"近"+ total + "場，勝" +win+" 負"+lose+"，勝率"+rate+"%，贏盤率"+crate+"%"));
			else
				items3.add(new FenxiRow(3,true,"近"+ total + "场，胜" +win+" 负"+lose+"，胜率"+rate+"%，赢盘率"+crate+"%"));
		}

		int cur = items3.size();
		items3.add(new FenxiRow(3, guestTeam));
		if (isTraditional)
			items3.add(new FenxiRow(3,true,0,0,"時間","聯賽","主隊","比分","客隊","讓分"));
		else
			items3.add(new FenxiRow(3,true,0,0,"时间","联赛","主队","比分","客队","让分"));
		records = tables[4].split("\\!", -1);
		win=0;
		lose=0;
		cover=0;
		total=0;
		all=0;
		for(int i=0;i<records.length;i++){
			String[] cols = records[i].split("\\^", -1);
			if(cols.length<8) continue;
			String[] scores=cols[3].split("\\-", -1);
			if(scores.length<2) continue;
			float homescore=AppUtils.parseFloatSafe(scores[0]);
			float guestscore=AppUtils.parseFloatSafe(scores[1]);
			float size=AppUtils.parseFloatSafe(cols[5]);
			int handstatus=0;
			int resultstatus=0;
			if(size!=0){
				all++;
			}
			if(AppUtils.parseIntSafe(cols[6])==guestid){
				if(homescore>guestscore) {win++;resultstatus=1;}
				else {lose++;resultstatus=2;}
				if(homescore-size>guestscore){
					handstatus=1;
					cover++;
				}else {
					handstatus=2;
				}
			}else if(AppUtils.parseIntSafe(cols[7])==guestid){
				if(homescore<guestscore) {win++;resultstatus=3;}
				else {lose++;resultstatus=4;}
				if(homescore-size<guestscore){
					handstatus=1;
					cover++;
				}else {
					handstatus=2;
				}
			}
			items3.add(new FenxiRow(3,false,resultstatus,handstatus,cols[0].trim(),cols[1].trim(),cols[2].trim(),cols[3].trim(),cols[4].trim(),cols[5].trim()));
			total++;
		}
		
		// Same empty-guest rule as the standings part: size 3 means the home part was already
		// reduced to one row.
		if (items3.size() == cur+2){
			if(items3.size()==3){
				items3.clear();
			}
			items3.add(new FenxiRow(true));
		}else{
			int rate=total!=0?(win*100/total):0;
			int crate=all!=0?(cover*100/all):0;
			if (isTraditional)
				items3.add(new FenxiRow(3,true,"近"+ total + "場，勝" +win+" 負"+lose+"，勝率"+rate+"%，贏盤率"+crate+"%"));
			else
				items3.add(new FenxiRow(3,true,"近"+ total + "场，胜" +win+" 负"+lose+"，胜率"+rate+"%，赢盘率"+crate+"%"));
		}

		if (items3.size() > 1) {
			groups.add(new DetailSection(getStringById(R.string.fenxi_jqzj), items3));
		}

		//盘路总计
		boolean hasDataHome = true;
		boolean hasDataGuest = true;
		List<FenxiRow> items4 = new ArrayList<FenxiRow>();

		// Each helper appends a team row and a header first, so growth of exactly two means the
		// table gave no rows. In that case a row built from true follows the header and the flag
		// is cleared. The section is dropped only when both teams are empty.
		addPlainSection(isTraditional, items4, true, tables[6]);
		if(items4.size()==2){
			hasDataHome=false;
			items4.add(new FenxiRow(true));
		}
		
		curCount = items4.size();
		addPlainSection(isTraditional,items4,false,tables[7]);
		if(items4.size()==curCount+2){
			hasDataGuest=false;
			items4.add(new FenxiRow(true));
		}

		if (hasDataHome||hasDataGuest) {
			groups.add(new DetailSection(getStringById(R.string.fenxi_plzs), items4));
		}
		// Past matches with the same handicap
		hasDataHome = true;
		hasDataGuest = true;
		List<FenxiRow> items5 = new ArrayList<FenxiRow>();

		addScoreSection(isTraditional,items5,true,tables[8],homeid,guestid);
		if(items5.size()==2){
			hasDataHome=false;
			items5.add(new FenxiRow(true));
		}

		curCount = items5.size();
		addScoreSection(isTraditional,items5,false,tables[9],homeid,guestid);
		if(items5.size()==curCount+2){
			hasDataGuest=false;
			items5.add(new FenxiRow(true));
		}
	
		if (hasDataHome||hasDataGuest) {
			groups.add(new DetailSection(getStringById(R.string.fenxi_xtlspk), items5));
		}
		// Upcoming matches with days between them
		hasDataHome = true;
		hasDataGuest = true;
		List<FenxiRow> items6 = new ArrayList<FenxiRow>();

		addDateSection(isTraditional,items6,true,tables[10],homeid,guestid);
		if(items6.size()==2){
			hasDataHome=false;
			items6.add(new FenxiRow(true));
		}

		curCount = items6.size();
		addDateSection(isTraditional,items6,false,tables[11],homeid,guestid);
		if(items6.size()==curCount+2){
			hasDataGuest=false;
			items6.add(new FenxiRow(true));
		}
	
		if (hasDataHome||hasDataGuest) {
			groups.add(new DetailSection(getStringById(R.string.fenxi_wlsc), items6));
		}

		// Expected lineups, starters and bench; both teams are read from the same table
		hasDataHome = true;
		hasDataGuest = true;
		List<FenxiRow> items7 = new ArrayList<FenxiRow>();

		// Both calls read table 12; addRecentSection takes rows 0 and 1 for home and rows 2 and 3
		// for guest.
		addRecentSection(isTraditional, items7, true, tables[12]);
		if(items7.size()==2){
			hasDataHome=false;
			items7.add(new FenxiRow(true));
		}

		curCount= items7.size();
		addRecentSection(isTraditional, items7, false, tables[12]);
		if(items7.size()==curCount+2){
			hasDataGuest=false;
			items7.add(new FenxiRow(true));
		}

		if (hasDataHome||hasDataGuest) {
			groups.add(new DetailSection(getStringById(R.string.fenxi_yjzr), items7));
		}

		//伤停情况
		List<FenxiRow> items8 = new ArrayList<FenxiRow>();
		if(isTraditional){
			items8.add(new FenxiRow(8,true, true,"球隊", "球員", "位置", "原因", "日期", "備注"));
		}else{
			items8.add(new FenxiRow(8,true, true,"球队", "球员", "位置", "原因", "日期", "备注"));
		}
		records = tables[13].split("\\!", -1);
		// The loop starts at 1, so the first '!' record of table 13 is never shown; rows need six
		// fields.
		for(int i=1;i<records.length;i++){
			String[] cols = records[i].split("\\^", -1);
			if(cols.length<6) continue;
			items8.add(new FenxiRow(8,false, true,cols[0].trim(),cols[1].trim(),cols[2].trim(),cols[3].trim(),cols[4].trim(),cols[5].trim()));
		}
		if (items8.size() > 1) {
			groups.add(new DetailSection(getStringById(R.string.fenxi_stqk), items8));
		}
		// Trend and handicap record summary
		List<FenxiRow> items9 = new ArrayList<FenxiRow>();
		if (isTraditional)
			items9.add(new FenxiRow(9,true, "球隊", "近期走勢", "盤路輸贏", "上下盤盤路"));
		else
			items9.add(new FenxiRow(9,true, "球队", "近期走势", "盘路输赢", "上下盘盘路"));
		// Table 14 is one '^' record. Fields 0 to 3 and 4 to 7 make two four-column rows, and
		// field 8 makes a single-text row. Fewer than nine fields leaves only the header, so the
		// section is dropped.
		String[] cols = tables[14].split("\\^", -1);
		if (cols.length >= 9) {
			items9.add(new FenxiRow(9,false, cols[0], cols[1], cols[2], cols[3]));
			items9.add(new FenxiRow(9,false, cols[4], cols[5], cols[6],cols[7]));
			items9.add(new FenxiRow(9,cols[8]));
		}
		
		if (items9.size() > 1) {
			groups.add(new DetailSection(getStringById(R.string.fenxi_xstj), items9));
		}


		// The merge runs only when there is a new adapter; with no groups at all the no-data text
		// shows instead.
		if (groups.size() > 0) {
			expandableList.setVisibility(View.VISIBLE);
			groupAdapter = new FenxiListAdapter((List) groups, this);
			expandableList.setAdapter(groupAdapter);
			mergeGroupSections();
		}else{
			expandableList.setVisibility(View.GONE);
			showNoData();
		}
	}

	// Inserts the extra top groups between the analysis sections
	private void mergeGroupSections() {
		// The fourth extra group goes to position 0, and the others are slotted one after each
		// analysis section in turn. Example with extras T0 to T4 and groups G0 to G5: T3 G0 T0 G1
		// T1 G2 T2 G3 T4 G4 G5. The decrement for i above 3 makes up for the skipped index 3,
		// which added no offset.
		int offset = 0;
		List<DetailSection> tops = buildTopGroups();
		if (tops.size() >= 4) {
			groupAdapter.groups.add(0, tops.get(3));
			offset += 1;
		}
		for (int i = 0; i < tops.size(); i++) {
			if (i == 3)
				continue;
			int index = i + 1 + offset;
			if (i > 3)
				index--;
			// Clamping lets the extras outnumber the sections; surplus extras are appended at the
			// end in order.
			if (index > groupAdapter.getGroupCount())
				index = groupAdapter.getGroupCount();
			groupAdapter.groups.add(index, tops.get(i));
			offset++;
		}
		
		// Groups are expanded only after all insertions, so the indexes include the extras.
		for (int i = 0; i < groupAdapter.getGroupCount(); i++) {
			expandableList.expandGroup(i);
		}

		groupAdapter.notifyDataSetChanged();
	}

	/**
	 * Builds one single-row section with an empty title for each '^' record of serverConfig[14]
	 * that has six fields, passing the record's position as the MatchEntry index. Nothing is built
	 * when shouldShowPrompt is false.
	 */
	private List<DetailSection> buildTopGroups() {
		List<DetailSection> result = new ArrayList<DetailSection>();

		if (MatchEntry.shouldShowPrompt()) {
			String[] descs = ScoreApplication.serverConfig[14].split("\\!", -1);
			for (int i = 0; i < descs.length; i++) {
				String[] cols = descs[i].split("\\^", -1);
				if (cols.length < 6)
					continue;
				MatchEntry item = new MatchEntry(14, i, false, false, cols[0], cols[1], cols[2], cols[3], cols[4], cols[5]);
				List<FenxiRow> list = new ArrayList<FenxiRow>();
				list.add(new FenxiRow(true, item));
				result.add(new DetailSection("", list));
			}
		}

		return result;
	}
	/**
	 * Appends a team row, a header, then one row per '!' record with at least eight fields. Rows
	 * are titled by position: record 0 takes the ZLK_Total string, records 1 to 3 take fixed
	 * labels, and later records get an empty title.
	 */
	private void addPlainSection(boolean isTraditional,List<FenxiRow> items,boolean ishome,String data){
		items.add(new FenxiRow(4, ishome ? homeTeam : guestTeam));
		if (isTraditional) {
			items.add(new FenxiRow(4, true, false, "全場", "贏盤", "走水", "輸盤", "贏盤率", "大球", "走水", "小球", "贏盤率"));
		} else {
			items.add(new FenxiRow(4, true, false, "全场", "赢盘", "走水", "输盘", "赢盘率", "大球", "走水", "小球", "赢盘率"));
		}
		String[] cols;
		String[] rows = data.split("\\!", -1);
		for (int i = 0; i < rows.length; i++) {
			cols = rows[i].split("\\^", -1);
			if (cols.length < 8) continue;
			String title = "";
			if (i==0)
				title = getStringById(R.string.ZLK_Total);
			else if (i == 1)
				title = "主";
			else if (i == 2)
				title = "客";
			else if (i == 3)
				title = "近六";
			// Record 3 is not shown field by field. With twelve fields, fields 0 to 5 and fields 6
			// to 11 are each joined into one string whose listed characters get red or blue font
			// tags, and the third constructor flag is true only for this row. With eight to eleven
			// fields, record 3 is dropped.
			if (i != 3) {
				items.add(new FenxiRow(4, false, false, title, cols[0], cols[1], cols[2], cols[3], cols[4], cols[5], cols[6], cols[7]));
			} else if (cols.length >= 12) {
				String plate = (cols[0] + cols[1] + cols[2] + cols[3] + cols[4] + cols[5]).replace("贏", "<font color=\"" + AppUtils.getColorHex("red") + "\">贏</font>")
						.replace("輸", "<font color=\"" + AppUtils.getColorHex("blue") + "\">輸</font>").replace("赢", "<font color=\"" + AppUtils.getColorHex("red") + "\">赢</font>")
						.replace("输", "<font color=\"" + AppUtils.getColorHex("blue") + "\">输</font>");
				String size = (cols[6] + cols[7] + cols[8] + cols[9] + cols[10] + cols[11]).replace("大", "<font color=\"" + AppUtils.getColorHex("red") + "\">大</font>")
						.replace("小", "<font color=\"" + AppUtils.getColorHex("blue") + "\">小</font>");
				items.add(new FenxiRow(4, false, true, title, plate, size, "", "", "", "", "", ""));
			}
		}
	}
	
	/**
	 * Rows need nine fields. Fields 4 and 5 are the two scores, field 6 is the handicap, and field
	 * 7 is the host id, which is compared with the side's own id.
	 */
	private void addScoreSection(boolean isTraditional,List<FenxiRow> items,boolean ishome,String data,int homeid,int guestid){
		items.add(new FenxiRow(5, ishome ? homeTeam : guestTeam));
		if (isTraditional) {
			items.add(new FenxiRow(5, true, 0, "賽事", "時間", "主隊", "比分", "客隊", "分差", "盤口", "盤路"));
		} else {
			items.add(new FenxiRow(5, true, 0, "赛事", "时间", "主队", "比分", "客队", "分差", "盘口", "盘路"));
		}
		String[] cols;
		String[] rows = data.split("\\!", -1);
		for (int i = 0; i < rows.length; i++) {
			cols = rows[i].split("\\^", -1);
			if (cols.length < 9) continue;
			int win=AppUtils.parseIntSafe(cols[4]);
			int lose=AppUtils.parseIntSafe(cols[5]);
			float size=AppUtils.parseFloatSafe(cols[6]);
			int itemType;
			// When the side is host, the type is 1 on a higher first score and 2 otherwise. When
			// it is not host, the type is 3 on a lower first score and 4 otherwise, the same codes
			// the other sections use for result status.
			if (AppUtils.parseIntSafe(cols[7]) == (ishome?homeid:guestid)) {
				itemType=win>lose?1:2;
			}else{
				itemType=win<lose?3:4;
			}
			String score=win+"-"+lose;
			String dif=""+(win-lose);
			boolean areaOK=ishome?(AppUtils.parseIntSafe(cols[7]) == homeid):(AppUtils.parseIntSafe(cols[7]) == guestid);
			boolean winOK=win-size>lose;
			String plate=("<font color=\""+AppUtils.getColorHex("red")+"\">"+(isTraditional ? "贏" : "赢")+"</font>");
			String anothePlate=("<font color=\""+AppUtils.getColorHex("blue")+"\">"+(isTraditional ? "輸" : "输")+"</font>");
			// This is true exactly when areaOK and winOK differ, so red means both are true or
			// both are false. Example: host, 110-100, handicap 5 gives 105 > 100, both true, so
			// red. The same numbers for the visiting side give blue.
			if((!areaOK||!winOK)&&(areaOK||winOK))
				plate=anothePlate;
			items.add(new FenxiRow(5,false,itemType,cols[0], AppUtils.formatDate(cols[1], "yy/MM/dd"),cols[2],score,cols[3],dif,""+size,plate));
		}
	}
	
	/**
	 * Rows need seven fields. itemType is 1 when field 5 equals the side's own id and 2 otherwise,
	 * and fields 0 to 4 are shown.
	 */
	private void addDateSection(boolean isTraditional,List<FenxiRow> items,boolean ishome,String data,int homeid,int guestid){
		items.add(new FenxiRow(6, ishome ? homeTeam : guestTeam));
		if (isTraditional) {
			items.add(new FenxiRow(6, true, 0, "日期", "賽事", "主隊", "客隊", "相隔"));
		} else {
			items.add(new FenxiRow(6, true, 0, "日期", "赛事", "主队", "客队", "相隔"));
		}
		String[] cols;
		String[] rows = data.split("\\!", -1);
		for (int i = 0; i < rows.length; i++) {
			cols = rows[i].split("\\^", -1);
			if (cols.length < 7) continue;
			int itemType=AppUtils.parseIntSafe(cols[5])==(ishome?homeid:guestid)?1:2;
			items.add(new FenxiRow(6,false, itemType, cols[0],cols[1],cols[2],cols[3],cols[4]));
		}
	}
	
	/**
	 * Returns false when the line has fewer than cols '^' fields; otherwise returns true if any
	 * field from start to end inclusive is non-empty. Example with cols 9 and range 1 to 8:
	 * "T^^^^^^^^" gives false and "T^5^^^^^^^" gives true. end must stay below cols.
	 */
	private boolean hasAnyValue(String line,int cols,int start,int end){
		boolean hasData=false;
		String[] arr=line.split("\\^",-1);
		if(arr.length<cols) return hasData;
		for(int i=start;i<=end;i++){
			if(!arr[i].equals("")){
				hasData=true;
				break;
			}
		}
		return hasData;
	}
	
	/**
	 * Fewer than four '!' rows returns right after the team row and header, which the caller reads
	 * as no data. Otherwise the side's two lists are split on '|' and walked by index over the
	 * longer one, pairing entries. Each entry needs three '^' fields, and a missing or short entry
	 * on one side becomes three empty strings.
	 */
	private void addRecentSection(boolean isTraditional,List<FenxiRow> items,boolean ishome,String data){
		items.add(new FenxiRow(7, ishome ? homeTeam : guestTeam));
		if (isTraditional) {
			items.add(new FenxiRow(7,true,"","","正選","","","後備"));
		} else {
			items.add(new FenxiRow(7,true,"","","正选","","","后备"));
		}
		String[] ms;
		String[] cols;
		String[] cols1;
		String[] cols2;
		String[] rows = data.split("\\!", -1);
		if(rows.length<4) return;
		cols1=(ishome?rows[0]:rows[2]).split("\\|",-1);
		cols2=(ishome?rows[1]:rows[3]).split("\\|",-1);
		if(cols1.length>=cols2.length){
			for(int i=0;i<cols1.length;i++){
				ms=cols1[i].split("\\^",-1);
				// When the entry driving the loop is short, the same index still adds the other
				// list's entry if it is valid; if both are short, nothing is added.
				if(ms.length<3){
					if(cols2.length>i){
						cols=cols2[i].split("\\^",-1);
						if(cols.length<3) continue;
						items.add(new FenxiRow(7,false,"","","",cols[0],cols[1],cols[2]));
					}
					continue;
				}
				if(cols2.length>i){
					cols=cols2[i].split("\\^",-1);
					if(cols.length<3) items.add(new FenxiRow(7,false,ms[0],ms[1],ms[2],"","",""));
					else items.add(new FenxiRow(7,false,ms[0],ms[1],ms[2],cols[0],cols[1],cols[2]));
				}else{
					items.add(new FenxiRow(7,false,ms[0],ms[1],ms[2],"","",""));
				}
			}
		}else{
			for(int i=0;i<cols2.length;i++){
				cols=cols2[i].split("\\^",-1);
				if(cols.length<3){
					if(cols1.length>i){
						ms=cols1[i].split("\\^",-1);
						if(ms.length<3) continue;
						items.add(new FenxiRow(7,false,ms[0],ms[1],ms[2],"","",""));
					}
					continue;
				}
				if(cols1.length>i){
					ms=cols1[i].split("\\^",-1);
					if(ms.length<3) items.add(new FenxiRow(7,false,"","","",cols[0],cols[1],cols[2]));
					else items.add(new FenxiRow(7,false,ms[0],ms[1],ms[2],cols[0],cols[1],cols[2]));
				}else{
					items.add(new FenxiRow(7,false,"","","",cols[0],cols[1],cols[2]));
				}
			}
		}
	}
	
	/**
	 * Used for types 1 and 2: a header built from 1, then one row per '!' record with eight
	 * fields. Fields 1 and 0 are also stored as options in dataManager, which showOddsCompanyList
	 * loads into the company list later, together with the tab type.
	 */
	private void showOddsPanel(String data,int type) {
		List<ScoreRow> items=new ArrayList<ScoreRow>();
		List<NamePair> options=new ArrayList<NamePair>();
		items.add(new ScoreRow(1));
		
		String[] rows=data.split("\\!", -1);
		for(int i=0;i<rows.length;i++){
			String[] cols=rows[i].split("\\^",-1);
			if(cols.length<8) continue;
			items.add(new ScoreRow(cols[0],cols[1],cols[2],cols[3],cols[4], cols[5], cols[6], cols[7]));
			options.add(new NamePair(cols[1], cols[0]));
		}
		// No rows parsed leaves only the header, so a row built from true follows it.
		if(items.size()==1){
			items.add(new ScoreRow(true));
		}

		mainList.setVisibility(View.VISIBLE);
		YapeiAdapter oddsAdapter=new YapeiAdapter(items, this,this,type,false);
		mainList.setAdapter(oddsAdapter);
		dataManager.setOptions(options);
		dataManager.setTabType(type);
	}
	
	/**
	 * Records need six fields. Fields 2 to 5 feed a running sum, minimum and maximum per column,
	 * and a summary row of max, min and average for each column is placed first.
	 */
	private void showOpTab(String data,int type){
		float min1 =0, min2 = 0, min3 = 0, min4 = 0, max1 = 0, max2 = 0, max3 = 0, max4 = 0;
		float avg1 = 0, avg2 = 0, avg3 = 0, avg4 = 0, count = 0;
		List<OddsRow> items=new ArrayList<OddsRow>();
		List<NamePair> options=new ArrayList<NamePair>();
		String[] rows=data.split("\\!", -1);
		for(int i=0;i<rows.length;i++){
			String[] cols = rows[i].split("\\^", -1);
			if(cols.length<6) continue;
			items.add(new OddsRow(cols[1],cols[0],cols[2],cols[3],cols[4],cols[5]));
			options.add(new NamePair(cols[1],cols[0]));
			
			float f1 = AppUtils.parseFloatSafe(cols[2]);
			float f2 = AppUtils.parseFloatSafe(cols[3]);
			float f3 = AppUtils.parseFloatSafe(cols[4]);
			float f4 = AppUtils.parseFloatSafe(cols[5]);

			avg1 += f1;
			avg2 += f2;
			avg3 += f3;
			avg4 += f4;

			// Zero acts as unset: whenever a running minimum or maximum is 0, the next value
			// replaces it, so a 0 can stay the minimum only until another record follows. Example:
			// 1.8, 2.1 and 1.9 give min 1.80, max 2.10 and average 1.93.
			if (min1 == 0 || min1 > f1)
				min1 = f1;
			if (min2 == 0 || min2 > f2)
				min2 = f2;
			if (min3 == 0 || min3 > f3)
				min3 = f3;
			if (min4 == 0 || min4 > f4)
				min4 = f4;
			if (max1 == 0 || max1 < f1)
				max1 = f1;
			if (max2 == 0 || max2 < f2)
				max2 = f2;
			if (max3 == 0 || max3 < f3)
				max3 = f3;
			if (max4 == 0 || max4 < f4)
				max4 = f4;

			count++;
		}
		
		// count equals items.size(), so returning here when there are no items keeps the averages
		// below from dividing by zero.
		if(items.size()==0){
			showNoData();
			return;
		}

		avg1 = avg1 / count;
		avg2 = avg2 / count;
		avg3 = avg3 / count;
		avg4 = avg4 / count;
		items.add(0,new OddsRow(AppUtils.formatTwoDecimals(max1), AppUtils.formatTwoDecimals(max2), AppUtils.formatTwoDecimals(max3), AppUtils.formatTwoDecimals(max4),
				AppUtils.formatTwoDecimals(min1), AppUtils.formatTwoDecimals(min2), AppUtils.formatTwoDecimals(min3), AppUtils.formatTwoDecimals(min4), String.format("%.2f", avg1),
				String.format("%.2f", avg2), String.format("%.2f", avg3), String.format("%.2f", avg4)));
		
		// The column header layout is shown only for this tab; onKeyDown restores it only when the
		// op tab is selected.
		opHeaderLayout.setVisibility(View.VISIBLE);
		
		mainList.setVisibility(View.VISIBLE);
		OddsListAdapter oddsAdapter=new OddsListAdapter(items, this,this,type);
		mainList.setAdapter(oddsAdapter);
		dataManager.setOptions(options);
		dataManager.setTabType(type);
	}
	
	/**
	 * Records need three '^' fields, though only the first two are kept as a key and value; with
	 * no record the no-data text shows.
	 */
	private void showLiveTab(String data) {
		String[] rows = data.split("\\!", -1);
		List<KeyValue> items=new ArrayList<KeyValue>();
		for(int i=0;i<rows.length;i++){
			String[] cols = rows[i].split("\\^", -1);
			if(cols.length<3) continue;
			items.add(new KeyValue(cols[0],cols[1]));
		}
		if(items.size()==0){
			showNoData();
			return;
		}
		
		mainList.setVisibility(View.VISIBLE);
		liveMsgText.setVisibility(View.VISIBLE);
		
		liveAdapter=new LiveAdapter(items,this,this);
		mainList.setAdapter(liveAdapter);
		liveAdapter.notifyDataSetChanged();
		

	}
	
	/**
	 * Needs at least three '#' pieces. Piece 2 is split on '$$' into at least five parts: the
	 * match code, then four '!' lists added as bet types 1, 2, 5 and 6 in that order. The first
	 * two titles change when clientType is 2 and guessTabType is 3.
	 */
	private void showGuessTab(String data) {
		String[] tables = data.split("\\#", -1);
		if (tables.length < 3) {
			showNoData();
			return;
		}
		String[] parts = tables[2].split("\\$\\$", -1);
		if (parts.length < 5) {
			showNoData();
			return;
		}
		boolean isDarkTheme=ThemeUtils.isDarkTheme();
		boolean useFullGameTitles=ScoreApplication.clientType==2&&ScoreApplication.guessTabType==3;
		
		String matchClientCode=parts[0];
		String[] rows1 = parts[1].split("\\!", -1);
		String[] rows2 = parts[2].split("\\!", -1);
		List<ScoreRow2> bets=new ArrayList<ScoreRow2>();
		boolean has1 = addGuessSection(bets ,useFullGameTitles?"全场让分竞猜":"让球竞猜",1, rows1, matchClientCode);
		boolean has2 = addGuessSection(bets ,useFullGameTitles?"全场大小竞猜":"大小竞猜",2, rows2, matchClientCode);
		
		rows1 = parts[3].split("\\!", -1);
		rows2 = parts[4].split("\\!", -1);
		boolean has5 = addGuessSection(bets ,"半场让分竞猜",5, rows1, matchClientCode);
		boolean has6 = addGuessSection(bets ,"半场大小竞猜",6, rows2, matchClientCode);
		
		// Only rows of the four bet types are styled. Result state "1" or "3" paints the first
		// side red and the second gray, "2" or "4" paints gray and blue, a bettable row is white
		// on both, and anything else is gray on both. This runs before the no-data check and
		// before the ad row is inserted, so the ad row is never styled.
		for(int i=0;i<bets.size();i++){
			ScoreRow2 item=bets.get(i);
			if(item.itemType!=1&&item.itemType!=2
					&&item.itemType!=5&&item.itemType!=6){
				continue;
			}
			String state=item.getResultState();
			if(state.equals("1")||state.equals("3")){
				dataManager.applyButtonStyle(item,isDarkTheme,true,"red");
				dataManager.applyButtonStyle(item,isDarkTheme,false,"gray");
			}else if(state.equals("2")||state.equals("4")){
				dataManager.applyButtonStyle(item,isDarkTheme,true,"gray");
				dataManager.applyButtonStyle(item,isDarkTheme,false,"blue");
			}else if(item.isBettable()){
				dataManager.applyButtonStyle(item,isDarkTheme,true,"white");
				dataManager.applyButtonStyle(item,isDarkTheme,false,"white");
			}else{
				dataManager.applyButtonStyle(item,isDarkTheme,true,"gray");
				dataManager.applyButtonStyle(item,isDarkTheme,false,"gray");
			}
		}
		
		if(!has1&&!has2&&!has5&&!has6){
			showNoData();
			return;
		}
		
		// The ad row from serverConfig[17] goes to index 0, above the first title.
		if(MatchEntry.shouldShowPrompt()){
			String[] ms=ScoreApplication.serverConfig[17].split("\\^",-1);
			if(ms.length>=6){
				MatchEntry item=new MatchEntry(17,0,false,false,ms[0],ms[1],ms[2],ms[3],ms[4],ms[5]);
				ScoreRow2 row=new ScoreRow2(item);
				bets.add(0,row);
			}
		}

		
		mainList.setVisibility(View.VISIBLE);
		// The adapter is built on dataManager's bet list, so later updateBetState calls from
		// onRequestResult show once detailAdapter.notifyDataSetChanged runs.
		dataManager.setBets(bets);
		detailAdapter=new GuessAdapter(dataManager.getBets(), this,this,3);
		mainList.setAdapter(detailAdapter);
		detailAdapter.notifyDataSetChanged();
		
	
	}
	@Override
	public void onVideoClick(String url) {
		if(matchStatus==0){
			showToast("比赛未开始，暂无视频数据");
		}else if(url.trim().equals("")){
			showToast("暂无视频数据");
		}else{
			Intent intent = new Intent(Intent.ACTION_VIEW); 
			intent.setData(Uri.parse(url));
			startActivity(intent);
		}

	}

	
	/**
	 * Parses the selected company's change history: types 1 and 2 need four '^' fields, while type
	 * 3 needs three and gets an empty second value. It also refills the company list from the
	 * options stored when the odds tab was drawn.
	 */
	private void showOddsCompanyList(String company,int type){
		List<OddsChangeItem> items=new ArrayList<OddsChangeItem>();
		String[] rows=company.split("\\!", -1);
		for(int i=0;i<rows.length;i++){
			String[] cols=rows[i].split("\\^",-1);
			if(type==1||type==2){
				if(cols.length<4) continue;
				items.add(new OddsChangeItem(cols[0],cols[1],cols[2],cols[3]));
			}else{
				if(cols.length<3) continue;
				items.add(new OddsChangeItem(cols[0],"",cols[1],cols[2]));
			}
			
		}
		HandicapChangeAdapter adapter=new HandicapChangeAdapter(items, this,false,type);
		changeList.setAdapter(adapter);
		
		companyAdapter.setItems(dataManager.getOptions());
		companyAdapter.notifyDataSetChanged();
	}
	

	@Override
	public void onChangeViewLoaded(String data, String ids, int type) {
		if(data.equals("SUCCESS")){
			String company=dataManager.getSelectedItem();
			hideAllViews();
			oddsChangeLayout.setVisibility(View.VISIBLE);
			dataManager.setMatchId(ids);
			
			showOddsCompanyList(company,type);
		}else if(data.equals("NO_DATA")){
			ToastUtil.show(ScoreApplication.getAppContext(), getStringById(R.string.tvNoChangeData));
		}
	}

	@Override
	public void onCompanySelected(String company, int type) {
		showingDetailFlag=true;
		dataManager.loadChangeView( this, "",company, type,false);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {  
	    if ((keyCode == KeyEvent.KEYCODE_BACK)) {  
	    	if(showingDetailFlag){
	    		if(selectedTabId==R.id.btn_fenxi_op) opHeaderLayout.setVisibility(View.VISIBLE); else opHeaderLayout.setVisibility(View.GONE);
	    		oddsChangeLayout.setVisibility(View.GONE);
	    		mainList.setVisibility(View.VISIBLE);
	    		showingDetailFlag=false;
	    	}else if(showingGuessFlag){
	    		guessList.setVisibility(View.GONE);
	    		mainList.setVisibility(View.VISIBLE);
	    		showingGuessFlag=false;
	    	}else{
	    		super.onBackPressed();
	    	}
	        return true;  
	    }else {  
	        return super.onKeyDown(keyCode, event);  
	    }  
	}

	
	
	public void onCancelled2(String message) {
	
	}

	@Override
	public void onRequestResult(String result, String info, String dataContent, int flag,String sender,String type) {
		super.onRequestResult(result, info, dataContent, flag, sender, type);
		
		if(consumeResponseFlag()) return;
		
		if(result.equals("100")){
			showSimpleAlert(info);
			if(flag==13){
				String[] tables = dataContent.split("\\$\\$", -1);
				// Flag 13 needs exactly five '$$' parts. Type "1" only opens a confirm dialog,
				// whose checkbox shows when part 0 is "1", and FilterConfirmListener receives the
				// parts and the checkbox. Other types update the bet from parts 1, 4 and 3 and
				// redraw the guess list.
				if(tables.length!=5) return;
				if(type.equals("1")){
					boolean isMine=tables[0].equals("1");
					LayoutInflater inflater=LayoutInflater.from(this);
					View layout=inflater.inflate(R.layout.simple_dialog_checkbox, null);
					CheckedTextView checkBox=(CheckedTextView) layout.findViewById(R.id.cb_Check);
					checkBox.setText("设置为重点竞猜");
					checkBox.setTextColor(Color.parseColor(AppUtils.getColorHex("tip")));
					TextView textView=(TextView) layout.findViewById(R.id.tv_content);
					textView.setText("您确定提交此竞猜结果吗？");
					textView.setTextColor(Color.parseColor(AppUtils.getColorHex("tip")));
					
					checkBox.setOnClickListener(new CheckToggleListener(this,checkBox));
					checkBox.setVisibility(isMine?View.VISIBLE:View.GONE);
					
					new DialogBuilder(this)
					.setCustomView(layout)
					.addButton(getStringById(R.string.ok), new FilterConfirmListener(this,tables,checkBox))
					.addButton(getStringById(R.string.cancl), null)
					.build().show();
					return;
				}
				
				dataManager.updateBetState(AppUtils.parseIntSafe(tables[1]), tables[4],tables[3], 3);
				detailAdapter.notifyDataSetChanged();
				
			}else if(flag==2){
				// Flag 2 updates the coin balance and the matching user's revealed bet from tb[1]; tb[0]
				// is the user id.
				String[] tb=dataContent.split("\\$\\$",-1);
				if(tb.length<2) return;
				// lines[1] becomes the coin balance, set only when a user is signed in. lines[0]
				// becomes the note of the first guess item whose user id equals tb[0].
				String[] lines=tb[1].split("\\^",-1);
				if(lines.length<2) return;
				if(getCurrentUser()!=null)getCurrentUser().setCoinBalance(AppUtils.parseDoubleSafe(lines[1]));
				List<MatchDetail> items=guessManager.getGuessItems();
				for(int i=0;i<items.size();i++){
					MatchDetail item=items.get(i);
					if(item.getUserId()!=null&&item.getUserId().equals(tb[0])){
						item.setNote(lines[0]);
						break;
					}
				}
				
				guessUserAdapter.notifyDataSetChanged();
		
			}else if(flag==9){
				// Through showGuessUsers' parameters, dataContent and type reach parseGuessByCode
				// in the order (type, dataContent).
				showGuessUsers(dataContent,type);
			}
		}else if(result.equals("102")){
			new DialogBuilder(this)
			.setMessage(info.equals("")?null:info)
			.addButton(getStringById(R.string.ok), new OkClickListener(this))
			.build().show();
			return;
			
		}else{
			showErrorMessage(result,info);
		}
	}
	
	/**
	 * Sets showingGuessFlag so back returns to mainList, hides all content, parses into
	 * guessManager and shows a new adapter over its items, the same list that flag 2 later edits.
	 */
	private void showGuessUsers(String matchClientCode,String ranks){
		showingGuessFlag=true;
		hideAllViews();
		guessList.setVisibility(View.VISIBLE);
		guessManager.parseGuessByCode(ranks, matchClientCode);
		
		guessUserAdapter=new GuessTopUserAdapter(guessManager.getGuessItems(), this,this);
		guessList.setAdapter(guessUserAdapter);
		guessUserAdapter.notifyDataSetChanged();
	}

	@Override
	public void onBetClick(String userId,boolean vipFree) {
		int coin=vipFree?ScoreApplication.vipCoinCost:ScoreApplication.coinCost;
		if(getCurrentUser()!=null){
			if(getCurrentUser().getCoinBalance()<coin){
				new DialogBuilder(this)
				.setMessage("查看需"+coin+"球币，马上充值？")
				.addButton("是", new OpenChangeAltListener(this))
				.addButton("否", null)
				.build().show();
				return;
			}
			
			String reminder="\n（剩余"+getCurrentUser().getRemainingCoins()+"球币）";
			new DialogBuilder(this)
			.setMessage("付出"+coin+"球币进行查看？"+reminder)
			.addButton(getStringById(R.string.ok), new ConfirmActionListener(this,userId))
			.addButton(getStringById(R.string.cancl), null)
			.build().show();
		}else{
			startActivityByClass(LoginActivity.class);
		}
	
	}
 
	@Override
	public void onUserInfoResult(String error, String errormessage, String totalCount, String tableName, int type) {
		if(errormessage.equals("1")){
			showLoadingDialog();
			ServerUrls.loadBasketUserGuess(this, false, 9, "", totalCount, "", "", matchId, tableName);
		}else{
			showSimpleAlert(getStringById(R.string.tvNoTopUserData));
		}
	}
	
	@Override
	public void onUserClick(int type,String tableName,  String totalCount, String host,int itemType,String ballHome, String ballGuest, String count) {
		if(getCurrentUser()==null){
			startActivityByClass(LoginActivity.class);
			return;
		}else if(!getCurrentUser().hasAvatar()){
			boolean isShow=ScoreApplication.getBooleanSetting(this, "Key_Guess_Image_Set", false);
			if(!isShow){
				new DialogBuilder(this)
				.setMessage("设置头像能提高查看用户信心")
				.addButton(getStringById(R.string.ok), new OkClickListener(this))
				.addButton(getStringById(R.string.cancl), new CancelClickListener(this,tableName,totalCount,host,type))
				.build().show();
				return;
			}
		}
		showLoadingDialog();
		followManager.sendBasketType13(this, tableName, totalCount, host, type);
	}
	
	@Override
	public void onUserClick(String guestId) {
		Intent intent=new Intent();
		if(getCurrentUser()!=null&&getCurrentUser().getUserId()==AppUtils.parseIntSafe(guestId))
			intent.setClass(this, ManagerActivity.class);
		else{
			intent.setClass(this, UserViewActivity.class);
			Bundle bd=new Bundle();
			bd.putString("userid", guestId);
			intent.putExtras(bd);
		}
		this.startActivity(intent);
	}
	
	@Override
	public void onSessionChanged(SessionEvent e) {
		super.onSessionChanged(e);
		if(groupAdapter!=null){
			groupAdapter.notifyDataSetChanged();
		}
		
		if(liveAdapter!=null)
			liveAdapter.notifyDataSetChanged();
	}
	
	@Override
	public void onItemAction(Object sender,String smallTop,String bigTop){
		
	}
	

}
