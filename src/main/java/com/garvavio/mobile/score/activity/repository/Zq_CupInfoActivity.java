/*
 * Shows one league's cup data for a chosen season and round in an expandable list, with dialogs
 * for picking the season and the round. onCreate reads the league from the intent extras or the
 * match store, then asks the repository service to load cup info. The answer arrives in
 * onRequestResult, which takes the cached text from the cup store and splits it on "$$" into
 * sections. On the first answer for a season, fillRoundData builds the round list and a second
 * load is sent for the chosen round. Section 1 goes to bindMatchList and section 2 to bindCupList,
 * chosen by viewMode, and reloadFromCache rebinds from the cached text without sending a request.
 */
package com.garvavio.mobile.score.activity.repository;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.annotations.ResultCallback;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.data.MatchDataStore2;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.data.RepositoryService;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Zq_CupInfoActivity extends BaseActivity implements ResultCallback, ActionListener, DialogBuilder.ItemClickListener {

	String leagueId;
	League leagueInfo;
	/**
	 * Round ids in the same order as groupNames, so one dialog position picks both; this stays
	 * null until fillRoundData sees a non-empty item list.
	 */
	int[] roundIds;

	TextView loadingText;
	LinearLayout groupLine;

	protected ExpandableListView expandableListView;

	RepositoryService repositoryFactory;
	MatchDataStore2 cupRepository;
	MatchStore leagueRepository;

	TextView seasonTextView;
	Button seasonButton, groupButton, xzjfButton, scsgButton;

	List<String> seasonList = new ArrayList<String>();
	int seasonIndex = 0;
	String season = "";
	/**
	 * season and roundId are the keys loadData sends; roundId is empty on the first request for
	 * the first season.
	 */
	String roundId = "";

	List<String> groupNames = new ArrayList<String>();
	int groupIndex = 0;

	/**
	 * 0 binds section 1 through bindMatchList and 1 binds section 2 through bindCupList; parseData
	 * resets it on each answer.
	 */
	int viewMode = 0;

	/**
	 * Stays true until fillRoundData runs, and is set again on a season change so the new season's
	 * rounds are rebuilt.
	 */
	boolean firstLoad = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.repository_zq_cup);
		initViews();
		loadData();
	}

	@Override
	public void registerActionReceiver() {
		// Reapplies the season title and the button labels from string resources.
		updateSeasonTitle();
		seasonButton.setText(getStringById(R.string.tvMatchSeason));
		xzjfButton.setText(getStringById(R.string.btnXZJF));
		scsgButton.setText(getStringById(R.string.btnSCSG));
	}

	private void initViews() {
		seasonTextView = (TextView) findViewById(R.id.txt_cup_season);
		seasonButton = (Button) findViewById(R.id.btn_cup_season);
		loadingText = (TextView) findViewById(R.id.tv_repository_loading);
		groupLine = (LinearLayout) findViewById(R.id.line_group);
		expandableListView = (ExpandableListView) findViewById(R.id.repository_zq_expandableListview);
		groupButton = (Button) findViewById(R.id.btn_repository_group);
		xzjfButton = (Button) findViewById(R.id.btn_repository_cup_xzjf);
		scsgButton = (Button) findViewById(R.id.btn_repository_cup_scsg);
		repositoryFactory = ((ScoreApplication) getApplication()).getDataStore();
		cupRepository = repositoryFactory.getStore();
		leagueRepository = repositoryFactory.getMatchStore();
		// The extras must be present and hold leagueId, or this line throws.
		leagueId = getIntent().getExtras().getString("leagueId");
		leagueInfo = leagueRepository.getMatch(leagueId);
		String leagueName = getIntent().getExtras().getString("leagueName");
		// A non-empty leagueName extra replaces the stored league with one built from the extras;
		// seasonlist must then be present and comma separated, so "a,b" gives two seasons.
		if (null != leagueName && !leagueName.equals("")) {
			String seasonStr = getIntent().getExtras().getString("seasonlist");
			leagueInfo = new League(leagueId, leagueName, Arrays.asList(seasonStr.split(",")));
		}
		List<String> labels = leagueInfo.getLabels();
		seasonList = new ArrayList<String>();
		for (int i = 0; i < labels.size(); i++) {
			seasonList.add(labels.get(i));
		}
		// The first label becomes the default season; an empty label list throws here.
		season = seasonList.get(0);
		updateSeasonTitle();
		bindSeasonClick();
		bindGroupClick();
		bindButtons();
	}

	private void bindSeasonClick() {
		seasonButton.setOnClickListener(new CupSeasonClickListener(this));
	}

	private void bindGroupClick() {
		groupButton.setOnClickListener(new CupGroupClickListener(this));
	}

	/**
	 * 显示数据加载中……
	 */
	private void showLoading() {
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(getStringById(R.string.refresher_loding));
		expandableListView.setVisibility(View.GONE);
	}

	/**
	 * 显示无数据
	 */
	private void showNoData() {
		loadingText.setVisibility(View.VISIBLE);
		loadingText.setText(getStringById(R.string.tvNoData));
		expandableListView.setVisibility(View.GONE);
	}

	private void loadData() {
		repositoryFactory.loadCupInfo(this, leagueId, season, roundId);
	}

	private void updateSeasonTitle() {
		seasonTextView.setText(leagueInfo.getCategory() + "  " + season + getStringById(R.string.tvMatchSeason));
	}

	@Override
	public void onRefresh() {
		showLoading();
		loadData();
	}

	@Override
	public void onRequestResult(String refresherName, String str_need, String cacheJsName, int refresherItem, String errorMessage, String result) {
		super.onRequestResult(refresherName, str_need, cacheJsName, refresherItem, errorMessage, result);
		// When consumeResponseFlag reports true, the answer is dropped and the loading text stays
		// visible.
		if (consumeResponseFlag()) {
			return;
		}
		loadingText.setVisibility(View.GONE);
		// "100" means data arrived and "NO_DATA" shows the empty state; any other name only hides
		// the loading text.
		if (refresherName.equals("100")) {
			String data = cupRepository.getDate();
			// The raw result is stored in the league's item map under cacheJsName, and
			// fillRoundData later reads that map by season.
			leagueInfo.putItemMap(result, cacheJsName);
			groupLine.setVisibility(View.VISIBLE);
			expandableListView.setVisibility(View.VISIBLE);
			parseData(data);
		} else if (refresherName.equals("NO_DATA")) {
			showNoData();
		}
	}

	private void parseData(String data) {
		// The limit of -1 keeps trailing empty sections, so "a$$$$" gives ["a","",""] and passes
		// the length check.
		String[] arrData = data.split("\\$\\$", -1);
		if (arrData.length < 3) {
			showNoData();
			return;
		}
		// The first answer for a season builds the rounds and repeats the request with the chosen
		// roundId, while this answer is still shown.
		if (firstLoad) {
			fillRoundData();
			loadData();
		}

		// An empty section 1 switches to mode 1: one button is hidden, the group button's weight
		// grows from 2 to 3, and the other button stops taking clicks.
		if (arrData[1].equals("")) {
			xzjfButton.setVisibility(View.GONE);
			groupButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 3));
			viewMode = 1;
			xzjfButton.setSelected(false);
			scsgButton.setSelected(false);
			scsgButton.setClickable(false);
		} else {
			xzjfButton.setVisibility(View.VISIBLE);
			groupButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT, 2));
			viewMode = 0;
			xzjfButton.setSelected(true);
			scsgButton.setSelected(false);
			scsgButton.setClickable(true);
		}

		if (viewMode == 0) {
			if (!arrData[1].equals("")) {
				bindMatchList(arrData[1]);
			} else {
				showNoData();
			}
		} else if (viewMode == 1) {
			if (!arrData[2].equals("")) {
				bindCupList(arrData[2]);
			} else {
				showNoData();
			}
		}
	}

	private void fillRoundData() {
		firstLoad = false;
		// The map must hold a list for the season. When more than one item is visible the last one
		// wins, and when none is visible roundId and the button text keep their old values.
		List<League.ItemInfo> items = leagueInfo.getItemMap().get(season);
		if (items.size() != 0) {
			roundIds = new int[items.size()];
			groupNames = new ArrayList<String>();
			for (int i = 0; i < items.size(); i++) {
				League.ItemInfo item = items.get(i);
				groupNames.add(item.getTitle());
				roundIds[i] = item.getId();
				if (item.isVisible()) {
					groupIndex = i;
					groupButton.setText(groupNames.get(i));
					roundId = roundIds[i] + "";
				}
			}
		}
	}

	private void bindButtons() {
		scsgButton.setOnClickListener(clickListener);
		xzjfButton.setOnClickListener(clickListener);
	}

	View.OnClickListener clickListener = new CupTabClickListener(this);

	/**
	 * Returns quietly when the cache is empty or has fewer than 3 sections, leaving the current
	 * list on screen; unlike parseData it leaves viewMode and the buttons unchanged.
	 */
	final void reloadFromCache() {
		String data = cupRepository.getDate();
		if (data == null || data.equals("")) {
			return;
		}
		String[] arrData = data.split("\\$\\$", -1);
		if (arrData.length < 3) {
			return;
		}
		if (viewMode == 0) {
			if (!arrData[1].equals("")) {
				bindMatchList(arrData[1]);
			} else {
				showNoData();
			}
		} else if (viewMode == 1) {
			if (!arrData[2].equals("")) {
				bindCupList(arrData[2]);
			} else {
				showNoData();
			}
		}
	}

	/**
	 * 绑定积分数据
	 */
	protected void bindMatchList(String data) {
		// Records split on "!"; a record with no "^" starts a new group, a record with at least 14
		// fields adds a row, and other records are skipped. For example "A!r1!B!r2" gives group A
		// with a header row and r1, then group B with a header row and r2.
		List<MatchGroup<MatchRow>> totalInfo = new ArrayList<MatchGroup<MatchRow>>();
		MatchGroup<MatchRow> documentGroup;
		String[] group = data.split("\\!", -1);
		String currentDocumentGroup = "";
		List<MatchRow> matchlistinfo = new ArrayList<MatchRow>();
		for (int i = 0; i < group.length; i++) {
			String[] scores = group[i].split("\\^", -1);
			if (scores.length == 1) {// 积分榜组
				if (!currentDocumentGroup.equals("") && matchlistinfo.size() > 0) {
					// A group holding only its header row gets a second flagged row when the next
					// title closes it; the group added after the loop is not padded this way.
					if (matchlistinfo.size() == 1) {
						matchlistinfo.add(new MatchRow(true));
					}
					documentGroup = new MatchGroup(currentDocumentGroup, matchlistinfo);
					totalInfo.add(documentGroup);
				}
				currentDocumentGroup = scores[0];
				matchlistinfo = new ArrayList<MatchRow>();
				// Each group opens with a row flagged true and filled with empty strings.
				matchlistinfo.add(new MatchRow(true, "", "", "", "", "", "", "", "", "", "", "", "", "", ""));
			} else if (scores.length >= 14) {
				matchlistinfo.add(new MatchRow(false, scores[0], scores[1], scores[2], scores[3], scores[4], scores[5], scores[6], scores[7], scores[8], scores[9], scores[10], scores[11], scores[12], scores[13]));
			}
		}
		if (!currentDocumentGroup.equals("") && matchlistinfo.size() > 0) {
			documentGroup = new MatchGroup(currentDocumentGroup, matchlistinfo);
			totalInfo.add(documentGroup);
		}
		CupRankAdapter matchAdapter = new CupRankAdapter(totalInfo, this);
		expandableListView.setAdapter(matchAdapter);
		// Every group is expanded so all rows show at once.
		for (int i = 0; i < matchAdapter.getGroupCount(); i++)
			expandableListView.expandGroup(i);
	}

	/**
	 * 绑定赛果赛程数据
	 * 
	 * @param data
	 *            String 赛果赛程数据
	 */
	protected void bindCupList(String data) {
		// Records with at least 15 fields are grouped by field 0 in runs of equal names, so a name
		// that comes back after another name starts a second group.
		List<MatchGroup<MatchItem>> groupInfo = new ArrayList<MatchGroup<MatchItem>>();
		String[] group = data.split("\\!", -1);
		List<MatchItem> matchList = new ArrayList<MatchItem>();
		String firstGroupname = "";
		for (int i = 0; i < group.length; i++) {
			String[] matchInfo = group[i].split("\\^", -1);
			if (matchInfo.length >= 15) {
				if (!firstGroupname.equals("") && !firstGroupname.equals(matchInfo[0])) {
					MatchGroup matchGroup = new MatchGroup(firstGroupname, matchList);
					groupInfo.add(matchGroup);
					matchList = new ArrayList<MatchItem>();
				}
				firstGroupname = matchInfo[0];
				// The score text is built by AppUtils.formatScoreLine from fields 12 and 2 to 5.
				String score = AppUtils.formatScoreLine(matchInfo[12], matchInfo[2], matchInfo[3], matchInfo[4], matchInfo[5]);
				MatchItem cup = new MatchItem(false, matchInfo[11], matchInfo[0], matchInfo[1], matchInfo[2], matchInfo[3], matchInfo[4], matchInfo[5], matchInfo[6], matchInfo[7], matchInfo[8], matchInfo[9], matchInfo[10], score, matchInfo[13], matchInfo[14]);
				matchList.add(cup);
			}
		}
		// The last run is always added, so with no qualifying record the list gets one group named
		// "" with no items.
		MatchGroup matchGroup = new MatchGroup(firstGroupname, matchList);
		groupInfo.add(matchGroup);
		DetailListAdapter cup = new DetailListAdapter(groupInfo, this, this);
		expandableListView.setAdapter(cup);
		for (int i = 0; i < cup.getGroupCount(); i++)
			expandableListView.expandGroup(i);
	}

	@Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
		String tag = dialog.getTag();
		// A null or empty tag returns early and leaves the dialog open.
		if (tag == null || tag.equals("")) {
			return;
		}
		dialog.dismiss();
		if (tag.equals("btn_repository_group")) {
			showLoading();
			// The position indexes roundIds and groupNames together; firstLoad stays false, so the
			// rounds are not rebuilt.
			groupIndex = position;
			roundId = roundIds[position] + "";
			groupButton.setText(groupNames.get(position));
			loadData();
		} else if (tag.equals("btn_cup_season")) {
			// The next parseData will rebuild the rounds and send the request again, because this
			// first request for the new season still carries the old roundId.
			firstLoad = true;
			showLoading();
			seasonIndex = position;
			season = seasonList.get(position);
			updateSeasonTitle();
			loadData();
		}
	}

	@Override
	public void onAction(Object target, String action, String arg) {
		if (action.equals("to_fenxi_zq")) {
			// The target must be a MatchItem; its round text becomes a number through
			// AppUtils.parseIntSafe.
			MatchItem matchItem = (MatchItem) target;
			// The full-time scores are passed whatever the theme.
			Zq_Match zqMatch = new Zq_Match(matchItem.getMatchId(), "", AppUtils.parseIntSafe(matchItem.getRound()), matchItem.getHomeTeam(), "", matchItem.getHomeScore(),
					matchItem.getAwayScore(), matchItem.getOdds(), matchItem.getOddsExtra());
			openFenXiWithMatch(zqMatch, "");
		}
	};
}
