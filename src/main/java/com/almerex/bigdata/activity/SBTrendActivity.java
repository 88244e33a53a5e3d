/*
 * Shows the odds change detail for one Zq_Match passed in the intent, with five buttons choosing
 * which odds kind to list. onCreate sets the layout and then fills the button texts. initTitle
 * reads match and fires the click listener of the button picked by oddsType, so initViews,
 * initData and initListeners must all have run before it. loadOddsAsync starts a LoadOddsTask.
 * handleResponse parses the JSON reply into oddsList, the same list the adapter was given, and
 * posts MSG_DATA_READY to SBTrendHandler.
 */
package com.almerex.bigdata.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garvavio.mobile.score.model.Zq_Match;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.common.RXBaseActivity;
import com.almerex.bigdata.adapter.AnalyOddsDetailAdapter;
import com.almerex.bigdata.model.json.AnalyOddsDetail;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.ArrayList;
import java.util.List;

public class SBTrendActivity extends RXBaseActivity {
    /**
     * Intent extra keys read by initData: a Parcelable Zq_Match and an int odds type.
     */
    public static final String EXTRA_MATCH = "extra_data_name_match";
    public static final String EXTRA_ODDS_TYPE = "extra_data_name_odds_type";

    public static final int REQUEST_CODE_LOAD = 859;

    public static final int MSG_DATA_READY = 946;

    public static final int MSG_REFRESH = 1642;

    /**
     * Values for the odds type extra; initTitle sends TYPE_RANGQIU and any unlisted non-zero value
     * to btnRqFull, and initData rejects 0.
     */
    public static final int TYPE_RANGQIU = 1;
    public static final int TYPE_DAXIAO = 2;
    public static final int TYPE_OUPEI = 4;

    protected TextView homeTeamName, awayTeamName, titleView;

    protected TextView scoreView;

    protected PullToRefreshListView oddsListView;

    protected Button btnRqFull;
    protected Button btnRqBan;
    protected Button btnDxFull;
    protected Button btnOuPei;

    protected Button btnDxBan;

    /**
     * Set to the current time each time a non-empty list is parsed.
     */
    protected long lastUpdateTime;
    protected Zq_Match match;
    protected int oddsType;
    protected AnalyOddsDetailAdapter oddsAdapter;
    /**
     * The same list object is handed to the adapter in initData; handleResponse clears and refills
     * this object instead of assigning a new list.
     */
    protected List<AnalyOddsDetail> oddsList = new ArrayList<AnalyOddsDetail>();
    private LinearLayout dataLayout;
    private TextView msgTextView;
    protected int pendingLoads = 0;
    protected RelativeLayout teamNameLayout;
    public static final int REFRESH_INTERVAL_MS = 30000;
    protected Handler messageHandler2 = new SBTrendHandler(this);

    final void clearTabSelection() {
        btnRqFull.setSelected(false);
        btnRqBan.setSelected(false);
        btnDxFull.setSelected(false);
        btnDxBan.setSelected(false);
        btnOuPei.setSelected(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.activity_sb_trend);
        initComponents();
        initTexts();
    }

    public void initTexts() {
        this.titleView.setText(getStringById(R.string.sb_trend));
        btnRqFull.setText(getStringById(R.string.full_rangqiu));
        btnDxFull.setText(getStringById(R.string.full_daxiao));
        btnOuPei.setText(getStringById(R.string.full_oupei));
        btnRqBan.setText(getStringById(R.string.full_banrangqiu));
        btnDxBan.setText(getStringById(R.string.full_bandaxiao));
    }

    @Override
    protected void initTitle() {
        oddsListView.getLoadingLayoutProxy().setRefreshingLabel(getStringById(R.string.refresher_loding));
        oddsListView.getLoadingLayoutProxy().setReleaseLabel(getStringById(R.string.refresher_release_to_refresh));
        oddsListView.getLoadingLayoutProxy().setPullLabel(getStringById(R.string.refresher_pull_to_refresh));
        oddsListView.setOnRefreshListener(new RefreshListener(this));


        if (NotificationHelper.isMatchStarted((match.getStatus()))) {
            String strHomeScore = match.getHomeScore();
            String strAwayScore = match.getAwayScore();
            String strScore = strHomeScore + ":" + strAwayScore;
            scoreView.setText(strScore);
            scoreView.setTextColor(NotificationHelper.getScoreTextColor((match.getStatus())));
            scoreView.setTypeface(null, 1);
            scoreView.setTextSize(16);
        } else {
            scoreView.setText("VS");
            scoreView.setTextColor(this.getResources().getColor(R.color.text_secondary));
            scoreView.setTypeface(null, 0);
            scoreView.setTextSize(11);
        }


        this.homeTeamName.setText(match.homeTeam);
        this.awayTeamName.setText(match.awayTeam);
        switch (oddsType) {
            case TYPE_RANGQIU:
                btnRqFull.performClick();//模仿点击btnRqFull;
                break;
            case TYPE_DAXIAO:
                btnDxFull.performClick();
                break;
            case TYPE_OUPEI:
                btnOuPei.performClick();
                break;
            default:
                btnRqFull.performClick();
                break;
        }

    }

