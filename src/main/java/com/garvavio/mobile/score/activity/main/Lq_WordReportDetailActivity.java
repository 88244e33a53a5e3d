/*
 * Shows the event list of one basketball match, under a header with team names, scores and status.
 * The header reads the selected MatchItem held by the shared MatchListManager, and onCreate first
 * writes the id, status and scores from the launching intent onto that item. loadDetail asks
 * MatchDetailLoader for the match detail, and onResult redraws the list from the manager's events.
 * A handler message with code 1501061124 is sent immediately on create and on resume if none is
 * pending, and is removed on pause. onLiveUpdated redraws only the header.
 */
package com.garvavio.mobile.score.activity.main;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.WordReportDetailAdapter;
import com.garvavio.mobile.score.annotations.ListCallback;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.config.MatchStatusFilter;
import com.garvavio.mobile.score.data.MatchDetailLoader;
import com.garvavio.mobile.score.data.MatchListManager;
import com.garvavio.mobile.score.model.MatchEvent;
import com.garvavio.mobile.score.model.MatchItem;

import java.util.List;

/**
 * 篮球统计文字版详细
 */
public class Lq_WordReportDetailActivity extends BaseActivity implements ListCallback {

    protected static final String TAG = "WordReportDetailActivity";
    WordReportDetailAdapter adapter;
    MatchDetailLoader loader;
    MatchListManager matchManager;
    String matchId;
    String homeTeamName;
    String guestTeamName;
    String homeTeamShort;
    String guestTeamShort;
    MatchItem matchItem;
    TextView homeTeamView;
    TextView guestTeamView;
    TextView statusView;
    TextView homeScoreView;
    TextView guestScoreView;
    TextView halfScoreView;
    List<MatchEvent> events;
    ListView listView;
    TextView emptyView;
    Button refreshButton;
    final Handler handler = new WordReportDetailHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.word_report_detail);
        loader = ((ScoreApplication) getApplication()).getStatsStore();
        matchManager = loader.getSummaryData();
        // The selected item belongs to the manager. Lines below write this match's id, status and
        // scores onto the object this call returns.
        matchItem = matchManager.getSelectedBasketball();
        Bundle extras = getIntent().getExtras();
        matchId = extras.getString("id");
        homeTeamName = extras.getString("hometeam");
        guestTeamName = extras.getString("guestteam");
        homeTeamShort = extras.getString("hometeam_short");
        guestTeamShort = extras.getString("guestteam_short");
        // Missing short names become empty strings before loadDetail passes them to the loader.
        if (homeTeamShort == null) {
            homeTeamShort = "";
        }
        if (guestTeamShort == null) {
            guestTeamShort = "";
        }
        matchItem.setMatchId(matchId);
        // Bundle.getInt returns 0 when the "status" extra is absent.
        matchItem.setStatus(extras.getInt("status"));
        matchItem.setHomeScore(extras.getString("homescore"));
        matchItem.setGuestScore(extras.getString("guestscore"));
        homeTeamView = (TextView) findViewById(R.id.wrd_hometeam);
        guestTeamView = (TextView) findViewById(R.id.wrd_guestteam);
        homeScoreView = (TextView) findViewById(R.id.wrd_homescore);
        guestScoreView = (TextView) findViewById(R.id.wrd_guestscore);
        statusView = (TextView) findViewById(R.id.wrd_status);
        halfScoreView = (TextView) findViewById(R.id.wrd_halfscore);
        homeTeamView.setText(homeTeamName);
        guestTeamView.setText(guestTeamName);
        // Must run after the MatchItem fields are set and the header views are found, because it
        // reads both.
        bindHeader();
        initList();
        emptyView = (TextView) findViewById(R.id.no_word_report_view);
        emptyView.setText(getStringById(R.string.tvNoData));
        refreshButton = (Button) findViewById(R.id.word_report_detail_btnRefresh);
        refreshButton.setOnClickListener(new WordReportDetailRefreshListener(this));
        showRefreshLoading();
        sendRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate already sent a message. This check sends another only when none is still
        // queued.
        if (!handler.hasMessages(1501061124)) {
            sendRefresh();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler.hasMessages(1501061124)) {
            handler.removeMessages(1501061124);
        }
    }

    private void initList() {
        // Starts a non-forced load before the list view and adapter are created.
        loadDetail(false);
        listView = (ListView) findViewById(R.id.word_report_detail_list_view);
        // The list reference is kept. refreshList hands this same reference back to the adapter,
        // so new data shows only through changes made to this list object.
        events = matchManager.getEvents();
        adapter = new WordReportDetailAdapter(events, this);
        listView.setAdapter(adapter);
        listView.setFastScrollEnabled(true);
    }

    private void updateListVisibility() {
        // An empty event list shows the no-data text instead of the list.
        if (events.size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void refreshList() {
        adapter.setItems(events);
        updateListVisibility();
        adapter.notifyDataSetChanged();
    }

    void loadDetail(boolean reload) {
        loader.loadMatchDetail(this, matchId, homeTeamShort, guestTeamShort, reload);
    }

    private void bindHeader() {
        homeScoreView.setText(matchItem.getHomeScore());
        guestScoreView.setText(matchItem.getGuestScore());
        // Scores turn red only for finished matches. Nothing resets the colour for other states.
        if (matchItem.getStatusFilter() == MatchStatusFilter.FINISH) {
            homeScoreView.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
            guestScoreView.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
        }
        statusView.setText(MatchItem.formatStatus(matchItem.getStatusTime(), matchItem.getStatusCode()));
        // The half-time score view is always hidden here.
        halfScoreView.setVisibility(View.GONE);
    }

    /**
     * Sent with no delay, so the handler processes it on a later pass of the main looper, after
     * the current callback returns.
     */
    private void sendRefresh() {
        Message message = new Message();
        message.what = 1501061124;
        handler.sendMessage(message);
    }

    @Override
    public void onRefresh() {
        showRefreshLoading();
        // A manual refresh forces a reload, unlike the non-forced load that initList starts.
        loadDetail(true);
    }

    @Override
    public void onLiveUpdated() {
        statusView.setText(MatchItem.formatStatus(matchItem.getStatusTime(), matchItem.getStatusCode()));
        homeScoreView.setText(matchItem.getHomeScore());
        guestScoreView.setText(matchItem.getGuestScore());
        // Same header update as bindHeader, minus hiding the half-time score, applied to the
        // values the live update has changed.
        if (matchItem.getStatusFilter() == MatchStatusFilter.FINISH) {
            homeScoreView.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
            guestScoreView.setTextColor(Color.parseColor(AppUtils.getColorHex("red")));
        }
    }

    @Override
    public void onResult(String result) {
        // The loading dialog is dismissed for every result, including ones that are not handled.
        if (result.equals("SUCCESS")) {
            refreshList();
        } else if (result.equals("NO_DATA")) {
            listView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        }
        dismissLoadingDialog();
    }
}
