/*
 * Shows one team's profile and its match list, with toggles that narrow the list to home or away
 * games and switch rows to half-time display. onCreate reads the team and match ids from the
 * intent extras, then loadData shows a loading message and starts LoadTeamTask. The task gets a
 * string from ServerUrls.getAllInterfaceUrl on a worker thread. Back on the UI thread it parses
 * that string with Gson into teamInfo, fills the header and builds the adapter. Later clicks on
 * the toggles update filterMode and halfOnly and rebuild the adapter's list from
 * teamInfo.ListDetail. Row actions come back through accept.
 */
package com.almerex.bigdata.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.api.ServerUrls;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.Zq_Match;
import com.google.gson.Gson;
import com.makeramen.roundedimageview.RoundedImageView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.TeamInfoAdapter;
import com.almerex.bigdata.callback.ValueCallback;
import com.almerex.bigdata.model.json.JsonTeamInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is itself the click listener for the three toggles and the callback the adapter
 * reports row actions to.
 */
public class TeamPageActivity extends AppBaseActivity implements View.OnClickListener,
		com.garvavio.mobile.score.common.OnReloadListener, ValueCallback {

	private CheckedTextView awayCheck;
	private CheckedTextView halfCheck;
	private CheckedTextView homeCheck;
	private TextView cityView;
	private TextView gymView;
	private TextView establishView;
	private TextView nameView;
	private RoundedImageView logoView;
	private LinearLayout msgLayout;
	private TextView loadMsgView;
	private TextView dataMsgView;
	private TextView seasonView;
	private ListView listView;
	private String teamId;
	private String matchId;
	/**
	 * Copied into every row's isHalf flag each time the list is refiltered.
	 */
	private boolean halfOnly = false;
	/**
	 * Holds one of FILTER_ALL, FILTER_HOME or FILTER_AWAY and starts at 0, which is FILTER_ALL.
	 */
	private int filterMode;
	private JsonTeamInfo teamInfo;
	private TeamInfoAdapter adapter;
	
	private static final int FILTER_ALL = 0;
	private static final int FILTER_HOME = 10;
	private static final int FILTER_AWAY = 20;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.teampageactivity_layout);
		// Both ids are read from the same extras bundle and later passed to the loader; teamId is
		// also compared against each row's home and away team ids when filtering.
		teamId = getIntent().getExtras().getString("temaId");
		matchId = getIntent().getExtras().getString("matchId");
		initViews();
		loadData();
	}

	private void initViews() {
		TextView titleView = (TextView) findViewById(R.id.tema_name_view);
		// A language value of 1 selects the traditional-character strings and any other value the
		// simplified ones; bindTeamInfo makes the same choice.
		int theme = ThemeUtils.getInstance().getLanguage();
		titleView.setText(theme == 1 ? "球隊主頁" : "球队主页");
		cityView = (TextView) findViewById(R.id.tema_city_view);
		gymView = (TextView) findViewById(R.id.tema_home_view);
		establishView = (TextView) findViewById(R.id.tema_sutime_view);
		nameView = (TextView) findViewById(R.id.tamename);
		logoView = (RoundedImageView) findViewById(R.id.temaimage);
		msgLayout = (LinearLayout) findViewById(R.id.msg_layout);
		loadMsgView = (TextView) findViewById(R.id.load_msg_view);
		dataMsgView = (TextView) findViewById(R.id.data_msg_view);
		seasonView = (TextView) findViewById(R.id.stext_view);
		listView = (ListView) findViewById(R.id.listview);
		homeCheck = (CheckedTextView) findViewById(R.id.cb_Zhu);
		awayCheck = (CheckedTextView) findViewById(R.id.cb_Ke);
		halfCheck = (CheckedTextView) findViewById(R.id.cb_Ban);
		homeCheck.setOnClickListener(this);
		awayCheck.setOnClickListener(this);
		halfCheck.setOnClickListener(this);
	}

	public void btnGoBack(View view) {
		finish();
	}

	/**
	 * There are two message areas: the data message swaps with the match list, while the load
	 * message swaps with the whole msgLayout.
	 */
	private void showDataMessage(String msg) {
		dataMsgView.setText(msg);
		dataMsgView.setVisibility(View.VISIBLE);
		listView.setVisibility(View.GONE);
	}

	private void showList() {
		dataMsgView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
	}

	private void showLoadMessage(String msg) {
		loadMsgView.setText(msg);
		loadMsgView.setVisibility(View.VISIBLE);
		msgLayout.setVisibility(View.GONE);
	}

	public void hideLoading() {
		loadMsgView.setVisibility(View.GONE);
		msgLayout.setVisibility(View.VISIBLE);
	}

	private void loadData() {
		showLoadMessage(getResources().getString(R.string.loading));
		new LoadTeamTask().execute();
	}

	private void bindTeamInfo() {
		// An empty image URL skips loading, so the logo view keeps whatever the layout gives it.
		if (!"".equals(teamInfo.TeamImageUrl)) {
			AppUtils.loadImageSized(logoView, teamInfo.TeamImageUrl, 0, 0);
		}
		nameView.setText(teamInfo.TeamName);
		cityView.setText("所在城市：" + teamInfo.City);
		int theme = ThemeUtils.getInstance().getLanguage();
		gymView.setText(theme == 1 ? "球隊主場：" + teamInfo.Gym : "球队主场：" + teamInfo.Gym);
		establishView.setText(theme == 1 ? "成立時間：" + teamInfo.Establish : "成立时间：" + teamInfo.Establish);
		seasonView.setText(teamInfo.Season + " " + teamInfo.SclassName.trim() + (theme == 1 ? " 賽程" : " 赛程"));
		// The adapter first gets the full ListDetail; applyFilter later replaces its list with a
		// filtered copy.
		adapter = new TeamInfoAdapter(this, teamInfo.ListDetail, this, this);
		listView.setAdapter(adapter);
	}

	class LoadTeamTask extends AsyncTask<String, Void, String> {
		private LoadTeamTask() {
		}

		@Override
		protected String doInBackground(String... params) {
			// Runs on a worker thread; onPostExecute then passes the result to showTeamResult on
			// the UI thread, where views may be touched.
			return fetchTeamJson(params);
		}

		@Override
		protected void onPostExecute(String result) {
			showTeamResult(result);
		}

		protected String fetchTeamJson(String... params) {
			return ServerUrls.getAllInterfaceUrl(matchId, teamId, ScoreApplication.clientType);
		}

		protected void showTeamResult(String result) {
			try {
				Gson gson = new Gson();
				// Any exception thrown while parsing leaves teamInfo null, so the no-data text
				// appears in the load area and the header is never bound.
				teamInfo = gson.fromJson(result, new TeamPageInfoToken(this).getType());
			} catch (Exception e) {
				teamInfo = null;
			}
			if (null == teamInfo) {
				showLoadMessage(getResources().getString(R.string.no_data));
				return;
			}
			// Every row is marked as item type 2 before the adapter is built. A null ListDetail
			// skips this loop and is handled by the no-data check below.
			for (int i = 0; teamInfo.ListDetail != null && i < teamInfo.ListDetail.size(); i++) {
				teamInfo.ListDetail.get(i).itemType = 2;
			}
			// The loading text is hidden before binding, and bindTeamInfo runs even when the list
			// is empty, so the header still shows with a no-data message under it.
			hideLoading();
			bindTeamInfo();
			if (null == teamInfo.ListDetail || teamInfo.ListDetail.size() <= 0) {
				showDataMessage(getResources().getString(R.string.no_data));
			} else {
				showList();
			}
		}
	}

	@Override
	public void c() {

	}

	@Override
	public void accept(Object object, String function, String value) {
		if ("to_fenxi_zq".equals(function)) {
			JsonTeamInfo.MatchCls cls=(JsonTeamInfo.MatchCls) object;
			// The clicked row is rebuilt as a Zq_Match. MatchState is converted with parseIntSafe,
			// and the empty strings fill the fields a MatchCls row does not carry.
			openFenXiWithMatch(new Zq_Match(cls.ScheduleID, "", AppUtils.parseIntSafe(cls.MatchState), cls.MatchTime, "", cls.HomeTeam,cls.AwayTeam, cls.HomeScore, cls.AwayScore), "");
		}

	}

	/**
	 * Every row gets its isHalf flag set from halfOnly, including rows that are filtered out.
	 * FILTER_ALL keeps every row. FILTER_HOME keeps rows whose HomeTeamID equals teamId and whose
	 * isN is false, and FILTER_AWAY does the same with AwayTeamID. For example, with teamId "5"
	 * and a row whose home team is "5" and isN is false, the row is kept under FILTER_HOME and
	 * dropped under FILTER_AWAY.
	 */
	private void applyFilter() {
		List<JsonTeamInfo.MatchCls> resultList = new ArrayList<JsonTeamInfo.MatchCls>();
		if (teamInfo.ListDetail != null && teamInfo.ListDetail.size() > 0) {
			for (JsonTeamInfo.MatchCls v : teamInfo.ListDetail) {
				if (halfOnly) {
					v.isHalf = true;
				} else {
					v.isHalf = false;
				}
				if ((filterMode == FILTER_HOME && teamId.equals(v.HomeTeamID)) || (filterMode == FILTER_AWAY && teamId.equals(v.AwayTeamID))) {
					if (!v.isN) {
						resultList.add(v);
					}
				} else if (filterMode == FILTER_ALL) {
					resultList.add(v);
				}
			}
		}
		if (resultList.size() <= 0) {
			showDataMessage(getResources().getString(R.string.no_data));
		} else {
			showList();
			// The adapter is handed a fresh list on each call, so teamInfo.ListDetail stays the
			// full source for the next filter.
			adapter.setList(resultList);
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		// Home and away act as one exclusive choice. Clicking either one unchecks the other, and
		// clicking the one already checked returns to FILTER_ALL. The half toggle is independent.
		// Every click, the half toggle included, ends in applyFilter.
		switch (v.getId()) {
		case R.id.cb_Zhu:
			awayCheck.setChecked(false);
			if (homeCheck.isChecked()) {
				filterMode = FILTER_ALL;
				homeCheck.setChecked(false);
			} else {
				filterMode = FILTER_HOME;
				homeCheck.setChecked(true);
			}
			break;
		case R.id.cb_Ke:
			homeCheck.setChecked(false);
			if (awayCheck.isChecked()) {
				filterMode = FILTER_ALL;
				awayCheck.setChecked(false);
			} else {
				filterMode = FILTER_AWAY;
				awayCheck.setChecked(true);
			}
			break;
		case R.id.cb_Ban:
			if (halfCheck.isChecked()) {
				halfOnly = false;
				halfCheck.setChecked(false);
			} else {
				halfOnly = true;
				halfCheck.setChecked(true);
			}
			break;
		}
		applyFilter();

	}
}
