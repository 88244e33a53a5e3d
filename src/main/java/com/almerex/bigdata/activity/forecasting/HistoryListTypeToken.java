/*
 * Subclassing TypeToken captures List<ForecastingHistory> as a generic supertype, so Gson builds
 * typed history entries; the stored parser reference has no effect on that type.
 */
package com.almerex.bigdata.activity.forecasting;

import com.google.gson.reflect.TypeToken;
import com.almerex.bigdata.model.json.ForecastingHistory;

import java.util.List;

class HistoryListTypeToken extends TypeToken<List<ForecastingHistory>> {

	final HistoryIdParser parent;

	HistoryListTypeToken(HistoryIdParser localForecastingHistoryListMap) {
		parent = localForecastingHistoryListMap;
	}
}
