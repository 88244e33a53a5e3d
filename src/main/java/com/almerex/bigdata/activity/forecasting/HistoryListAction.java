/*
 * Replaces the activity's history with the parsed records, stamps lastLoadTime and redraws the
 * view. A null or empty list leaves the history empty but still updates the load time.
 * PullRefreshListener therefore skips reloading for a minute even after an empty or failed parse.
 */
package com.almerex.bigdata.activity.forecasting;

import com.almerex.bigdata.model.json.ForecastingHistory;

import java.util.List;

class HistoryListAction implements rx.functions.Action1 {
    final ForecastingRecordActivity activity;

    HistoryListAction(ForecastingRecordActivity forecastingRecordActivity) {
        this.activity = forecastingRecordActivity;
    }

    @Override
    public void call(Object obj) {
        updateHistory((List<ForecastingHistory>) obj);
    }

    public void updateHistory(List<ForecastingHistory> list) {
        if (!activity.history.isEmpty()) {
            activity.history.clear();
        }
        if (list != null && !list.isEmpty()) {
            activity.history.addAll(list);
        }
        activity.lastLoadTime = System.currentTimeMillis();
        activity.refreshView();
    }
}
