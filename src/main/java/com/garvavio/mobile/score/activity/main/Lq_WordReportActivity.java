/*
 * Shows ranked basketball entries from the shared MatchListManager in a list, with a text view
 * that stands in for the list while loading or when there is no data. requestLoad asks
 * MatchDetailLoader for the summary, and the answer comes back through onResult. The loading flag
 * blocks any adapter refresh while a request is in flight. A delayed handler message with code
 * 1501061123 is scheduled against a five-minute interval. That message is queued from onCreate and
 * onResume and removed in onPause, so no timer is pending while the screen is paused.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.adapter.WordReportAdapter;
import com.garvavio.mobile.score.annotations.ListCallback;
import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.common.BaseActivity;
import com.garvavio.mobile.score.data.MatchDetailLoader;
import com.garvavio.mobile.score.data.MatchListManager;
import com.garvavio.mobile.score.net.SessionManager;

import java.util.Date;

/**
 * 篮球统计文字版
 */
public class Lq_WordReportActivity extends BaseActivity implements ListCallback {

    MatchDetailLoader loader;
    WordReportAdapter adapter;
    MatchListManager matchManager;
    ListView listView;
    TextView emptyView;
    /**
     * 0 means no request has been made yet. scheduleReportRefresh relies on this to avoid
     * reloading before the first request.
     */
    long lastRequestTime = 0L;
    /**
     * 300,000 ms is five minutes, the gap between periodic reloads.
     */
    long refreshInterval = 300000L;
    /**
     * Set by requestLoad and cleared in onResult. While it is true, refreshAdapter does nothing.
     */
    boolean loading = false;
    final Handler handler = new WordReportHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.word_report);
        loader = ((ScoreApplication) getApplication()).getStatsStore();
        matchManager = loader.getSummaryData();
        initList();
        emptyView = (TextView) findViewById(R.id.no_word_report_view);
        showLoadingState();
        requestLoad();
        scheduleReportRefresh();
        showAd(9, 3);
    }

    @Override
    public void onConfigChanged() {
        showAd(9, 3);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked first so that a resume does not queue a second timer message next to one already
        // pending.
        if (!handler.hasMessages(1501061123)) {
            scheduleReportRefresh();
        }
        refreshAdapter();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (handler.hasMessages(1501061123)) {
            handler.removeMessages(1501061123);
        }
    }


    private void initList() {
        listView = (ListView) findViewById(R.id.word_report_list_view);
        adapter = new WordReportAdapter(matchManager.getRankedBasketball(), this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new WordReportItemClickListener(this));
    }

    private void updateListVisibility() {
        if (matchManager.getRankedBasketball().size() > 0) {
            listView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            showNoDataState();
        }
    }

    private void showLoadingState() {
        emptyView.setText(getStringById(R.string.tvLoading));
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void showNoDataState() {
        emptyView.setText(getStringById(R.string.tvNoData));
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    private void refreshAdapter() {
        // Live updates and resumes that arrive during a request are dropped. The adapter catches
        // up when onResult clears the flag and calls this method again.
        if (!loading) {
            adapter.setItems(matchManager.getRankedBasketball());
            updateListVisibility();
            adapter.notifyDataSetChanged();
        }
    }

    final void requestLoad() {
        loading = true;
        // The time is stamped when the request is sent, not when the answer arrives, so the
        // interval counts from the request.
        lastRequestTime = (new Date()).getTime();
        loader.loadSummary(this);
    }

    private void scheduleReportRefresh() {
        Message message = new Message();
        message.what = 1501061123;
        // Example: a request made 2 minutes ago gives elapsed 120,000, so the message is delayed
        // by the remaining 180,000 ms. In onCreate, requestLoad runs just before this, so the
        // delay is nearly the full five minutes.
        long elapsed = (new Date()).getTime() - lastRequestTime;
        if (elapsed >= refreshInterval) {
            // Once the interval has passed, a reload happens only if a request was made before.
            // The next message is then queued a full interval ahead.
            if (lastRequestTime != 0L) {
                requestLoad();
            }
            handler.sendMessageDelayed(message, refreshInterval);
        } else {
            handler.sendMessageDelayed(message, refreshInterval - elapsed);
        }
    }

    @Override
    public void onRefresh() {
        showLoadingState();
        requestLoad();
    }

    @Override
    public void onResult(String result) {
        loading = false;
        // Any result clears the loading flag. A result other than these two leaves the visible
        // state unchanged.
        if (result.equals("NO_DATA")) {
            showNoDataState();
        } else if (result.equals("SUCCESS")) {
            refreshAdapter();
        }
    }

    @Override
    public void onLiveUpdated() {
        refreshAdapter();
    }

    @Override
    public void onSessionChanged(SessionManager.SessionListener.SessionEvent event) {
        super.onSessionChanged(event);
        showAd(9, 3);
    }
}
