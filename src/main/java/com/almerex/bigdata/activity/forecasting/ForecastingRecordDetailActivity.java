/*
 * Shows the detail of one forecast record as a list of match groups that are kept expanded. An
 * RxJava chain runs MatchDetailFetcher, RecordDetailMapper and RecordDetailConverter on the io
 * scheduler, then delivers to RefreshTimeSetter on the main thread. The chain is subscribed in
 * initData and again from onRefresh. The details list is shared with the ForecastAdapter built in
 * initTitle, so filling it and calling refreshList2 redraws the groups. Group clicks go to
 * GroupClickBlocker.
 */
package com.almerex.bigdata.activity.forecasting;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garvavio.mobile.score.annotations.LoginRequired;
import com.almerex.bigdata.R;
import com.almerex.bigdata.adapter.ForecastAdapter;
import com.almerex.bigdata.model.SortableMatchItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

@LoginRequired
public class ForecastingRecordDetailActivity extends BaseForecastingActivity {

    private static final String TAG = ForecastingRecordDetailActivity.class.getSimpleName();
    private ExpandableListView listView;
    private TextView noDataView;
    /**
     * Shared with the adapter; it is created with the instance, so it is never null.
     */
    List<SortableMatchItem> details = new ArrayList<SortableMatchItem>();
    /**
     * onRefresh treats zero as no completed load and does not re-subscribe.
     */
    long lastLoadTime;

    private Subscription subscription;
    /**
     * Each subscribe reruns fetch, map and convert from the start; only the final value is
     * delivered on the main thread.
     */
    private Observable<String> dataObservable = Observable.just("")
        .observeOn(rx.schedulers.Schedulers.io())
        .flatMap(new MatchDetailFetcher(this))
        .flatMap(new RecordDetailMapper(this))
        .flatMap(new RecordDetailConverter(this))
        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    private Action1<String> dataSubscriber = new RefreshTimeSetter(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forecasting_record_detail);

        initComponents();
    }

    @Override
    protected void initViews() {
        listView = (ExpandableListView) findViewById(R.id.listview);
        noDataView = (TextView) findViewById(R.id.tv_nodata);
    }

    @Override
    protected void initData() {
        subscription = dataObservable.subscribe(dataSubscriber, new PrintErrorAction(this));
    }

    /**
     * Toggles the empty-state views, then expands every group, so the groups stay open after each
     * update; the adapter must already exist from initTitle.
     */
    final void refreshList2() {
        if (details.isEmpty()) {
            listView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
            noDataView.setText(getStringById(R.string.tvNoData));
        } else {
            listView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
            noDataView.setText(null);
        }

        for (int i = 0; i < details.size(); ++i) {
            listView.expandGroup(i);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void initTitle() {
        super.initTitle();

        // The adapter is built here rather than in initData, so refreshList2 and bindViews need
        // initTitle to have run.
        adapter = new ForecastAdapter(this, details, this);
        listView.setAdapter(adapter);
    }

    @Override
    protected SortableMatchItem findItem(String key) {
        return null;
    }

    @Override
    protected void loadData() {
    }

    /** 界面绑定数据 */
    @Override
    protected void bindViews() {
        // 刷新列表
        adapter.notifyDataSetChanged();
    }

    @Override
    protected SortableMatchItem createItem() {
        // Returns the first detail, or null before any detail has loaded.
        return details.isEmpty() ? null : details.get(0);
    }

    @Override
    protected void initListeners() {
        listView.setOnGroupClickListener(new GroupClickBlocker(this));
    }

    @Override
    public void onRefresh() {
        showRefreshing();

        // For example, a refresh 10 s after the last load only schedules the delayed task. At 45
        // s, the old subscription is cancelled and the chain runs again before scheduling.
        if (lastLoadTime != 0) {
            // reload only when the last load is at least 30 seconds old
            if (System.currentTimeMillis() - lastLoadTime < 30 * 1000) {
                scheduleDelayedTask();
            } else {
                if (subscription != null) {
                    // Dropping the earlier subscription first keeps an unfinished earlier load
                    // from delivering as well.
                    subscription.unsubscribe();
                }
                subscription = dataObservable.subscribe(dataSubscriber, new PrintErrorAction(this));
                scheduleDelayedTask();
            }
        } else {
            scheduleDelayedTask();
        }
    }

    @Override
    protected void refreshList() {
    }
}