    @Override
    protected void initData() {
        match = getIntent().getParcelableExtra(EXTRA_MATCH);
        oddsType = getIntent().getIntExtra(EXTRA_ODDS_TYPE, 0);

        if (oddsType == 0 || match == null) {
            Toast.makeText(this, getStringById(R.string.illegal_parameter), Toast.LENGTH_SHORT).show();
            this.finish();
        }


        oddsAdapter = new AnalyOddsDetailAdapter(this, oddsList, oddsType);
        oddsListView.setAdapter(oddsAdapter);
    }

    @Override
    protected void initListeners() {

        btnRqFull.setOnClickListener(new RangqiuFullClickListener(this));
        btnRqBan.setOnClickListener(new RangqiuBanClickListener(this));
        btnDxFull.setOnClickListener(new DaxiaoFullClickListener(this));
        btnDxBan.setOnClickListener(new DaxiaoBanClickListener(this));
        btnOuPei.setOnClickListener(new OupeiClickListener(this));
        teamNameLayout.setOnClickListener(new TeamNameClickListener(this));
    }

    @Override
    protected void initViews() {
        this.homeTeamName = (TextView) findViewById(R.id.tv_home_team_name);
        this.awayTeamName = (TextView) findViewById(R.id.tv_away_team_name);
        this.titleView = (TextView) findViewById(R.id.tv_title);

        this.oddsListView = (PullToRefreshListView) findViewById(R.id.list_view_odds_change_detail);

        btnRqFull = (Button) findViewById(R.id.btn_rq_full);
        btnRqFull.setSelected(true);
        btnDxFull = (Button) findViewById(R.id.btn_dx_full);
        btnOuPei = (Button) findViewById(R.id.btn_op_full);

        btnDxBan = (Button) findViewById(R.id.btn_dx_ban);
        btnRqBan = (Button) findViewById(R.id.btn_rq_ban);
        this.teamNameLayout = (RelativeLayout)findViewById(R.id.line_rl_team_name);

        scoreView = (TextView) this.findViewById(R.id.tv_score);

        this.dataLayout = (LinearLayout) this.findViewById(R.id.data_layout);
        this.msgTextView = (TextView) this.findViewById(R.id.msg_textview);
    }

    /**
     * Switches between the loading text and the data area; it also clears any icon that
     * showMessage5 left on the text view.
     */
    void showLoading(boolean loading) {
        if (loading) {
            msgTextView.setText(getString(R.string.loading));
            msgTextView.setCompoundDrawables(null, null, null, null);
            msgTextView.setVisibility(View.VISIBLE);
            dataLayout.setVisibility(View.GONE);
        } else {
            msgTextView.setVisibility(View.GONE);
            dataLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * setCompoundDrawables uses the drawable's own bounds, so they are set to 80 by 80 pixels
     * first; without that the icon would not get a size.
     */
    private void showMessage5(String message) {
        msgTextView.setText(message);
        Drawable errorDrawable = getResources()
                .getDrawable(R.drawable.footbal);
        errorDrawable.setBounds(0, 0, 80, 80);
        msgTextView.setCompoundDrawables(null, errorDrawable, null, null);
        msgTextView.setVisibility(View.VISIBLE);
        dataLayout.setVisibility(View.GONE);
    }

    protected void loadOddsAsync() {
        LoadOddsTask task = new LoadOddsTask(this);
        task.execute();
    }

    /**
     * Stops the pull-to-refresh spinner whatever the result. A parse exception is swallowed and
     * leaves dataList null, which is handled the same way as an empty list: the no-data message is
     * shown and the old rows are kept. A non-empty result replaces the rows in place, and
     * MSG_DATA_READY then lets SBTrendHandler react.
     */
    protected void handleResponse(String content) {
        if (oddsListView.isRefreshing()) {
            oddsListView.onRefreshComplete();
        }

        Gson gson = new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create();

        List<AnalyOddsDetail> dataList = null;
        try {
            dataList = gson.fromJson(content, new OddsListTypeToken(this).getType());
        } catch (Exception e) {
        }

        if (dataList != null && dataList.size() > 0) {
            if (!this.oddsList.isEmpty()) {
                this.oddsList.clear();
            }
            showLoading(false);

            this.oddsList.addAll(dataList);

            this.messageHandler2.sendEmptyMessage(MSG_DATA_READY);
            lastUpdateTime = System.currentTimeMillis();
        } else {
            showMessage5(getStringById(R.string.tvNoData));
        }
    }

}
