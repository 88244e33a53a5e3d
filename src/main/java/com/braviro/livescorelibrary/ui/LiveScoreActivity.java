/*
 * Main live-score screen: it lists matches from the MatchListPresenter obtained through the
 * AppConfig2 singleton, switches between a live tab and a followed tab, and lets the user follow
 * or unfollow matches through the IntCallback onCode. onCreate builds the views and data managers
 * first, then starts a one-second refresh task on a single-thread scheduler and connects the
 * socket, whose connect and disconnect callbacks toggle the progress view and subscribe for data.
 * Filter buttons open SelectLeagueActivity with the current filter state, and onActivityResult
 * rebuilds that state from the returned filter type and pushes it into the presenter. List redraws
 * are requested by sending MSG_REFRESH to uiHandler.
 */
package com.braviro.livescorelibrary.ui;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braviro.livescorelibrary.AppConfig;
import com.braviro.livescorelibrary.ActionIds;
import com.braviro.livescorelibrary.AppConfig2;
import com.braviro.livescorelibrary.Logger;
import com.braviro.livescorelibrary.MyApplication;
import com.braviro.livescorelibrary.R;
import com.braviro.livescorelibrary.SocketClient;
import com.braviro.livescorelibrary.callback.IntCallback;
import com.braviro.livescorelibrary.condition.ConditionOption;
import com.braviro.livescorelibrary.match.MatchItem;
import com.braviro.livescorelibrary.match.MatchListPresenter;
import com.braviro.livescorelibrary.util.LiveScoreUtils;
import com.braviro.livescorelibrary.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class LiveScoreActivity extends BaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, IntCallback,
        MatchListPresenter.ListCallback, SocketClient.ConnectionListener {
	/**
	 * Bundle keys shared with SelectLeagueActivity; openSelectLeague writes the same strings as
	 * literals.
	 */
	public static final String FILTER_TYPE_KEY = "filterType";
	public static final String ID_LIST_KEY = "IDS";
	public static final String RQ_ID_LIST_KEY = "RQIDS";
	public static final String DX_ID_LIST_KEY = "DXIDS";
	public static final String TJ_ID_LIST_KEY = "TJIDS";

	/**
	 * The what value sent to uiHandler to redraw, after a follow toggle and on a restart without
	 * reload.
	 */
	private static final int MSG_REFRESH = 102;

    /**
     * Period of the refresh task: it runs at once, then every 1000 ms.
     */
    private static final long REFRESH_INTERVAL_MS = 1000;
    private TimerTask clockTask;
    private Timer timer;

	protected ListView listView;
	protected LiveScoreAdapter adapter;

	/**
	 * Current filter selections; they are sent to the picker so it can show them and are rebuilt
	 * from each picker result.
	 */
	protected ArrayList<String> filterIds = new ArrayList<String>();
	private ArrayList<String> handicapIds = new ArrayList<String>();
	private ArrayList<String> overUnderIds = new ArrayList<String>();
	private ConditionOption conditionOption;

	/**
	 * 0 is the live tab, selected at start; showFollowedTab sets 1 and passes it to the adapter as
	 * its view type.
	 */
	protected int currentTab = 0;

	protected Button followTabButton;
	protected Button liveTabButton;
	protected Button leagueFilterButton;
	protected Button handicapFilterButton;
	protected Button overUnderFilterButton;
	protected TextView titleView;
	private ImageView badgeIcon;

	private RelativeLayout emptyHintLayout;
	private LinearLayout placeholderLayout;
	private TextView emptyTitleView;
	private TextView emptySubtitleView;
	private TextView followCountView;
	protected Button moreButton;
	protected Button resultButton;
	protected Button infoButton;
	private boolean needsInit = true;// 是否需要初始化关注的赛事

	protected PopupWindow popupMenu;// 弹出菜单

	/**
	 * Taken from dataManager in initDataManager; it must exist before initListView builds the
	 * adapter.
	 */
	public MatchListPresenter matchManager;
	private AppConfig2 dataManager;
	private boolean loadingFlag = false;
	protected boolean showAllMatches = true;

	public Handler uiHandler = new MatchMessageHandler(this);

	protected void initFollowMatch() {

		Logger.debug("initFollowMatch" + needsInit);

		// Runs once per needsInit cycle: the flag is cleared here and set again by initViews and
		// onDestroy.
		if (needsInit) {
			needsInit = false;
		} else {
			return;
		}

		String RequestID = LiveScoreUtils.getFollowedZq(this);

		// The -1 limit keeps trailing empty strings, so "12,34," yields ["12","34",""]; the empty
		// last entry fails to parse, stays -1 and ends the method at the check below, before
		// onManagerChanged, with 12 and 34 already added.
		String[] arrStrings = RequestID.split("\\,", -1);

		boolean isHave = false;

		if (arrStrings != null && arrStrings.length > 0) {

			// The followed set is rebuilt from scratch from the stored ids.
			matchManager.clearFollowed();

			for (String arrId : arrStrings) {

				int matchId = -1;
				try {

					matchId = Integer.valueOf(arrId);
				} catch (Exception e) {
				}

				// Any id that is not a positive integer ends the whole method, not just this
				// entry.
				if (matchId <= 0) {

					return;
				}

				MatchItem item = matchManager.getRepository().getMatch(matchId);

				// One id missing from the repository discards the whole followed set and hands
				// over to reloadFollowedMatches instead of onManagerChanged.
				if (item == null) {

					isHave = true;
					matchManager.clearFollowed();
					break;
				}

				matchManager.addFollowed(item);
			}

			if (isHave) {

				reloadFollowedMatches();
				return;
			}
		} else {

			return;
		}

		// Reached only when every stored id was found in the repository.
		onManagerChanged(matchManager);
	}

	public void reloadFollowedMatches() {
	}

	@Override
	public void onResultList(int code, List<MatchItem> matches) {
	}

	private void onMatchesLoaded(List<MatchItem> matches) {
		if (matches.size() > 0) {
		}
	}

	public void onManagerChanged(MatchListPresenter manager) {
	}

	/**
	 * Hook for the host app's live screen, like the host BaseActivity's; BaseActivity's own
	 * match-event receiver stays private to it and is registered on every resume.
	 */
	public void registerActionReceiver() {
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// needReload forces a full reset and a resubscribe with no socket; otherwise the list is
		// only redrawn and the refresh task restarted if its scheduler was shut down.
		if (AppConfig.needReload) {
			AppConfig.needReload = false;

			dataManager.reset();
			dataManager.subscribe(null, this);

		} else {
			uiHandler.sendEmptyMessage(MSG_REFRESH);

			if (scheduler.isShutdown()){
				startRefreshTimer();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// initViews must run before startRefreshTimer and connect because it creates dataManager
		// and matchManager.
		setContentView(R.layout.activity_live_score);

		initViews();

		startRefreshTimer();
		// Passes this as the ConnectionListener, so onConnected and onDisconnected below receive
		// the socket events.
		dataManager.connect(this);

		updateFollowCount();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private void initDataManager() {
		dataManager = AppConfig2.getInstance(this);
		// init() runs before getDataManager, so the presenter is taken from an initialized
		// AppConfig2.
		dataManager.init();
		matchManager = dataManager.getDataManager();
	}

	protected void initViews() {
		// Marks the followed matches for a fresh load by initFollowMatch.
		needsInit = true;

		Logger.debug("onCreate" + needsInit);

		initDataManager();

		filterIds = new ArrayList<String>();

		liveTabButton = (Button) findViewById(R.id.tab_live);

		leagueFilterButton = (Button) findViewById(R.id.filter_league);
		handicapFilterButton = (Button) findViewById(R.id.filter_handicap);
		overUnderFilterButton = (Button) findViewById(R.id.filter_over_under);
		followTabButton = (Button) findViewById(R.id.tab_follow);

		moreButton = (Button) findViewById(R.id.btn_more);

		resultButton = (Button) findViewById(R.id.btn_result);
		infoButton = (Button) findViewById(R.id.btn_info);

		badgeIcon = (ImageView) findViewById(R.id.iv_badge);
		followCountView = (TextView) findViewById(R.id.tv_follow_count);

		emptyHintLayout = (RelativeLayout) findViewById(R.id.layout_empty_hint);
		emptyTitleView = (TextView) findViewById(R.id.tv_empty_title);
		emptySubtitleView = (TextView) findViewById(R.id.tv_empty_subtitle);
		titleView = (TextView) findViewById(R.id.tv_title);

		// initListView needs matchManager, so it must follow initDataManager.
		initListView();

		liveTabButton.setOnClickListener(this);
		leagueFilterButton.setOnClickListener(this);
		handicapFilterButton.setOnClickListener(this);
		overUnderFilterButton.setOnClickListener(this);
		followTabButton.setOnClickListener(this);
		moreButton.setOnClickListener(this);
		resultButton.setOnClickListener(this);
		infoButton.setOnClickListener(this);

		// The live tab starts selected, matching currentTab 0.
		liveTabButton.setSelected(true);
	}

    private void startRefreshTimer() {
        // Scheduler and task are created lazily and reused; scheduleAtFixedRate with a zero
        // initial delay runs the task right away and then every REFRESH_INTERVAL_MS.
        if (scheduler == null) {
            scheduler = Executors.newScheduledThreadPool(1);
        }
        if (clockTask == null) {
            clockTask = new RefreshTimerTask(this);

        }
        scheduler.scheduleAtFixedRate(clockTask, 0, REFRESH_INTERVAL_MS,
                TimeUnit.MILLISECONDS);
    }

    /**
     * Cancels the task, the Timer if one exists, and the scheduler; shutdownNow also tries to
     * interrupt a run in progress, and nulling the fields lets startRefreshTimer build new ones
     * later.
     */
    private void stopRefreshTimer() {

        if (clockTask != null) {
            clockTask.cancel();
            clockTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (scheduler != null) {
            scheduler.shutdownNow();
            scheduler = null;
        }
    }


    ScheduledExecutorService scheduler;


	protected void initListView() {
		listView = (ListView) findViewById(R.id.lv_matches);

		// The adapter reads the presenter's repository and gets this as its IntCallback, so star
		// taps arrive in onCode.
		adapter = new LiveScoreAdapter(this, matchManager.getRepository(), this);

		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * true hides the list and shows the follow hint in traditional or simplified characters
	 * according to AppConfig.isTraditional(); false shows the list and hides the hint.
	 */
	protected void showEmptyState(boolean empty) {
		if (empty) {
			listView.setVisibility(View.GONE);

			emptyTitleView
					.setText(AppConfig.isTraditional() ? "點擊星星按鈕關注賽事"
							: "点击星星按钮关注赛事");
			emptySubtitleView.setText(AppConfig.isTraditional() ? "免費接收比賽信息推送"
					: "免费接收比赛信息推送");

			emptyHintLayout.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);
			emptyHintLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onConnected(SocketClient socket) {
		// runOnUiThread moves the view change onto the main thread whichever thread delivers the
		// callback; HideProgressRunnable is posted only while titleView is visible.
		if (titleView != null && titleView.getVisibility() == View.VISIBLE) {
			runOnUiThread(new HideProgressRunnable(this));
		}
		// Subscribes on every connect, so a reconnect subscribes again with the new socket.
		dataManager.subscribe(socket, this);
	}

	@Override
	public void onDisconnected(SocketClient socket) {
		// ShowProgressRunnable is posted only while titleView is gone, the reverse of the check in
		// onConnected.
		if (titleView != null && titleView.getVisibility() == View.GONE) {
			runOnUiThread(new ShowProgressRunnable(this));
		}
	}

	@Override
	protected void onDestroy() {
		// needsInit is set back so initFollowMatch will run again; the data manager is released
		// and the scheduler shut down before the base class tears down.
		needsInit = true;
		dataManager.release();

        stopRefreshTimer();
		super.onDestroy();
	}

	@Override
	public void onItemClick(AdapterView<?> v, View view, int position, long id) {
		// ignored
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		// Only RESULT_OK is handled; all four filter states are cleared first, so after a result
		// only the returned filter kind stays active.
		if (resultCode == RESULT_OK) {
			Bundle bundle = data.getExtras();

			filterIds.clear();
			handicapIds.clear();
			overUnderIds.clear();
			conditionOption = null;

			// A missing filter type reads as -1, matches no branch and leaves every filter
			// cleared.
			int filterType = bundle.getInt(FILTER_TYPE_KEY, -1);
			if (filterType == 55) {
				ArrayList<String> arrayList = bundle.getStringArrayList(ID_LIST_KEY);

				if (arrayList.size() > 0) {

					filterIds.clear();
				}

				// Ids are joined with a trailing comma, e.g. ["3","7"] becomes "3,7,", and stored
				// under Key_UserArrId.
				String arGroID = "";

				for (String id : arrayList) {

					arGroID += id + ",";
					filterIds.add(id);
				}

				showAllMatches = false;

				int sync = dataManager.getCache().getInt("MATCHTYPESELECT", MatchFilterFragment.TYPE_ALL);
				int select = data.getIntExtra("type", -1);
				// When the picker's type extra differs from the stored MATCHTYPESELECT (default
				// TYPE_ALL), Key_Score_Min_Date is reset to 0 before the new type is saved.
				if (sync != select) {

					dataManager.getCache().putInt("Key_Score_Min_Date", 0);
				}

				dataManager.getCache().putString("Key_UserArrId", arGroID);
				dataManager.getCache().putInt("MATCHTYPESELECT", select);

				matchManager.setFilterIds(arrayList);

			} else if (filterType == 66) {

				// Type 66 fills handicapIds and applies them through setHomeOddsFilter.
				ArrayList<String> arrayList = bundle.getStringArrayList(ID_LIST_KEY);

				if (arrayList.size() > 0) {

					handicapIds.clear();
				}

				for (String id : arrayList) {

					handicapIds.add(id);
				}

				matchManager.setHomeOddsFilter(arrayList);

			} else if (filterType == 77) {

				// Type 77 fills overUnderIds and applies them through setAwayOddsFilter.
				ArrayList<String> arrayList = bundle.getStringArrayList(ID_LIST_KEY);

				if (arrayList.size() > 0) {

					overUnderIds.clear();
				}

				for (String id : arrayList) {

					overUnderIds.add(id);
				}

				matchManager.setAwayOddsFilter(arrayList);
			} else if (filterType == 88) {
				// Type 88 carries two lists under RQIDS and DXIDS and applies both at once with
				// setFilterKeys.
				ArrayList<String> handicapIdsList = bundle.getStringArrayList(RQ_ID_LIST_KEY);

				ArrayList<String> underOverIdsList = bundle.getStringArrayList(DX_ID_LIST_KEY);

				if (handicapIdsList.size() > 0) {

					handicapIds.clear();
				}

				for (String id : handicapIdsList) {

					handicapIds.add(id);
				}

				if (underOverIdsList.size() > 0) {

					overUnderIds.clear();
				}

				for (String id : underOverIdsList) {

					overUnderIds.add(id);
				}

				matchManager.setFilterKeys(handicapIds, overUnderIds);
			} else if (filterType == 99) {
				// Type 99 returns a serialized ConditionOption, kept so the next openSelectLeague
				// passes it back.
				conditionOption = (ConditionOption) bundle.getSerializable("mconditionoption");
				matchManager.setSelectedGroup(conditionOption);
			}
		}
	}

	protected void onLiveTab() {
	}

	protected void showFollowedTab() {
		currentTab = 1;
		adapter.setViewType(currentTab);
		followTabButton.setSelected(true);
		liveTabButton.setSelected(false);

		updateTabState(false);

		if (matchManager.getFollowedMatches().size() > 0) {
			adapter.setDetailsByMatch(matchManager.getRepository().getOddsByMatch());
			// The adapter receives a new list copied from the followed collection, not the
			// presenter's own collection.
			ArrayList<MatchItem> matchList = new ArrayList(matchManager.getFollowedMatches());
			adapter.setMatches(matchList);
			adapter.notifyDataSetChanged();
		} else {
			// With no followed matches the list is replaced by the follow hint.
			showEmptyState(true);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tab_live) {
			onLiveTab();
		} else if (v.getId() == R.id.filter_league) {
			// The buttons send types 55, 88 and 99; onActivityResult also handles 66 and 77.
			openSelectLeague(55);
		} else if (v.getId() == R.id.filter_handicap) {
			openSelectLeague(88);
		} else if (v.getId() == R.id.filter_over_under) {
			openSelectLeague(99);

		} else if (v.getId() == R.id.tab_follow) {
			showFollowedTab();
		} else if (v.getId() == R.id.btn_more) {
			showMorePopup();
		} else if (v.getId() == R.id.btn_result) {
			AppConfig2.getInstance(this).dispatchBundle(ActionIds.FINAL_SCORE, null);
		} else if (v.getId() == R.id.btn_info) {
			// Opening info clears the badge flag and hides the badge before the repository screen
			// is dispatched.
			if (AppConfig2.getInstance(this).hasInfoBadge()) {

				AppConfig2.getInstance(this).setInfoBadge(false);
				badgeIcon.setVisibility(View.GONE);
			}

			AppConfig2.getInstance(this).dispatchBundle(ActionIds.REPOSITORY, null);
		}
	}

	protected void updateTabState(boolean isLive) {
		// true shows the result button and hides info and badge; false shows info with the badge
		// following hasInfoBadge.
		if (isLive) {
			resultButton.setVisibility(View.VISIBLE);
			infoButton.setVisibility(View.GONE);
			badgeIcon.setVisibility(View.GONE);
		} else {
			resultButton.setVisibility(View.GONE);
			infoButton.setVisibility(View.VISIBLE);

			updateFilterIcon(AppConfig2.getInstance(this).hasInfoBadge());
		}
	}

	private void updateFilterIcon(boolean filterLeaguesSelected) {

		// infoButton is shown in both branches; only the badge depends on the flag.
		if (filterLeaguesSelected) {

			infoButton.setVisibility(View.VISIBLE);
			badgeIcon.setVisibility(View.VISIBLE);
		} else {

			infoButton.setVisibility(View.VISIBLE);
			badgeIcon.setVisibility(View.GONE);
		}
	}

	private void openSelectLeague(int formTypeKey) {

		Intent intent = new Intent(this, SelectLeagueActivity.class);
		Bundle bundle = new Bundle();

		// The current filter state goes to the picker under the keys onActivityResult reads back;
		// the request code is 99.
		bundle.putInt("formTypeKey", formTypeKey);
		bundle.putStringArrayList("IDS", filterIds);
		bundle.putStringArrayList("RQIDS", handicapIds);
		bundle.putStringArrayList("DXIDS", overUnderIds);
		bundle.putSerializable("TJIDS", conditionOption);

		intent.putExtras(bundle);
		startActivityForResult(intent, 99);
		if (popupMenu != null) {
			popupMenu.dismiss();
		}
	}

	public void showMorePopup() {
		// Acts as a toggle: a showing popup is dismissed, otherwise a new one is built.
		if (isPopupShowing(true)) {
			dismissPopup(true);
		} else {
			LinearLayout view = (LinearLayout) getLayoutInflater().inflate(R.layout.popup_more_menu, null);

			TextView resultView = (TextView) view.findViewById(R.id.tv_menu_result);
			TextView scheduleView = (TextView) view.findViewById(R.id.tv_menu_schedule);
			TextView dataView = (TextView) view.findViewById(R.id.tv_menu_data);


			resultView.setText(AppConfig.isTraditional() ? "賽果" : "赛果");
			scheduleView.setText(AppConfig.isTraditional() ? "賽程" : "赛程");
			dataView.setText(AppConfig.isTraditional() ? "資料" : "资料");


			resultView.setOnClickListener(new DialogOneClickListener(this));
			scheduleView.setOnClickListener(new DialogTwoClickListener(this));
			dataView.setOnClickListener(new DialogThreeClickListener(this));

			popupMenu = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			// A background drawable together with outside-touchable lets a tap outside the popup
			// close it.
			popupMenu.setBackgroundDrawable(new BitmapDrawable());
			popupMenu.setFocusable(true);
			popupMenu.setOutsideTouchable(true);
			// Shifts the popup left by half the button width, e.g. a 120 px button gives an x
			// offset of -60.
			popupMenu.showAsDropDown(moreButton, moreButton.getWidth() / 2 * -1, 0);
		}
	}

	public boolean isPopupShowing(boolean res) {
		// Returns false whenever res is false, so showMorePopup calls dismissPopup(true) only with
		// a showing, non-null popup.
		return res && popupMenu != null && popupMenu.isShowing();
	}

	public void dismissPopup(boolean res) {
		if (res) {
			// Requires popupMenu to be non-null when res is true; nulling it lets showMorePopup
			// build a new one.
			popupMenu.dismiss();
			popupMenu = null;
		}
	}

	@Override
	public void onCode(int position) {
		// position is used as the match id, both for the repository lookup and as the text stored
		// in the shared lists.
		MatchItem item = matchManager.getRepository().getMatch(position);

		if (item != null && item.getLeague() != null) {
			// Toggles follow state: unfollowing removes by the league's id and drops the id from
			// both shared lists, while following adds the item and stores the id under
			// ShareKey_Follow_Zq.
			if (item.isPinned()) {
				item.setPinned(false);

				matchManager.removeFollowed(item.getLeague().getId());

				LiveScoreUtils.removeFromSharedList(this, position + "", "ShareKey_Follow_Zq");
				LiveScoreUtils.removeFromSharedList(this, position + "", "Key_NeedPush_Tag2");

				ToastUtil.show(this, "取消关注赛事成功");
			} else {
				item.setPinned(true);

				matchManager.addFollowed(item);

				LiveScoreUtils.addToSharedList(this, position + "", "ShareKey_Follow_Zq");

				ToastUtil.show(this, "关注赛事成功");

				// The match is marked for push only when it has a tag and its id is not already in
				// pushTags.
				if (!TextUtils.isEmpty(item.getLeague().getAdditionalInformation()) && !MyApplication.pushTags.contains(position + "")) {

					LiveScoreUtils.addToSharedList(this, position + "", "Key_NeedPush_Tag2");
				}
			}
		}

		// The count and list are refreshed even when no match was found.
		updateFollowCount();

		uiHandler.sendEmptyMessage(MSG_REFRESH);
	}

	public void updateFollowCount() {
		// The count label is hidden at zero instead of showing 0.
		if (matchManager.getFollowedMatches().size() > 0) {
			followCountView.setVisibility(View.VISIBLE);
			followCountView.setText(String.valueOf(matchManager
					.getFollowedMatches().size()));
		} else {
			followCountView.setVisibility(View.GONE);
		}
	}

	public void resetRefreshFlag() {
		// Sets the info badge flag, which updateTabState shows when the followed tab is drawn.
		AppConfig2.getInstance(this).setInfoBadge(true);
	}
}
