/*
 * Shows a pull-to-refresh list of the user's past forecasts for a chosen day range. An RxJava
 * chain fetches and parses the history on the io scheduler. It then hands the list to
 * HistoryListAction on the main thread; the chain is subscribed in initData and cancelled in
 * onPause. Choosing an item in the day-range dialog stores its day count and label and puts the
 * list into its refreshing state. refreshView switches between the list and the empty-state text.
 * RecordAdapter draws rows from the shared history list, picking names by the app's language
 * index.
 */
package com.almerex.bigdata.activity.forecasting;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.garvavio.mobile.score.annotations.LoginRequired;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.common.ResourceUtil;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.common.RXBaseActivity;
import com.almerex.bigdata.base.MainApplication;
import com.almerex.bigdata.model.json.ForecastingHistory;
import com.almerex.bigdata.util.NotificationHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;

/**
 * 预测记录列表界面
 */
@LoginRequired
public class ForecastingRecordActivity extends RXBaseActivity implements DialogBuilder.ItemClickListener {
    private TextView titleView;
    private Button dateButton;
    private TextView noDataView;
    PullToRefreshListView listView;

    /**
     * selectedIndex indexes both DAY_OPTIONS and dayLabels, so the label array needs an entry for
     * each of the four day options.
     */
    int selectedIndex;
    int previousIndex;
    List<String> dayLabels;
    Handler handler = new Handler(Looper.getMainLooper());
    private RecordAdapter adapter;

    /**
     * Day count for each picker position; position 1, which is 7 days, is the starting choice set
     * in initData.
     */
    private int[] DAY_OPTIONS = {0, 7, 30, 90};
    int dayCount;
    long lastLoadTime;
    List<ForecastingHistory> history;

    Subscription subscription;
    /**
     * Built once per instance, and each subscribe reruns the chain from its single empty string,
     * so every load fetches again. The first observeOn moves fetch and parse onto the io
     * scheduler; the last delivers the list on the main thread, where views may be touched.
     */
    Observable<List<ForecastingHistory>> dataObservable = Observable.just("")
            .observeOn(rx.schedulers.Schedulers.io())
            .flatMap(new FetchRecordFunc(this))
            .flatMap(new ParseHistoryFunc(this))
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    Action1<List<ForecastingHistory>> dataSubscriber = new HistoryListAction(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_forecasting_history);

