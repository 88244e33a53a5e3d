/*
 * Shows one match's analysis in four tab views: general, analysis, and two odds tabs. onCreate
 * reads the match extras, binds views and tab listeners, then loadData asks AnalysisData for the
 * tab in selectedButtonId. The answer comes back through onDataLoaded, which reads the cached text
 * for that tab and hands it to one of four parsers. The parsers split the text into "$$" sections,
 * "!" rows and "^" fields, then build item lists for list adapters. selectedButtonId is the shared
 * state that decides what is requested and which responses are shown.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.config.MatchStatusFilter;
import com.garvavio.mobile.score.data.AnalysisData;
import com.garvavio.mobile.score.listener.DataListener;
import com.garvavio.mobile.score.model.Match;
import com.garvavio.mobile.score.model.MatchItem;

import java.util.ArrayList;
import java.util.List;

public class Wq_FenXi extends BaseActivity implements DataListener {

    TextView titleView;
    Button gkButton;
    Button fxButton;
    Button ypButton;
    Button opButton;

    TextView gkTeamView;
    TextView gkTeamDataView;
    TextView oddsCompanyView;
    TextView oddsChangeView;

    Button refreshButton;
    AnalysisData dataLoader;
    String matchId;
    String homeTeam;
    String homeTeam2;
    String guestTeam;
    String guestTeam2;
    String homeScore;
    String guestScore;
    String matchTime;
    int status;
    ListView listView;
    ExpandableListView expandableListView;
    TextView loadingView;

    TextView homeNameView;
    ImageView vsImage;
    TextView scoreView;
    TextView dateView;
    TextView statusView;

    TextView awayNameView;
    LinearLayout gkLayout;

    TextView scoreTop1;
    TextView scoreTop2;
    TextView scoreTop3;
    TextView scoreTop4;
    TextView scoreTop5;
    TextView homeIntable;
    TextView homeScore1;
    TextView homeScore2;
    TextView homeScore3;
    TextView homeScore4;
    TextView homeScore5;
    TextView homeScore6;

    TextView guestIntable;
    TextView guestScore1;
    TextView guestScore2;
    TextView guestScore3;
    TextView guestScore4;
    TextView guestScore5;
    TextView guestScore6;

    /**
     * Default tab; isMenuShowing switches it to the analysis tab for matches that have not
     * started.
     */
    int selectedButtonId = R.id.btn_fenxi_gk;

    String className = Wq_FenXi.class.getName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        this.setContentView(R.layout.wq_fenxi);

        isMenuShowing();
        loadData();
    }

    /**
     * Dereferences views bound in isMenuShowing, so it must run after that method.
     */
    @Override
    public void registerActionReceiver() {
        // 加载语言
        titleView.setText(getStringById(R.string.tvTitleFenXi));
        gkButton.setText(getStringById(R.string.btnFenxiGK));
        ypButton.setText(getStringById(R.string.btnYP));
        opButton.setText(getStringById(R.string.btnOP));
        gkTeamView.setText(getStringById(R.string.btnFenxiGKTeam));
        gkTeamDataView.setText(getStringById(R.string.btnFenxiGKPlayerData));
        // The null checks skip these two labels when they hold no view, since isMenuShowing does
        // not look them up.
        if (oddsCompanyView != null)
            oddsCompanyView.setText(getStringById(R.string.fenxi_oddscompany));
        if (oddsChangeView != null)
            oddsChangeView.setText(getStringById(R.string.fenxi_oddschange));
    }

    /**
     * Must run before loadData, because it creates dataLoader and reads matchId, which loadData
     * uses. The intent must carry extras; hometeam2 and guestteam2 must be non-null, since equals
     * is called on them below.
     */
    private void isMenuShowing() {
        // 初始化
        dataLoader = new AnalysisData();

        // 初始化变量
        Bundle bundle = this.getIntent().getExtras();
        this.matchId = bundle.getString("matchId");
        this.homeTeam = bundle.getString("hometeam");
        this.homeTeam2 = bundle.getString("hometeam2");
        this.guestTeam = bundle.getString("guestteam");
        this.guestTeam2 = bundle.getString("guestteam2");
        this.status = bundle.getInt("status");
        this.matchTime = bundle.getString("matchtime");
        this.homeScore = bundle.getString("homescore");
        this.guestScore = bundle.getString("guestscore");
        if (Match.toState(this.status) == MatchStatusFilter.NOT_STARTED)// 显示分析tab
            this.selectedButtonId = R.id.btn_fenxi_fx;

        // 赋值
        refreshButton = (Button) this.findViewById(R.id.btn_fenxi_refresh);
        // The refresh listener receives this activity; onRefresh below hides content and reloads
        // the selected tab.
        refreshButton.setOnClickListener(new RefreshOnClickListener(this));// 监听刷新点击事件

        homeNameView = (TextView) this.findViewById(R.id.tv_homeName);
        vsImage = (ImageView) findViewById(R.id.vsImage);
        scoreView = (TextView) this.findViewById(R.id.tv_score);
        dateView = (TextView) this.findViewById(R.id.tv_date);
        statusView = (TextView) this.findViewById(R.id.tv_status);

        awayNameView = (TextView) this.findViewById(R.id.tv_awayName);

        // A non-empty second name goes on its own line, e.g. "A" and "B" give "A\nB".
        String hometeamReal = homeTeam;
        if (!homeTeam2.equals("")) {
            hometeamReal += "\n" + homeTeam2;
        }
        String awayteamReal = guestTeam;
        if (!guestTeam2.equals("")) {
            awayteamReal += "\n" + guestTeam2;
        }

        homeNameView.setText(hometeamReal);
        awayNameView.setText(awayteamReal);

        statusView.setText(Match.statusText(status));
        dateView.setText(AppUtils.formatDate(matchTime, "MM-dd HH:mm"));
        // The score text is shown only when both scores are non-empty; otherwise the vs image
        // takes its place.
        if (homeScore == null || homeScore.equals("") || guestScore == null || guestScore.equals("")) {
            scoreView.setVisibility(View.GONE);
            vsImage.setVisibility(View.VISIBLE);
        } else {
            scoreView.setVisibility(View.VISIBLE);
            vsImage.setVisibility(View.GONE);
            scoreView.setText(homeScore + ":" + guestScore);
            scoreView.setTextColor(MatchItem.getStatusColor(status));
        }

        gkLayout = (LinearLayout) this.findViewById(R.id.line_gk);

        this.gkTeamView = (TextView) this.findViewById(R.id.tvGKTeam);
        scoreTop1 = (TextView) this.findViewById(R.id.tv_score1);
        scoreTop2 = (TextView) this.findViewById(R.id.tv_score2);
        scoreTop3 = (TextView) this.findViewById(R.id.tv_score3);
        scoreTop4 = (TextView) this.findViewById(R.id.tv_score4);
        scoreTop5 = (TextView) this.findViewById(R.id.tv_score5);

        homeIntable = (TextView) this.findViewById(R.id.tv_home_intable);
        homeScore1 = (TextView) this.findViewById(R.id.tv_home_score1);
        homeScore2 = (TextView) this.findViewById(R.id.tv_home_score2);
        homeScore3 = (TextView) this.findViewById(R.id.tv_home_score3);
        homeScore4 = (TextView) this.findViewById(R.id.tv_home_score4);
        homeScore5 = (TextView) this.findViewById(R.id.tv_home_score5);
        homeScore6 = (TextView) this.findViewById(R.id.tv_home_score6);

        guestIntable = (TextView) this.findViewById(R.id.tv_guest_intable);
        guestScore1 = (TextView) this.findViewById(R.id.tv_guest_score1);
        guestScore2 = (TextView) this.findViewById(R.id.tv_guest_score2);
        guestScore3 = (TextView) this.findViewById(R.id.tv_guest_score3);
        guestScore4 = (TextView) this.findViewById(R.id.tv_guest_score4);
        guestScore5 = (TextView) this.findViewById(R.id.tv_guest_score5);
        guestScore6 = (TextView) this.findViewById(R.id.tv_guest_score6);

        listView = (ListView) this.findViewById(R.id.fenxi_wq_listView);
        expandableListView = (ExpandableListView) this.findViewById(R.id.fenxi_wq_expandableListview);
        loadingView = (TextView) this.findViewById(R.id.tv_fenxi_loading);

        titleView = (TextView) this.findViewById(R.id.tvTitleFenxi);
        gkButton = (Button) this.findViewById(R.id.btn_fenxi_gk);
        fxButton = (Button) this.findViewById(R.id.btn_fenxi_fx);
        ypButton = (Button) this.findViewById(R.id.btn_fenxi_yp);
        opButton = (Button) this.findViewById(R.id.btn_fenxi_op);

        gkTeamDataView = (TextView) this.findViewById(R.id.tvGKTeamData);

        // Marks the initial tab button before any data arrives.
        updateTabSelection();
        onScrollBottom();
    }

    /**
     * 为各标签按钮注册点击监听
     */
    private void onScrollBottom() {
        // Each tab button gets a TabSwitchListener built with its own id.
        onCode(R.id.btn_fenxi_gk);
        onCode(R.id.btn_fenxi_fx);
        onCode(R.id.btn_fenxi_yp);
        onCode(R.id.btn_fenxi_op);
    }

    /**
     * 监听器
     *
     * @param id
     */
    private void onCode(int id) {
        ((Button) this.findViewById(id)).setOnClickListener(new TabSwitchListener(this, id));
    }

    /**
     * 加载数据
     */
    final void loadData() {
        // The tab id is passed as the request key, so onDataLoaded can match the response to the
        // tab.
        this.dataLoader.loadWqFenXi(this.selectedButtonId, this, this.matchId);
    }

    /**
     * 返回数据
     */
    @Override
    public void onDataLoaded(String status, int tab, String data) {
        // The loading text is hidden on every callback, including ones for a tab that is no longer
        // selected.
        loadingView.setVisibility(View.GONE);
        // Responses for another tab are dropped, so a late answer cannot overwrite the current
        // tab. The data argument is not read; the text comes from the loader cache keyed by the
        // tab id as a string. Statuses other than SUCCESS and NO_DATA leave the screen blank.
        if (status.equals("SUCCESS") && tab == this.selectedButtonId) {// 表明有详细数据
            String value = this.dataLoader.getCacheValues().get(String.valueOf(this.selectedButtonId));
            if (value == null || value.equals("")) {
                this.showNoData();
            } else {
                if (this.selectedButtonId == R.id.btn_fenxi_gk) {
                    this.showGkTab(value);
                } else if (this.selectedButtonId == R.id.btn_fenxi_fx) {
                    this.showFxTab(value);
                } else if (this.selectedButtonId == R.id.btn_fenxi_yp) {
                    this.showYpTab(value);
                } else if (this.selectedButtonId == R.id.btn_fenxi_op) {
                    this.showOpTab(value);
                }
            }
        } else if (status.equals("NO_DATA") && tab == this.selectedButtonId) {
            this.showNoData();
        }
    }

    @SuppressWarnings("unchecked")
    private void showGkTab(String value) {
        // A limit of -1 keeps trailing empty pieces, so fields stay at fixed indexes even when the
        // last ones are blank.
        String[] data = value.split("\\$\\$", -1);

        if (data.length < 2) {
            this.showNoData();
        } else {
            String[] fenxiGKValues = data[0].split("\\^", -1);
            // The summary section needs at least 26 "^" fields, because index 25 is read below.
            if (fenxiGKValues.length < 26) {
                this.showNoData();
            } else {
                this.listView.setVisibility(View.VISIBLE);
                this.gkLayout.setVisibility(View.VISIBLE);

                String hometeamReal = this.homeTeam;
                if (!homeTeam2.equals("")) {
                    hometeamReal += "/" + homeTeam2;
                }
                String awayteamReal = guestTeam;
                if (!guestTeam2.equals("")) {
                    awayteamReal += "/" + guestTeam2;
                }

                this.homeIntable.setText(hometeamReal);
                this.guestIntable.setText(awayteamReal);

                // Home cells take main values from fields 3–7, superscripts from fields 8–12, and
                // the last cell from field 13.
                this.setScoreCell(this.homeScore1, fenxiGKValues[3], fenxiGKValues[8]);
                this.setScoreCell(this.homeScore2, fenxiGKValues[4], fenxiGKValues[9]);
                this.setScoreCell(this.homeScore3, fenxiGKValues[5], fenxiGKValues[10]);
                this.setScoreCell(this.homeScore4, fenxiGKValues[6], fenxiGKValues[11]);
                this.setScoreCell(this.homeScore5, fenxiGKValues[7], fenxiGKValues[12]);
                // The trailing space matches the plain form produced by setScoreCell.
                this.homeScore6.setText(fenxiGKValues[13] + " ");

                // Guest cells use the same layout shifted by 12: fields 15–19, 20–24 and 25.
                this.setScoreCell(this.guestScore1, fenxiGKValues[15], fenxiGKValues[20]);
                this.setScoreCell(this.guestScore2, fenxiGKValues[16], fenxiGKValues[21]);
                this.setScoreCell(this.guestScore3, fenxiGKValues[17], fenxiGKValues[22]);
                this.setScoreCell(this.guestScore4, fenxiGKValues[18], fenxiGKValues[23]);
                this.setScoreCell(this.guestScore5, fenxiGKValues[19], fenxiGKValues[24]);
                this.guestScore6.setText(fenxiGKValues[25] + " ");

                // Each "!" row of the second section needs at least 3 fields. For example
                // "x^y^z!bad" yields one row; "bad" is skipped.
                String[] fenxiAllDataValueStrings = data[1].split("\\!", -1);
                List<GkHeaderItem> gk = new ArrayList<GkHeaderItem>();
                // A header item with both team names always comes first, so the list is never
                // empty.
                gk.add(new GkHeaderItem(true, this.homeTeam, "", guestTeam));

                String[] fenxiValues = null;
                for (int i = 0; i < fenxiAllDataValueStrings.length; i++) {
                    fenxiValues = fenxiAllDataValueStrings[i].split("\\^", -1);
                    if (fenxiValues.length < 3)// ：首先是数据的合法性判断
                        continue;

                    gk.add(new GkHeaderItem(false, fenxiValues[0], fenxiValues[1], fenxiValues[2]));
                }

                // 如果没有数据，就插一个没有数据的item
                if (gk.size() == 1) {
                    gk.add(new GkHeaderItem(true));
                }

                GkAdapter gkAdapter = new GkAdapter(gk, this);
                this.listView.setAdapter(gkAdapter);
            }
        }
    }

    /**
     * When no2 is non-empty, no1 is rendered with no2 as a coloured superscript through
     * Html.fromHtml. For example "3" and "1" give 3<font …><sup>1</sup></font>. Otherwise no1 is
     * shown with a trailing space. Both strings must be non-null.
     */
    private void setScoreCell(TextView textView, String no1, String no2) {
        // 显示右上角的小数字
        if (!no2.equals("")) {// 有右上角数字，则样式区别
            String red = AppUtils.getColorHex("blue");

            StringBuilder sb = new StringBuilder();
            sb.append(no1);
            sb.append("<font color=\"" + red + "\">");
            sb.append("<sup>");
            sb.append(no2);
            sb.append("</sup>");
            sb.append("</font>");
            textView.setText(Html.fromHtml(sb.toString()));
        } else {
            textView.setText(no1 + " ");
        }
    }

    @SuppressWarnings("unchecked")
    private void showFxTab(String value) {
        String[] data = value.split("\\$\\$", -1);

        // Four "$$" sections are required: standings, head-to-head results, and home and guest
        // scorer lists. Fewer sections shows no data.
        if (data.length < 4) {
            this.showNoData();
        } else {

            boolean traditional = ThemeUtils.isTraditionalChinese();
            this.expandableListView.setVisibility(View.VISIBLE);

            List<SectionItem<FenxiRowItem>> sessions = new ArrayList<SectionItem<FenxiRowItem>>();
            List<FenxiRowItem> fenxiRowItems = new ArrayList<FenxiRowItem>();
            // Header row for the standings section; rows with fewer than 5 fields are skipped.
            fenxiRowItems.add(new FenxiRowItem(1, true, this.homeTeam, this.homeTeam2, "",
                    this.guestTeam, this.guestTeam2));

            String[] rows = data[0].split("\\!", -1);

            for (int i = 0; i < rows.length; i++) {
                String[] values = rows[i].split("\\^", -1);

                if (values.length < 5)// ：首先是数据的合法性判断
                    continue;

                fenxiRowItems.add(new FenxiRowItem(1, false, values[0], values[1], values[2],
                        values[3], values[4]));
            }

            // The standings section is added only when at least one row exists beyond the header.
            if (fenxiRowItems.size() > 1) {
                sessions.add(new SectionItem<FenxiRowItem>(getStringById(R.string.fenxi_jfpm), fenxiRowItems));
            }

            List<FenxiRowItem> fenxiRowItemsOP = new ArrayList<FenxiRowItem>();
            rows = data[1].split("\\!", -1);

            for (int i = 0; i < rows.length; i++) {
                String[] values = rows[i].split("\\^", -1);

                // Head-to-head rows need 31 fields, because index 30 is read.
                if (values.length < 31)// ：首先是数据的合法性判断
                    continue;

                String guestHalf = values[19].trim();
                String homeHalf = values[30].trim();

                int guestHalfInt = AppUtils.parseIntSafe(guestHalf);
                int homeHalfInt = AppUtils.parseIntSafe(homeHalf);

                int teamID = 0;

                // teamID records where the home team appears and how fields 19 and 30 compare. If
                // field 4 names the home team, the value is 1 when field 19 is greater than field
                // 30, else 2. If field 6 names it, the value is 4 or 3. Otherwise it stays 0. A
                // name matches when the trimmed texts are equal or either contains the other, so
                // an empty field 4 matches any home team. For example field 4 "Lakers", homeTeam
                // "Lakers", fields 19 and 30 "50" and "45" give 1.
                if (values[4].trim().equals(homeTeam.trim()) || homeTeam.contains(values[4].trim())
                        || values[4].contains(homeTeam)) {

                    if (guestHalfInt > homeHalfInt) {
                        teamID = 1;
                    } else {
                        teamID = 2;
                    }

                } else if (values[6].trim().equals(homeTeam.trim()) || homeTeam.contains(values[6].trim())
                        || values[6].contains(homeTeam)) {
                    if (guestHalfInt > homeHalfInt) {
                        teamID = 4;
                    } else {
                        teamID = 3;
                    }
                }

                fenxiRowItemsOP.add(new FenxiRowItem(2, teamID, values[0].trim(), values[1].trim(),
                        values[2].trim(), values[3].trim(), values[4].trim(), values[5].trim(), values[6].trim(),
                        values[7].trim(), values[8].trim(), values[9].trim(), values[10].trim(), values[11].trim(),
                        values[12].trim(), values[13].trim(), values[14].trim(), values[15].trim(), values[16].trim(),
                        values[17].trim(), values[18].trim(), values[19].trim(), 999, values[20].trim(), values[21]
                        .trim(), values[22].trim(), values[23].trim(), values[24].trim(), values[25].trim(),
                        values[26].trim(), values[27].trim(), values[28].trim(), values[29].trim(), values[30].trim()));
            }
            if (fenxiRowItemsOP.size() > 0) {
                sessions.add(new SectionItem<FenxiRowItem>(getStringById(R.string.fenxi_dswj), fenxiRowItemsOP));
            }

            // Both team blocks share one list. The home title and header rows come first, then
            // home rows, then the same three parts for the guest.
            List<FenxiRowItem> fenxiRowItemsJQ = new ArrayList<FenxiRowItem>();

            String teamHomeForJQ = this.homeTeam;
            if (!homeTeam2.equals("")) {
                teamHomeForJQ += "/" + homeTeam2;
            }
            fenxiRowItemsJQ.add(new FenxiRowItem(3, teamHomeForJQ));

            // The header labels read date, competition, round, player, score, player, in
            // traditional or simplified characters to match the theme.
            if (traditional) {
                // Traditional Chinese gets the traditional-character headers.
                fenxiRowItemsJQ.add(new FenxiRowItem(3, true, 0, "日期", "賽事", "輪次", "球員", "比分",
                        "球員"));
            } else {
                fenxiRowItemsJQ.add(new FenxiRowItem(3, true, 0, "日期", "赛事", "轮次", "球员", "比分",
                        "球员"));
            }

            rows = data[2].split("\\!", -1);


            for (int i = 0; i < rows.length; i++) {
                String[] values = rows[i].split("\\^", -1);

                // Scorer rows need 9 fields. Fields 3/4 and 7/8 are joined with a newline into the
                // two player cells, and fields 5 and 6 make the score "5-6".
                if (values.length < 9)// ：首先是数据的合法性判断
                    continue;

                String guestHalf = values[5].trim();
                String homeHalf = values[6].trim();

                int guestHalfInt = AppUtils.parseIntSafe(guestHalf);
                int homeHalfInt = AppUtils.parseIntSafe(homeHalf);
                int teamID = 0;

                // teamID follows the same rules as the head-to-head section, using fields 3 and 7
                // against the home team and comparing fields 5 and 6.
                if (values[3].trim().equals(homeTeam.trim()) || homeTeam.contains(values[3].trim())
                        || values[3].contains(homeTeam)) {

                    if (guestHalfInt > homeHalfInt) {
                        teamID = 1;
                    } else {
                        teamID = 2;
                    }
                } else if (values[7].trim().equals(homeTeam.trim()) || homeTeam.contains(values[7].trim())
                        || values[7].contains(homeTeam)) {
                    if (guestHalfInt > homeHalfInt) {
                        teamID = 4;
                    } else {
                        teamID = 3;
                    }
                }

                String teamName1 = values[3];
                if (!values[4].equals("")) {
                    teamName1 += "\n" + values[4];
                }

                String teamScore1 = values[5] + "-" + values[6];

                String teamName2 = values[7];
                if (!values[8].equals("")) {
                    teamName2 += "\n" + values[8];
                }

                fenxiRowItemsJQ.add(new FenxiRowItem(3, false, teamID, values[0].trim(), values[1]
                        .trim(), values[2].trim(), teamName1, teamScore1, teamName2));
            }

            int hasHomeData = 0;

            // A size of 2 means only the title and header rows exist. Both are replaced by a
            // single no-data item, so homeRowCount below becomes 1.
            if (fenxiRowItemsJQ.size() == 2) {
                fenxiRowItemsJQ.clear();
                fenxiRowItemsJQ.add(new FenxiRowItem(true));
                hasHomeData = 0;//主场没有进球数据
            } else
                hasHomeData = 1;//主场有进球数据

            // 客队的行接在主队之后，记下此时的行数
            int homeRowCount = fenxiRowItemsJQ.size();

            // The guest block starts at index homeRowCount.
            String teamForJQ = this.guestTeam;
            if (!guestTeam2.equals("")) {
                teamForJQ += "/" + guestTeam2;
            }
            fenxiRowItemsJQ.add(new FenxiRowItem(3, teamForJQ));

            if (traditional) {
                fenxiRowItemsJQ
                        .add(new FenxiRowItem(3, true, 0, "日期", "賽事", "輪次", "球員", "比分", "球員"));
            } else {
                fenxiRowItemsJQ
                        .add(new FenxiRowItem(3, true, 0, "日期", "赛事", "轮次", "球员", "比分", "球员"));
            }

            rows = data[3].split("\\!", -1);

            for (int i = 0; i < rows.length; i++) {
                String[] values = rows[i].split("\\^", -1);

                if (values.length < 9)// ：首先是数据的合法性判断
                    continue;

                String guestHalf = values[5].trim();
                String homeHalf = values[6].trim();

                int guestHalfInt = AppUtils.parseIntSafe(guestHalf);
                int homeHalfInt = AppUtils.parseIntSafe(homeHalf);
                int teamID = 0;

                // The guest block matches fields 3 and 7 against guestTeam instead of homeTeam.
                if (values[3].trim().equals(guestTeam.trim()) || guestTeam.contains(values[3].trim())
                        || values[3].contains(guestTeam)) {

                    if (guestHalfInt > homeHalfInt) {
                        teamID = 1;
                    } else {
                        teamID = 2;
                    }

                } else if (values[7].trim().equals(guestTeam.trim()) || guestTeam.contains(values[7].trim())
                        || values[7].contains(guestTeam)) {
                    if (guestHalfInt > homeHalfInt) {
                        teamID = 4;
                    } else {
                        teamID = 3;
                    }
                }

                String teamName1 = values[3];
                if (!values[4].equals("")) {
                    teamName1 += "\n" + values[4];
                }

                String teamScore1 = values[5] + "-" + values[6];

                String teamName2 = values[7];
                if (!values[8].equals("")) {
                    teamName2 += "\n" + values[8];
                }

                fenxiRowItemsJQ.add(new FenxiRowItem(3, false, teamID, values[0].trim(), values[1]
                        .trim(), values[2].trim(), teamName1, teamScore1, teamName2));
            }

            int hasGuestData = 0;

            // Only the guest title and header were added. A size of 3 can only mean the home block
            // was also empty (1 + 2), so the list is cleared to a single no-data item. Otherwise
            // the no-data item follows the guest header. For example, 2 home rows make
            // homeRowCount 4; no guest rows gives a size of 6.
            if (fenxiRowItemsJQ.size() == homeRowCount + 2) {

                if (fenxiRowItemsJQ.size() == 3)
                    fenxiRowItemsJQ.clear();
                fenxiRowItemsJQ.add(new FenxiRowItem(true));
                hasGuestData = 0;//客场没有进球数据
            } else
                hasGuestData = 1;//客场已经返回进球数据

            // The scorer section is dropped when neither team returned rows.
            if (hasHomeData != 0 || hasGuestData != 0) {
                sessions.add(new SectionItem<FenxiRowItem>(getStringById(R.string.fenxi_jqzj), fenxiRowItemsJQ));
            }

            FenxiExpandableAdapter sectionAdapter = new FenxiExpandableAdapter(sessions, this);
            this.expandableListView.setAdapter(sectionAdapter);
            // Every section starts expanded.
            for (int i = 0; i < sectionAdapter.getGroupCount(); i += 1) {
                this.expandableListView.expandGroup(i);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void showYpTab(String value) {
        // This tab has no "$$" sections. Each "!" row needs 12 fields, which are passed in order
        // with both teams' names.
        String[] rows = value.split("\\!", -1);

        List<YpItem> items = new ArrayList<YpItem>();
        for (int i = 0; i < rows.length; i++) {
            String[] values = rows[i].split("\\^", -1);

            if (values.length < 12)// ：首先是数据的合法性判断
                continue;
            YpItem ypItem = new YpItem(this.homeTeam, this.homeTeam2, this.guestTeam, this.guestTeam2, values[0],
                    values[1], values[2], values[3], values[4], values[5], values[6], values[7], values[8],
                    values[9], values[10], values[11]);
            items.add(ypItem);
        }

        if (items.size() == 0) {
            this.showNoData();
        } else {
            this.listView.setVisibility(View.VISIBLE);
            YapeiListAdapter yapeiListAdapter = new YapeiListAdapter(items, this);
            this.listView.setAdapter(yapeiListAdapter);
        }
    }

    /**
     * Rows need 6 fields and a non-empty trimmed field 5. Each valid row adds three items: a
     * header with field 5 and the win/lose labels, a row from fields 0 and 1, and a row from
     * fields 2 and 3. So two valid rows give 6 items.
     */
    @SuppressWarnings("unchecked")
    private void showOpTab(String value) {
        List<OpItem> items = new ArrayList<OpItem>();
        String[] fenxiValues = value.split("\\!", -1);
        for (int nRow = 0; nRow < fenxiValues.length; nRow++) {
            String[] rowsValues = fenxiValues[nRow].split("\\^", -1);

            if (rowsValues.length < 6)// ：首先是数据的合法性判断
                continue;
            if (rowsValues[5].trim().equals("")) {
                continue;
            }

            items.add(new OpItem(true, rowsValues[5], this.getStringById(R.string.fenxiWin),
                    this.getStringById(R.string.fenxiLose)));
            items.add(new OpItem(false, this.getStringById(R.string.fenxi_cp), rowsValues[0], rowsValues[1]));
            items.add(new OpItem(false, this.getStringById(R.string.fenxi_js), rowsValues[2], rowsValues[3]));
        }

        if (items.size() == 0) {
            this.showNoData();
        } else {
            this.listView.setVisibility(View.VISIBLE);
            OpAdapter opAdapter = new OpAdapter(items, this);
            this.listView.setAdapter(opAdapter);
        }
    }

    /**
     * Reloads the currently selected tab; loadData's callback hides the loading text again.
     */
    @Override
    public void onRefresh() {
        this.hideContent();
        this.showLoading();
        this.loadData();
    }

    /**
     * Exactly one of the four buttons, the one matching selectedButtonId, ends up selected.
     */
    final void updateTabSelection() {
        int[] selects = {R.id.btn_fenxi_gk, R.id.btn_fenxi_fx, R.id.btn_fenxi_yp, R.id.btn_fenxi_op};
        Button view = null;
        for (int i = 0; i < selects.length; i++) {
            view = (Button) this.findViewById(selects[i]);
            if (selects[i] == this.selectedButtonId) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
    }

    /**
     * Hides all three content containers; the loading label is left as it is.
     */
    final void hideContent() {
        this.gkLayout.setVisibility(View.GONE);
        this.listView.setVisibility(View.GONE);
        this.expandableListView.setVisibility(View.GONE);
    }

    final void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setText(this.getStringById(R.string.tvLoading));
    }

    /**
     * Reuses the loading label to show the no-data message.
     */
    private void showNoData() {
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setText(this.getStringById(R.string.tvNoData));
    }
}
