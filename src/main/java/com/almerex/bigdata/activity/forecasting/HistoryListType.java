package com.almerex.bigdata.activity.forecasting;

import com.google.gson.reflect.TypeToken;
import com.almerex.bigdata.model.json.ForecastingHistory;

import java.util.List;

/**
 * Captures the generic type List<ForecastingHistory>, so ParseHistoryFunc can have Gson
 * deserialize a JSON array into that list type.
 */
class HistoryListType extends TypeToken<List<ForecastingHistory>> {
    final ParseHistoryFunc outer;

    HistoryListType(ParseHistoryFunc parseHistoryFunc) {
        this.outer = parseHistoryFunc;
    }
}