        initComponents();
    }

    @Override
    protected void initViews() {
        dateButton = (Button) findViewById(R.id.btn_date);
        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        noDataView = (TextView) findViewById(R.id.tv_nodata);
        titleView = (TextView) findViewById(R.id.line_title);
    }

    @Override
    protected void initData() {
        // Position 1 picks 7 days, so the screen starts on the second label.
        selectedIndex = 1;
        dayCount = DAY_OPTIONS[selectedIndex];
        // The null checks keep existing objects if initData runs again, so the adapter keeps
        // reading the same history list.
        if (history == null) {
            history = new ArrayList<ForecastingHistory>();
        }
        if (adapter == null) {
            adapter = new RecordAdapter();
        }
        if (dayLabels == null) {
            dayLabels = java.util.Arrays.asList(ResourceUtil.getStringArray(R.array.forecasting_record_days));
        }
        listView.setAdapter(adapter);

        // Subscribing here starts the first load once the list and adapter exist; errors go to
        // PrintErrorAction.
        subscription = dataObservable.subscribe(dataSubscriber, new PrintErrorAction(this));
    }

    @Override
    protected void initTitle() {
        noDataView.setVisibility(View.GONE);
        // dayLabels is read here, so initData must already have filled it.
        dateButton.setText(dayLabels.get(selectedIndex));
        titleView.setText(getStringById(R.string.yu_ce_record));
    }

    @Override
    protected void initListeners() {
        listView.setOnRefreshListener(new PullRefreshListener(this));
        // throttleFirst drops further taps for 300 ms after one passes, so a quick double tap
        // reaches DatePickerAction once.
        com.jakewharton.rxbinding.view.RxView.clicks(dateButton)
            .throttleFirst(300, TimeUnit.MILLISECONDS)
                .subscribe(new DatePickerAction(this));
        listView.setOnItemClickListener(new RecordItemClickListener(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cancelling a pending load keeps its result from reaching a paused screen.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    final void refreshView() {
        // onRefreshComplete is called in both branches, so the refresh indicator stops even when
        // no history came back.
        if (history.isEmpty()) {
            listView.onRefreshComplete();
            noDataView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            noDataView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.onRefreshComplete();
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(TaggedDialog dialog, AdapterView<?> parent, View view, int position, long id) {
        // The dialog closes first, and dayCount and the label are updated before the list is put
        // into its refreshing state.
        dialog.dismiss();
        previousIndex = selectedIndex;
        selectedIndex = position;
        dayCount = DAY_OPTIONS[position];
        dateButton.setText(dayLabels.get(position));
        listView.setRefreshing(true); // 开始刷新
    }

    @Override
    public void registerActionReceiver() {
        // Resets the title and range label, then runs PeriodicRefreshAction on the main thread
        // once a 200 ms timer fires.
        titleView.setText(getStringById(R.string.yu_ce_record));
        dateButton.setText(dayLabels.get(selectedIndex));
        Observable.timer(200, TimeUnit.MILLISECONDS)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new PeriodicRefreshAction(this));
    }

    /**
     * Caches a row's text views in the row's tag, so a recycled row skips the findViewById
     * lookups.
     */
    class RecordViewHolder {

        public TextView leagueName;

        /** 比赛日期 */
        public TextView matchDate;

        public TextView homeTeam;
        /** 客场名称 */
        public TextView guestTeam;

        public TextView matchTime;
        public TextView score;
    }

    private class RecordAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null history reports zero rows instead of failing.
            return history == null ? 0 : history.size();
        }

        @Override
        public Object getItem(int position) {
            return getHistoryItem(position);
        }

        public ForecastingHistory getHistoryItem(int position) {
            return (history == null) ? null : history.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            RecordViewHolder holder = null;
            // A row is inflated only when no recycled view is passed in; a recycled row already
            // carries its holder as the tag.
            if (convertView == null) {
                convertView =
                    LayoutInflater.from(parent.getContext()).inflate(R.layout.forecasting_record_list_item, null, false);
                holder = new RecordViewHolder();
                holder.leagueName = (TextView) convertView.findViewById(R.id.tv_league_name);
                holder.matchDate = (TextView) convertView.findViewById(R.id.tv_match_date);
                holder.matchTime = (TextView) convertView.findViewById(R.id.tv_match_time);
                holder.score = (TextView) convertView.findViewById(R.id.tv_score);
                holder.homeTeam = (TextView) convertView.findViewById(R.id.tv_home_team_name);
                holder.guestTeam = (TextView) convertView.findViewById(R.id.tv_guest_team_name);

                convertView.setTag(holder);
            } else {
                holder = (RecordViewHolder) convertView.getTag();
            }
            ForecastingHistory entry = history.get(position);

            // Index 1 or 2 uses the F league name; team names then come from the F fields for 1
            // and the Singet fields for 2. Any other index uses the default names.
            if (MainApplication.languageIndex == 1
                || MainApplication.languageIndex == 2) {
                holder.leagueName.setText(entry.getSclassNameF());
                if (MainApplication.languageIndex == 1) {
                    holder.homeTeam.setText(entry.getHomeTeamF());
                    holder.guestTeam.setText(entry.getGuestTeamF());
                } else {
                    holder.homeTeam.setText(entry.getHomeTeamSinget());
                    holder.guestTeam.setText(entry.getGuestTeamSinget());
                }
            } else {
                holder.leagueName.setText(entry.getSclassName());
                holder.homeTeam.setText(entry.getHomeTeam());
                holder.guestTeam.setText(entry.getGuestTeam());
            }
            // The league id text is parsed with parseIntSafe and mapped to a text color by
            // Zq_Match.
            holder.leagueName.setTextColor(Zq_Match.getLeagueColor(AppUtils.parseIntSafe(entry.getSclassID())));
            holder.matchDate.setText(entry.getTime());
            // Status labels of three or more characters are cut to their first character; a
            // two-character label shows whole.
            holder.matchTime.setText(
                NotificationHelper.getStatusLabelDefault(entry.getMatchState()).length() >= 3
                    ? NotificationHelper.getStatusLabelDefault(entry.getMatchState()).substring(0, 1)
                    : NotificationHelper.getStatusLabelDefault(entry.getMatchState()));
            // The home score comes first, joined to the guest score by a hyphen; for example, 2
            // and 1 show as "2-1".
            holder.score.setText(entry.getHomeScore() + "-" + entry.getGuestScore());
            return convertView;
        }
    }
}
