/*
 * Shows a football league's info screen and reloads it through RepositoryService whenever the tab,
 * points view, season, sub-league or round changes. isMenuShowing sends the current state to
 * loadLeagueInfo with this activity as the DataListener. onDataLoaded then reads the raw text from
 * MatchDataStore2 and passes it to the show method for the selected tab. Each show method splits
 * the text on "$$" into sections, on "!" into records and on "^" into fields, keeps only records
 * with enough fields, and sets a list adapter. onScrollBottom must bind the views and stores
 * before anything else runs, because nearly every method uses those fields.
 */
package com.garvavio.mobile.score.activity.repository;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.annotations.ActionListener;
import com.garvavio.mobile.score.listener.DataListener;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.data.MatchDataStore2;
import com.garvavio.mobile.score.data.MatchStore;
import com.garvavio.mobile.score.data.RepositoryService;
import com.garvavio.mobile.score.model.League;
import com.garvavio.mobile.score.model.ScoreRecord;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Zq_LeagueInfoActivity extends BaseActivity implements
		View.OnClickListener, ActionListener, DataListener,
		DialogBuilder.ItemClickListener {
	/**
	 * Arrows that step one round back or forward in onClick; showLoading hides them, and they come
	 * back only when a schedule reports at least one round.
	 */
	protected TextView tvLast, tvNext;
	TextView txtLeagueSeason;
	TextView tvRepositoryLoading;
	protected ListView listViewZqRepository;
	protected Button btnRound;
	protected Button btnSubLeague;
	Button btnLeagueSeason;
	protected RelativeLayout lineExtend;
	protected LinearLayout lineJf;
	LinearLayout lineTitleJfpm, lineTitleRq, lineTitleDaxiao;
	LinearLayout lineTitleSsb;
	View lineSpan;
	Button btnLeaguePoints, btnLeagueSchedule, btnLeagueRangqiu,
			btnLeagueDaxiao, btnLeagueShooter;
	protected CheckedTextView tvTotal, tvHalf, tvHome, tvGuest;
	/**
	 * Display labels for rounds 1 to roundCount, rebuilt by showScheduleList; position i stands
	 * for round i + 1.
	 */
	protected List<String> rounds;
	String leagueId;
	/**
	 * Season label sent with every request; onScrollBottom sets it to the first season, and the
	 * season dialog changes it.
	 */
	String season = "";
	/**
	 * Sub-league id sent with every request; empty means none, and a season change clears it.
	 */
	String subLeagueFilter = "";
	League league;
	/**
	 * Points view sent with every request: 0 for tvTotal, 1 for tvHalf, 2 for tvHome, 3 for
	 * tvGuest, set by selectTab.
	 */
	int tabIndex = 0;
	/**
	 * Zero-based index into rounds; the round dialog and the arrows set round to roundIndex + 1.
	 */
	protected int roundIndex;
	int seasonIndex;
	/**
	 * Parallel arrays filled from the first section of schedule or points data; index i holds one
	 * sub-league's id, name and alternate name, and stays null when its record is too short.
	 */
	public int subLeagueIndex;
	protected String[] subLeagueIds;
	public String[] subLeagueNames;
	public String[] subLeagueNamesAlt;
	List<String> seasons;
	// 可用id
	int selectedTabId = R.id.btn_league_points;

	/**
	 * One-based round sent as text with every request; it is 0 until a schedule header sets it and
	 * again after a season change.
	 */
	protected int round = 0;
	/**
	 * scoreManager issues the requests, repositoryManager holds the text of the last load, and
	 * leagueManager looks up the League.
	 */
	RepositoryService scoreManager;
	MatchDataStore2 repositoryManager;
	MatchStore leagueManager;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.repository_zq_league);
		this.onScrollBottom();
		this.isMenuShowing();

	}

	@Override
	public void registerActionReceiver() {
		this.btnLeagueSeason.setText(this
				.getStringById(R.string.tvMatchSeason));
		this.btnLeaguePoints.setText(this.getStringById(R.string.tabJF));
		this.btnLeagueSchedule.setText(this.getStringById(R.string.tabSC));
		this.btnLeagueRangqiu.setText(this.getStringById(R.string.tabRQ));
		updateSeasonTitle();

	}

	@Override
	public void onRefresh() {
		this.showLoading();
		this.isMenuShowing();

	}

	/**
	 * Sends the request for the current state; round goes as a decimal string, so round 12 becomes
	 * "12". The result arrives in onDataLoaded.
	 */
	final void isMenuShowing() {
		scoreManager.loadLeagueInfo(this.selectedTabId, this.tabIndex, this,
				this.leagueId, this.season, "" + this.round, this.subLeagueFilter);
	}

	/**
	 * Binds every view, starts on the points tab, takes the stores from ScoreApplication and
	 * builds the league and its season list.
	 */
	private void onScrollBottom() {

		tvLast = (TextView) this.findViewById(R.id.tv_last);
		tvNext = (TextView) this.findViewById(R.id.tv_next);
		// 显示比赛联赛赛季名称
		txtLeagueSeason = (TextView) this.findViewById(R.id.txt_league_season);
		this.btnLeagueSeason = (Button) this.findViewById(R.id.btn_league_season);
		tvRepositoryLoading = (TextView) this.findViewById(R.id.tv_repository_loading);
		listViewZqRepository = (ListView) this.findViewById(R.id.listView_zq_repository);
		lineTitleJfpm = (LinearLayout) this.findViewById(R.id.line_title_jfpm);
		lineTitleRq = (LinearLayout) this.findViewById(R.id.line_title_rq);
		lineTitleDaxiao = (LinearLayout) this.findViewById(R.id.line_title_daxiao);
		lineTitleSsb = (LinearLayout) this.findViewById(R.id.line_title_ssb);
		lineSpan = this.findViewById(R.id.line_span);
		// 轮次、筛选按钮
		lineExtend = (RelativeLayout) this.findViewById(R.id.line_extend);
		this.btnRound = (Button) this.findViewById(R.id.btnRound);
		this.btnSubLeague = (Button) this.findViewById(R.id.btnSubLeague);

		this.lineJf = (LinearLayout) this.findViewById(R.id.line_jf);
		this.tvTotal = (CheckedTextView) this.findViewById(R.id.tv_total);
		this.tvHalf = (CheckedTextView) this.findViewById(R.id.tv_half);
		this.tvHome = (CheckedTextView) this.findViewById(R.id.tv_home);
		this.tvGuest = (CheckedTextView) this.findViewById(R.id.tv_guest);

		this.btnLeaguePoints = (Button) this.findViewById(R.id.btn_league_points);
		this.btnLeagueSchedule = (Button) this.findViewById(R.id.btn_league_schedule);
		this.btnLeagueRangqiu = (Button) this.findViewById(R.id.btn_league_rangqiu);
		this.btnLeagueDaxiao = (Button) this.findViewById(R.id.btn_league_daxiao);
		this.btnLeagueShooter = (Button) this.findViewById(R.id.btn_league_shooter);
		// 初始化选择
		selectedTabId = R.id.btn_league_points;
		this.btnLeaguePoints.setSelected(true);

		scoreManager = ((ScoreApplication) this.getApplication())
				.getDataStore();
		repositoryManager = scoreManager.getStore();
		leagueManager = scoreManager.getMatchStore();
		// The intent must carry extras with a leagueId; the stored League for that id is used
		// unless a leagueName extra is passed.
		leagueId = this.getIntent().getExtras().getString("leagueId");
		league = leagueManager.getMatch(leagueId);
		String leaguename = this.getIntent().getExtras().getString("leagueName");// 联赛名称
		// A non-empty leagueName makes the league from the extras instead, and then seasonlist
		// must be present; "A,B" gives seasons A then B.
		if (leaguename != null && !leaguename.equals("")) {
			String seasoninfo = this.getIntent().getExtras().getString("seasonlist");// 赛季数组
			String[] seasonInfoArr = seasoninfo.split(",");
			league = new League(leagueId, leaguename, Arrays.asList(seasonInfoArr));
		}

		List<String> fullSeasons = league.getLabels();
		// The season list must not be empty, or get(0) throws; its first entry becomes the default
		// season.
		seasons = new ArrayList<String>();

		for (int i = 0; i < fullSeasons.size(); i++) {
			seasons.add(fullSeasons.get(i));
		}
		season = seasons.get(0);
		updateSeasonTitle();
		this.bindClickListeners();
		this.bindRoundButton();
		this.bindSeasonButton();
	}

	private void bindClickListeners() {
		// All five tab buttons share tabClickListener, while the points views and the round arrows
		// go to this activity's onClick.
		this.btnLeagueDaxiao.setOnClickListener(tabClickListener);
		this.btnLeaguePoints.setOnClickListener(tabClickListener);
		this.btnLeagueRangqiu.setOnClickListener(tabClickListener);
		this.btnLeagueSchedule.setOnClickListener(tabClickListener);
		this.btnLeagueShooter.setOnClickListener(tabClickListener);

		this.tvTotal.setOnClickListener(this);
		this.tvHalf.setOnClickListener(this);
		this.tvHome.setOnClickListener(this);
		this.tvGuest.setOnClickListener(this);
		// 赛程
		this.tvLast.setOnClickListener(this);
		this.tvNext.setOnClickListener(this);
	}

	/**
	 * Unselects all five tab buttons.
	 */
	final void clearTabSelection() {
		this.btnLeagueDaxiao.setSelected(false);
		this.btnLeaguePoints.setSelected(false);
		this.btnLeagueRangqiu.setSelected(false);
		this.btnLeagueSchedule.setSelected(false);
		this.btnLeagueShooter.setSelected(false);
	}

	private void updateSeasonTitle() {
		// Shows the category, two spaces, the season and the season suffix string, so season A
		// reads as the category, then A and the suffix.
		txtLeagueSeason.setText(league.getCategory() + "  "
				+ season + getStringById(R.string.tvMatchSeason));
	}

	/**
	 * Hides every content part and shows the loading text; onDataLoaded and the show methods
	 * reveal only the parts the selected tab uses.
	 */
	final void showLoading() {
		tvRepositoryLoading.setVisibility(View.VISIBLE);
		tvRepositoryLoading.setText(getStringById(R.string.refresher_loding));
		lineExtend.setVisibility(View.GONE);
		btnRound.setVisibility(View.GONE);
		btnSubLeague.setVisibility(View.GONE);
		tvLast.setVisibility(View.GONE);
		tvNext.setVisibility(View.GONE);
		listViewZqRepository.setVisibility(View.GONE);
		lineTitleJfpm.setVisibility(View.GONE);
		lineTitleRq.setVisibility(View.GONE);
		lineTitleDaxiao.setVisibility(View.GONE);
		lineTitleSsb.setVisibility(View.GONE);
		lineSpan.setVisibility(View.GONE);
		lineJf.setVisibility(View.GONE);

	}

	private void bindRoundButton() {
		this.btnRound.setOnClickListener(new LeagueRoundClickListener(this));
	}
	
	private void bindSeasonButton() {
		this.btnLeagueSeason.setOnClickListener(new LeagueSeasonClickListener(this));
	}

	@Override
	public void onDataLoaded(String error, int id, String message) {
		dismissLoadingDialog();
		tvRepositoryLoading.setVisibility(View.GONE);

		if (error.equals("SUCCESS") && id == selectedTabId) {
			// The raw text of the last load, as kept by the store.
			String data = repositoryManager.getDate();
			if (selectedTabId == R.id.btn_league_points) {
				listViewZqRepository.setVisibility(View.VISIBLE);
				lineSpan.setVisibility(View.VISIBLE);
				lineTitleJfpm.setVisibility(View.VISIBLE);
				lineJf.setVisibility(View.VISIBLE);
				showJfpmTable(data);
			} else if (selectedTabId == R.id.btn_league_schedule) {
				listViewZqRepository.setVisibility(View.VISIBLE);
				showScheduleList(data);
			} else if (selectedTabId == R.id.btn_league_rangqiu) {// 让球
				lineSpan.setVisibility(View.VISIBLE);
				listViewZqRepository.setVisibility(View.VISIBLE);
				lineTitleRq.setVisibility(View.VISIBLE);
				showRangqiuTable(data);
			} else if (selectedTabId == R.id.btn_league_daxiao) {
				lineSpan.setVisibility(View.VISIBLE);
				listViewZqRepository.setVisibility(View.VISIBLE);
				lineTitleDaxiao.setVisibility(View.VISIBLE);
				showDaxiaoTable(data);
			} else if (selectedTabId == R.id.btn_league_shooter) {// 射手榜
				lineSpan.setVisibility(View.VISIBLE);
				listViewZqRepository.setVisibility(View.VISIBLE);
				lineTitleSsb.setVisibility(View.VISIBLE);
				showShooterTable(data);
			}
		} else if (error.equals("NO_DATA")) {
				tvRepositoryLoading.setText(getStringById(R.string.tvNoData));
				tvRepositoryLoading.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Sets the header texts, then turns each "!" record with at least 9 "^" fields into a
	 * DetailMapper row and drops shorter ones; if no row remains, one placeholder row built with
	 * true is shown.
	 */
	private void showShooterTable(String data) {
		LinearLayout lineItem = (LinearLayout) lineTitleSsb.findViewById(R.id.line_zq_ssb_item);
		TextView tvRank = (TextView) lineTitleSsb.findViewById(R.id.tv_repository_ssb_rank);
		TextView tvQy = (TextView) lineTitleSsb.findViewById(R.id.tv_repository_ssb_player);
		TextView tvQd = (TextView) lineTitleSsb.findViewById(R.id.tv_repository_ssb_team);
		TextView tvJingqiu = (TextView) lineTitleSsb.findViewById(R.id.tv_repository_ssb_jing);
		TextView tvZhujing = (TextView) lineTitleSsb.findViewById(R.id.tv_repository_ssb_homejing);
		TextView tvKejing = (TextView) lineTitleSsb.findViewById(R.id.tv_repository_ssb_guestjing);
		// 内容
		tvRank.setText("排名");
		tvQy.setText(this.getStringById(R.string.zq_repo_qy));
		tvQd.setText(this.getStringById(R.string.zq_repo_qd));
		tvJingqiu.setText(this.getStringById(R.string.zq_repo_jingqiu));
		tvZhujing.setText(this.getStringById(R.string.zq_repo_zhujing));
		tvKejing.setText(this.getStringById(R.string.zq_repo_kejing));
		AppUtils.setBackgroundByMode(lineItem, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
		List<DetailMapper> ssbData = new ArrayList<DetailMapper>();
		// Limit -1 keeps trailing empty fields, so "a^^^^^^^^" still counts 9 fields; an empty
		// string gives one empty record, which is dropped.
		String[] records = data.split("\\!", -1);
		for (int i = 0; i < records.length; i++) {
			String[] fields = records[i].split("\\^", -1);
            if (fields.length >= 9) {
                ssbData.add(new DetailMapper(false, fields[0], fields[1],
                        fields[2], fields[3],
                        fields[4], fields[5], fields[6],
                        fields[7], fields[8]));
            }
		}
		if (ssbData.size() == 0) {
			ssbData.add(new DetailMapper(true));
		}
		DetailFilter ssbAdapter = new DetailFilter(ssbData, this);
		listViewZqRepository.setAdapter(ssbAdapter);

	}

	/**
	 * Same scheme as the shooter table, but a record needs at least 11 fields to become a
	 * DaxiaoItem row, and the header carries the 大, 走 and 小 count and percentage columns.
	 */
	private void showDaxiaoTable(String data) {
		LinearLayout lineItem = (LinearLayout) lineTitleDaxiao.findViewById(R.id.line_zq_dx_item);
		// 列字段

		TextView tvRank = (TextView) lineTitleDaxiao.findViewById(R.id.tv_repository_dx_team);
		TextView tvQy = (TextView) lineTitleDaxiao.findViewById(R.id.tv_repository_dx_totalcount);
		TextView tvQd = (TextView) lineTitleDaxiao.findViewById(R.id.tv_repository_dx_dacount);
		TextView tvJingqiu = (TextView) lineTitleDaxiao.findViewById(R.id.tv_repository_dx_gocount);
		TextView tvZhujing = (TextView) lineTitleDaxiao.findViewById(R.id.tv_repository_dx_xiaocount);
		TextView tvDa = (TextView) lineTitleDaxiao.findViewById(R.id.tv_repository_dx_da);
		TextView tvGo = (TextView) lineTitleDaxiao.findViewById(R.id.tv_repository_dx_go);
		TextView tvXiao = (TextView) lineTitleDaxiao.findViewById(R.id.tv_repository_dx_xiao);
		// 内容
		tvRank.setText(this.getStringById(R.string.zq_repo_qd));
		tvQy.setText(this.getStringById(R.string.zq_repo_sai));
		tvQd.setText("大");
		tvJingqiu.setText("走");
		tvZhujing.setText("小");
		tvDa.setText("大%");
		tvGo.setText("走%");
		tvXiao.setText("小%");
		AppUtils.setBackgroundByMode(lineItem, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
		List<DaxiaoItem> daxiaoData = new ArrayList<DaxiaoItem>();
		String[] records = data.split("\\!", -1);
		for (int i = 0; i < records.length; i++) {
			String[] fields = records[i].split("\\^", -1);
            if (fields.length >= 11) {
                daxiaoData.add(new DaxiaoItem(false, fields[0], fields[1], fields[2], fields[3],
                        fields[4], fields[5],
                        fields[6], fields[7],
                        fields[8], fields[9], fields[10]));
            }
		}
		if (daxiaoData.size() == 0) {
			daxiaoData.add(new DaxiaoItem(true));
		}
		DaxiaoAdapter daxiaoAdapter = new DaxiaoAdapter(daxiaoData, this);
		listViewZqRepository.setAdapter(daxiaoAdapter);

	}

	/**
	 * Same scheme again, with at least 12 fields per record for an OnRefreshErrorAction row.
	 */
	private void showRangqiuTable(String data) {
		LinearLayout lineItem = (LinearLayout) lineTitleRq.findViewById(R.id.line_zq_rq_item);
		// 列字段
		TextView tvRank = (TextView) lineTitleRq.findViewById(R.id.tv_repository_rq_team);
		TextView tvQy = (TextView) lineTitleRq.findViewById(R.id.tv_repository_rq_totalcount);
		TextView tvQd = (TextView) lineTitleRq.findViewById(R.id.tv_repository_rq_shangcount);
		TextView tvJingqiu = (TextView) lineTitleRq.findViewById(R.id.tv_repository_rq_pingcount);
		TextView tvZhushu = (TextView) lineTitleRq.findViewById(R.id.tv_repository_rq_xiaocount);
		TextView tvZhujing = (TextView) lineTitleRq.findViewById(R.id.tv_repository_rq_wincount);
		TextView tvKejing = (TextView) lineTitleRq.findViewById(R.id.tv_repository_rq_gocount);
		TextView tvZhushi = (TextView) lineTitleRq.findViewById(R.id.tv_repository_rq_losescore);
		TextView tvKeshi = (TextView) lineTitleRq.findViewById(R.id.tv_repository_rq_totalscore);
		// 内容
		tvRank.setText(this.getStringById(R.string.zq_repo_qd));
		tvQy.setText(this.getStringById(R.string.zq_repo_sai));
		tvQd.setText("上");
		tvJingqiu.setText("平");
		tvZhushu.setText("下");
		tvZhujing.setText(this.getStringById(R.string.zq_repo_win));
		tvKejing.setText("走");
		tvZhushi.setText(this.getStringById(R.string.zq_repo_lose_su));
		tvKeshi.setText(this.getStringById(R.string.zq_repo_jing));
		AppUtils.setBackgroundByMode(lineItem, R.color.fx_head_color, R.color.fx_head_color_skin_yj);
		// 绑定让球数据
		List<OnRefreshErrorAction> ktplData = new ArrayList<OnRefreshErrorAction>();
		String[] records = data.split("\\!", -1);
		for (int i = 0; i < records.length; i++) {
			String[] fields = records[i].split("\\^", -1);
			if (fields.length >= 12) {
				ktplData.add(new OnRefreshErrorAction(false, fields[0], fields[1],
                        fields[2], fields[3],
                        fields[4], fields[5],
                        fields[6], fields[7],
                        fields[8], fields[9],
                        fields[10], fields[11]));
			}
		}
		if (ktplData.size() == 0) {
			ktplData.add(new OnRefreshErrorAction(true));
		}
		RangqiuAdapter rqAdapter = new RangqiuAdapter(ktplData, this);
		listViewZqRepository.setAdapter(rqAdapter);

	}

	/**
	 * Expects a header and the match records split by "$$"; with fewer than two sections nothing
	 * here runs, and the list keeps its previous adapter.
	 */
	protected void showScheduleList(String data) {
		String[] dataList = data.split("\\$\\$", -1);

		if (dataList.length >= 2) {

			// A header shorter than 10 characters is read as "roundCount^round" with no
			// sub-leagues, for example "38^12" gives 38 rounds and roundIndex 11. A header with
			// no round field gives round 0.
			if (dataList[0].length() < 10) {
				this.btnSubLeague.setVisibility(View.GONE);
				String[] dd = dataList[0].split("\\^", -1);
				roundCount = AppUtils.parseIntSafe(dd[0]);
				round = dd.length > 1 ? AppUtils.parseIntSafe(dd[1]) : 0;
				roundIndex = round - 1;
			}
			// 赛程
			else {
				// status:`LeagueID`,`LeagueName`,`LeagueName`,GroupStage,RoundCount,Round,'
				this.lineExtend.setVisibility(View.VISIBLE);
				this.btnSubLeague.setVisibility(View.VISIBLE);
				// Each "!" entry is one sub-league whose fields 0-2 fill the arrays; the entry
				// whose field 6 is 1 supplies roundCount from field 4, round from field 5 and the
				// button label. If no entry is flagged, the round values from the previous load
				// stay.
				String[] subLeagueList = dataList[0].split("\\!", -1);
				subLeagueIds = new String[subLeagueList.length];
				subLeagueNames = new String[subLeagueList.length];
				subLeagueNamesAlt = new String[subLeagueList.length];
				for (int i = 0; i < subLeagueList.length; i++) {
					String[] info = subLeagueList[i].split("\\^", -1);
					if (info.length >= 7) {
						if (AppUtils.parseIntSafe(info[6]) == 1) {
							roundCount = AppUtils.parseIntSafe(info[4]);
							round = AppUtils.parseIntSafe(info[5]);
							roundIndex = round - 1;
							subLeagueIndex = i;
							// With useAltName, the alternate name in field 2 is shown instead of
							// field 1.
							this.btnSubLeague.setText(ThemeUtils.useAltName()?info[2]:info[1]);
						}
						subLeagueIds[i] = info[0];
						subLeagueNames[i] = info[1];
						subLeagueNamesAlt[i] = info[2];
					}
				}
				this.btnSubLeague.setOnClickListener(new LeagueSubLeagueClickListener(this));
			}
			rounds = new ArrayList<String>();
			// 轮次
			for (int i = 1; i <= roundCount; i++) {
				rounds.add("第" + i + this.getStringById(R.string.fontL));
			}
			// Skips the label when round is 0, which gives roundIndex -1, or when round is beyond
			// roundCount.
			if (roundIndex >= 0 && rounds.size() > roundIndex) {
				btnRound.setText(rounds.get(roundIndex));
			}
			// The round controls show only when there is at least one round, since showLoading hid
			// them.
			if (roundCount > 0) {
				btnRound.setVisibility(View.VISIBLE);
				lineExtend.setVisibility(View.VISIBLE);
				tvLast.setVisibility(View.VISIBLE);
				tvNext.setVisibility(View.VISIBLE);
			}

			List<ScheduleRow> mapper = new ArrayList<ScheduleRow>();

			// The first row is a header row; if no record reaches 14 fields, size stays 1 and a
			// placeholder row is added after it.
			mapper.add(new ScheduleRow(true, "", "", "", "", "", "", "", "",
					"", "", "", "", "", ""));

			String[] records = dataList[1].split("\\!", -1);

			for (int i = 0; i < records.length; i++) {
				String[] info = records[i].split("\\^", -1);
				if (info.length >= 14) {
					// Field 13 and the score fields 2 to 5 build the result text, which takes
					// field 13's place in the row.
					String matchResult = AppUtils.formatScoreLine(info[13],
							info[2], info[3], info[4], info[5]);
					mapper.add(new ScheduleRow(false, info[0], info[1],
                            info[2], info[3],
                            info[4], info[5],
                            info[6], info[7],
                            info[8], info[9],
                            info[10], info[11],
                            info[12], matchResult));
				}
			}


			if (mapper.size() == 1) {
				mapper.add(new ScheduleRow(true));
			}

			ZqScheduleAdapter zrAdapter = new ZqScheduleAdapter(mapper,
					this, this);
			this.listViewZqRepository.setAdapter(zrAdapter);
		}

	}

	/**
	 * Reads three "$$" sections: sub-leagues, a colour legend and the standings. With fewer than
	 * three sections, it hides everything and shows the no-data text.
	 */
	private void showJfpmTable(String data) {
		LinearLayout lineItem = (LinearLayout) lineTitleJfpm.findViewById(R.id.line_zq_jfpm_item);

		//配置列字段标题
		TextView tvRank = (TextView) lineTitleJfpm.findViewById(R.id.tv_repository_jfpm_rank);
		TextView tvQd = (TextView) lineTitleJfpm.findViewById(R.id.tv_repository_jfpm_team);
		TextView tvZhushu = (TextView) lineTitleJfpm.findViewById(R.id.tv_repository_jfpm_totalcount);
		TextView tvZhujing = (TextView) lineTitleJfpm.findViewById(R.id.tv_repository_jfpm_wincount);
		TextView tvKejing = (TextView) lineTitleJfpm.findViewById(R.id.tv_repository_jfpm_pingcount);
		TextView tvZhushi = (TextView) lineTitleJfpm.findViewById(R.id.tv_repository_jfpm_losecount);
		TextView tvKeshi = (TextView) lineTitleJfpm.findViewById(R.id.tv_repository_jfpm_getscore);

		TextView tvKei = (TextView) lineTitleJfpm.findViewById(R.id.tv_repository_jfpm_losescore);
		TextView tvHuo = (TextView) lineTitleJfpm.findViewById(R.id.tv_repository_jfpm_totalscore);
		// 配置内容
        tvRank.setText("排名");
		tvQd.setText(this.getStringById(R.string.zq_repo_qd));
		tvZhushu.setText(this.getStringById(R.string.zq_repo_sai));
		tvZhujing.setText(this.getStringById(R.string.zq_repo_win));
		tvKejing.setText("平");
		tvZhushi.setText(this.getStringById(R.string.zq_repo_lose));
		tvKeshi.setText("得");
		tvKei.setText("失");
		tvHuo.setText(this.getStringById(R.string.zq_repo_ji));

		AppUtils.setBackgroundByMode(lineItem, R.color.fx_head_color,
				R.color.fx_head_color_skin_yj);
		String[] dataList;
			dataList = data.split("\\$\\$", -1);
		if (dataList.length < 3) {
			this.showLoading();
			tvRepositoryLoading.setText(this.getStringById(R.string.tvNoData));
			tvRepositoryLoading.setVisibility(View.VISIBLE);
		} else {


			// 分组
			if (dataList[0].trim().equals("")) {
				this.btnSubLeague.setVisibility(View.GONE);
			} else {
				this.lineExtend.setVisibility(View.VISIBLE);
				this.btnSubLeague.setVisibility(View.VISIBLE);
				// Each entry needs 4 fields: id, name, alternate name and a flag. The flagged
				// entry sets subLeagueFilter and the button label, so later loads of this tab ask
				// for that sub-league.
				String[] subLeagueItems = dataList[0].split("\\!", -1);
				subLeagueIds = new String[subLeagueItems.length];
				subLeagueNames = new String[subLeagueItems.length];
				subLeagueNamesAlt = new String[subLeagueItems.length];
				for (int i = 0; i < subLeagueItems.length; i++) {
					String[] info = subLeagueItems[i].split("\\^", -1);
					if (info.length >= 4) {
						subLeagueIds[i] = info[0];
						subLeagueNames[i] = info[1];
						subLeagueNamesAlt[i] = info[2];
						if (AppUtils.parseIntSafe(info[3]) == 1) {
							subLeagueFilter = info[0];
							subLeagueIndex = i;
							this.btnSubLeague.setText(ThemeUtils.useAltName()?info[2]:info[1]);
						}
					}
				}
				this.btnSubLeague.setOnClickListener(new LeagueSubLeagueFilterClickListener(this));
			}
			// 图标
			final List<ScoreRecord> scoreMappernew = new ArrayList<ScoreRecord>();
			if (!dataList[1].trim().equals("")) {
				// Legend entries of 4 fields; later code uses getHomeName as a font colour and
				// getAwayName as its caption.
				String[] ScoreItems = dataList[1].split("\\!", -1);
				for (int i = 0; i < ScoreItems.length; i++) {
					String[] info = ScoreItems[i].split("\\^", -1);
					if (info.length >= 4) {
						scoreMappernew.add(new ScoreRecord(info[0],
								info[1], info[2], info[3]));
					}
				}
			}

			// 数据
			List<RetryHandler> mapper = new ArrayList<RetryHandler>();
			String[] records = dataList[2].split("\\!", -1);
			for (int i = 0; i < records.length; i++) {
				String[] info = records[i].split("\\^", -1);
				if (info.length >= 15) {
					String imgCount = "";
					// Field 12 indexes the legend, so "1" takes the second entry's colour; a blank
					// or out-of-range index leaves the value empty, and the value takes field 12's
					// place in the row.
					if (!info[12].trim().equals("")) {
						int imgIndex = AppUtils.parseIntSafe(info[12]);
						if (imgIndex >= 0 && imgIndex < scoreMappernew.size()) {
							imgCount = scoreMappernew.get(imgIndex).getHomeName();
						}
					}
                    mapper.add(new RetryHandler(false, info[0], info[1],
                            info[2], info[3],
                            info[4], info[5],
                            info[6], info[7],
                            info[8], info[9],
                            info[10], info[11],
                            imgCount, info[13],
                            info[14]));
				}
			}
			// With no standings rows, one placeholder row is shown; otherwise, if there is a
			// legend, a last row carries an HTML note. Two entries (c1, n1) and (c2, n2) give
			// 注：<font color="c1">█</font> n1，<font color="c2">█</font> n2.
			if (mapper.size() == 0) {
				mapper.add(new RetryHandler(true));
			}
			// 文字描述
			else if (scoreMappernew.size() > 0) {
				String desc = "注：";
				for (int k = 0; k < scoreMappernew.size(); k++) {
					desc += "<font color=\"" + scoreMappernew.get(k).getHomeName()
							+ "\">█</font>"
							+ " " + scoreMappernew.get(k).getAwayName();
					if (k != scoreMappernew.size() - 1) {
						desc += "，";
					}
				}
				mapper.add(new RetryHandler(true, desc));
			}

			final JfpmAdapter jfpmAdapter = new JfpmAdapter(mapper, this);
			this.listViewZqRepository.setAdapter(jfpmAdapter);
		}
	}

	@Override
	public void onItemClick(TaggedDialog dialog, AdapterView<?> parent,
			View view, int position, long id) {
		String tag = dialog.getTag();
		if (tag == null || tag.equals("")) {
			return;
		}
		dialog.dismiss();
		// 轮次
		if (tag.equals("btnRound")) {
			roundIndex = position;
			btnRound.setText(rounds.get(position));
			round = position + 1;
			isMenuShowing();
		} else if (tag.equals("btn_league_season")) {
			showLoading();
			seasonIndex = position;
			season = seasons.get(position);
			round = 0;
			subLeagueFilter = "";
			updateSeasonTitle();
			isMenuShowing();
		} else if (tag.equals("btnSubLeague")) {
			showLoading();
			// position indexes subLeagueIds, whose entry there must be non-null; entries from
			// short records stay null.
			subLeagueFilter = subLeagueIds[position].toString();
			isMenuShowing();
		}

	}

	@Override
	public void onAction(Object bean, String leagueName, String value) {
		if (leagueName.equals("to_fenxi_zq")) {
			ScheduleRow mapper = (ScheduleRow) bean;
			this.openFenXi(mapper.getMatchId(), ThemeUtils.useAltName()?mapper.getHomeNameTrad():mapper.getHomeName(), ThemeUtils.useAltName()?mapper.getGuestNameTrad():mapper.getGuestName(), mapper.getHomeScore(),
					mapper.getGuestScore(), mapper.getDate(), mapper.getStatus(), "",
					"");
		}

	}

	/**
	 * sender must be a CheckedTextView; it becomes the only checked points view. lineJf is shown
	 * again after showLoading hid it, so the view choices stay usable during the reload.
	 */
	private void selectTab(int tabIndex, View sender) {
		this.tabIndex = tabIndex;
		this.tvTotal.setChecked(false);
		this.tvHalf.setChecked(false);
		this.tvHome.setChecked(false);
		this.tvGuest.setChecked(false);
		CheckedTextView button = (CheckedTextView) sender;
		button.setChecked(true);
		this.showLoading();
		this.lineJf.setVisibility(View.VISIBLE);
		this.isMenuShowing();
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.tv_total) {
			selectTab(0, view);
			return;
		}
		if (id == R.id.tv_half) {
			selectTab(1, view);
			return;
		}
		if (id == R.id.tv_home) {
			selectTab(2, view);
			return;
		}

		if (id == R.id.tv_guest) {
			selectTab(3, view);
			return;
		}

		// 上一轮
		if (id == R.id.tv_last) {
			// Steps back only when roundIndex is above 0, so roundIndex 11 becomes 10 and round
			// 11; at the first round the arrow is hidden instead.
			if ((roundIndex > 0) && rounds.size() > (roundIndex - 1)) {
				this.showLoadingDialog("正在加载...");
				roundIndex--;
				btnRound.setText(rounds.get(roundIndex));
				round = roundIndex + 1;
				isMenuShowing();
				tvNext.setVisibility(View.VISIBLE);
			} else {
				tvLast.setVisibility(View.INVISIBLE);
			}
			return;
		}
		// 下一轮
		if (id == R.id.tv_next) {
			// Steps forward while a next label exists: with 38 rounds, roundIndex 36 moves to 37
			// (round 38), and a further click hides the arrow.
			if (rounds.size() > (roundIndex + 1)) {
				this.showLoadingDialog("正在加载...");
				roundIndex++;
				btnRound.setText(rounds.get(roundIndex));
				round = roundIndex + 1;
				isMenuShowing();
				tvLast.setVisibility(View.VISIBLE);
			} else {
				tvNext.setVisibility(View.INVISIBLE);
			}

		}

	}

	/**
	 * Created when the object is constructed, so it already exists when onCreate runs
	 * bindClickListeners.
	 */
	View.OnClickListener tabClickListener = new LeagueTabClickListener(this);

	/**
	 * Number of rounds from the latest schedule header; it keeps its previous value when no
	 * sub-league entry is flagged.
	 */
	protected int roundCount = 0;
}
