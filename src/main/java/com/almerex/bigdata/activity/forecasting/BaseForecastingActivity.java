/*
 * Base for forecasting screens, holding the shared list of SortableMatchItem, its adapter, a
 * main-thread Handler and a progress dialog. Subclasses supply loading, binding, item creation,
 * list refresh and lookup by id. A broadcast receiver applies live score updates to matching items
 * in place, then refreshes on a computation thread and notifies on the main thread. bindItem
 * starts a reactive chain for each bound row that switches between the io scheduler and the main
 * thread for each step. The progress dialog exists only after initTitle has run.
 */
package com.almerex.bigdata.activity.forecasting;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.config.AppKeys;
import com.almerex.bigdata.adapter.ForecastAdapter;
import com.almerex.bigdata.activity.common.RXBaseActivity;
import com.almerex.bigdata.callback.ViewBinder;
import com.almerex.bigdata.model.ListSection;
import com.almerex.bigdata.model.SortableMatchItem;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseForecastingActivity extends RXBaseActivity implements ViewBinder {
    static final String TAG = BaseForecastingActivity.class.getSimpleName();

    private boolean loading;

    /**
     * Failure-named states are negative and loading or success-named states are positive, with 0
     * meaning none.
     */
    protected static final int STATE_NONE = 0;
    protected static final int STATE_FAILED = -1;
    protected static final int STATE_ERROR = -2;
    protected static final int STATE_TIMEOUT = -3;
    protected static final int STATE_CANCELLED = -4;
    protected static final int STATE_DENIED = -5;
    protected static final int STATE_EXPIRED = -6;
    protected static final int STATE_INVALID = -6;
    protected static final int STATE_LOADING = 1;
    protected static final int STATE_SUCCESS = 2;
    protected static final int STATE_PARTIAL = 3;
    protected static final int STATE_PENDING = 4;
    protected static final int STATE_DONE = 5;

    protected int selectedIndex;
    protected String forecastKey;

    protected List<SortableMatchItem> items = new ArrayList<>();
    protected ForecastAdapter adapter;

    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    protected Handler handler = new Handler(Looper.getMainLooper());

    private ProgressDialog progressDialog;

    protected LiveChangeRecevicer liveChangeReceiver = new LiveChangeRecevicer();

    protected class LiveChangeRecevicer extends BroadcastReceiver {
        /**
         * Gives objects that receive only the receiver a path to the outer activity.
         */
        final BaseForecastingActivity activity = BaseForecastingActivity.this;

        @Override
        public void onReceive(Context context, Intent i) {
            // getAction() is dereferenced directly, so each delivered intent needs an action.
            if (i.getAction().equals(AppKeys.BROADCAST_UPDATE_SCORE)) {
                String liveStatusResult = i.getStringExtra("live_change_result");

                // A null or empty payload skips both the item updates and the refresh.
                if (!TextUtils.isEmpty(liveStatusResult)) {
                    // The payload is a "!"-separated list of records; each record has
                    // "^"-separated fields: id, state, ?, start time, home score, guest score.
                    String[] arr = liveStatusResult.split("!");
                    for (String s : arr) {
                        // The -1 limit keeps trailing empty fields, so "7^1^x^20:00^2^" still
                        // yields six fields, the last being an empty guest score.
                        String[] sx = s.split("\\^", -1);
                        // Records with fewer than six fields, and ids that findItem does not
                        // match, are skipped.
                        if (sx.length >= 6) {
                            SortableMatchItem item = findItem(sx[0]);
                            if (item != null) {
                                item.item.homeScore = sx[4];
                                item.item.guestScore = sx[5];
                                item.item.startTime = sx[3];
                                // Only the state is parsed; scores and start time stay as raw
                                // strings.
                                item.item.state = AppUtils.parseIntSafe(sx[1]);
                            }
                        }
                    }

                    // Runs once per broadcast after every record is applied: the map step on a
                    // computation thread, the subscriber on the main thread.
                    rx.Observable.just("")
                            .subscribeOn(rx.schedulers.Schedulers.computation())
                            .map(new LiveChangeRefresher(this))
                            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                            .subscribe(new LiveChangeNotifier(this));
                }
            }
        }
    }

    /**
     * Empty hooks that subclasses may override.
     */
    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initTitle() {
        // Created here, so showRefreshing and finishRefreshing do nothing before initTitle runs
        // because of their null checks.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("处理中...");
        // Back cannot dismiss it, so each showRefreshing needs a matching finishRefreshing.
        progressDialog.setCancelable(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    }

    @Override
    protected void initListeners() {
    }

    /** Shows the progress dialog while a pulled refresh runs. */
    protected void showRefreshing() {
        // The isShowing check means repeated calls show the dialog once.
        if (progressDialog != null && !progressDialog.isShowing()) progressDialog.show();
    }

    protected void finishRefreshing() {
        // Calling this without an earlier show does nothing.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
    }

    protected abstract void loadData();
    protected abstract void bindViews();
    protected abstract SortableMatchItem createItem();
    protected abstract void refreshList();

    /**
     * Must return null for an unknown id, because the receiver skips records on null.
     */
    protected abstract SortableMatchItem findItem(String id);

    /**
     * Parses a "#"-separated record: id, name, then a "^"-separated status and score pair.
     */
    private static class StatusInfo {
        public static final int CODE_100 = 100;
        public static final int CODE_101 = 101;
        public static final int CODE_102 = 102;
        public static final int CODE_103 = 103;
        public static final int CODE_104 = 104;
        public static final int CODE_105 = 105;
        public static final int CODE_106 = 106;
        public static final int CODE_107 = 107;
        public static final int CODE_109 = 109;

        public static final int CODE_999 = 999;

        public int id;
        public String name;
        public int status;
        public double score;

        public StatusInfo(String s) {
            // The record needs at least three "#" fields or vals[2] fails; "12#Name#3^1.5" gives
            // id 12, name "Name", status 3 and score 1.5.
            String[] vals = s.split("#", -1);
            id = AppUtils.parseIntSafe(vals[0]);
            name = vals[1];
            vals = vals[2].split("\\^", -1);
            // A third part without "^", as in "12#Name#3", leaves status 0 and score 0.0.
            if (vals.length > 1) {
                status = AppUtils.parseIntSafe(vals[0]);
                score = AppUtils.parseDoubleSafe(vals[1]);
            }
        }
    }

    /**
     * Each bind starts a new chain for the row. Fetch, refresh-state and selection steps run on
     * io, the loading view on the main thread, and the cached read on io again. The odds-count
     * callback runs on the main thread, and any error in the chain reaches JsonSyntaxErrorHandler.
     */
    @Override
    public void bindItem(View view, ViewGroup parent, SortableMatchItem item, ListSection section, int index, int sectionIndex) {
        rx.Observable.create(new SingleValueEmitter(this))
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(new DataFetcher(BaseForecastingActivity.this, item, sectionIndex, section))
                .flatMap(new RefreshStateEmitter(BaseForecastingActivity.this))
                .flatMap(new SelectionToggler(BaseForecastingActivity.this, item, sectionIndex, section))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .flatMap(new LoadingViewShower(this, section, parent))
                .observeOn(rx.schedulers.Schedulers.io())
                .flatMap(new CachedDataReader(this, item, section))
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new OddsCountCallback(this, section), new JsonSyntaxErrorHandler(this));
    }

}
