/*
 * Turns the history response into a list of ForecastingHistory. An error marker shows its matching
 * toast and yields null, empty input yields null silently, and other text is parsed as JSON. A
 * parse failure also yields null, with the stack trace printed only when DEBUGGABLE is set.
 * HistoryListAction accepts null and simply clears the history.
 */
package com.almerex.bigdata.activity.forecasting;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.almerex.bigdata.R;
import com.almerex.bigdata.model.json.ForecastingHistory;
import com.almerex.bigdata.util.helper.ToastUtil;

import java.util.List;

class ParseHistoryFunc implements rx.functions.Func1 {
    final ForecastingRecordActivity activity;

    ParseHistoryFunc(ForecastingRecordActivity forecastingRecordActivity) {
        this.activity = forecastingRecordActivity;
    }

    @Override
    public Object call(Object obj) {
        return parseHistory((String) obj);
    }

    public rx.Observable<List<ForecastingHistory>> parseHistory(String str) {
        if ("NETWORK_ERROR".equals(str) || "SERVER_ERROR".equals(str) || TextUtils.isEmpty(str)) {
            if ("NETWORK_ERROR".equals(str)) {
                ToastUtil.show2(activity.getStringById(R.string.tipNetOverTime));
            } else if ("SERVER_ERROR".equals(str)) {
                ToastUtil.show2(activity.getStringById(R.string.tipNetService));
            }
            return rx.Observable.just(null);
        }
        // Date fields must be fourteen digits, from year through seconds, with no separators;
        // otherwise Gson throws and the result is null.
        Gson gson = new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create();
        List<ForecastingHistory> historyList = null;
        try {
            // HistoryListType supplies the full List<ForecastingHistory> type, which a plain class
            // literal cannot express.
            historyList = (List<ForecastingHistory>) gson.fromJson(str, new HistoryListType(this).getType());
        } catch (Exception e) {
            if (ForecastingRecordActivity.DEBUGGABLE) {
                e.printStackTrace();
            }
        }
        return rx.Observable.just(historyList);
    }
}
