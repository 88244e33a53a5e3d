/*
 * Rx step that turns a JSON history response into the schedule ids it contains. Error marker
 * strings and empty text end the method early. Text that Gson cannot parse, or that parses to
 * null, emits null. Otherwise each history entry with a non-null schedule id adds that id, in list
 * order.
 */
package com.almerex.bigdata.activity.forecasting;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.almerex.bigdata.model.json.ForecastingHistory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class HistoryIdParser implements Func1<String, Observable<List<String>>> {

	final ForecastingActivity activity;

	HistoryIdParser(ForecastingActivity forecastingActivity) {
		this.activity = forecastingActivity;
	}

	public Observable<List<String>> parseHistory(String string) {
		if ("NETWORK_ERROR".equals(string) || "SERVER_ERROR".equals(string) || TextUtils.isEmpty(string)) {
			return null;
		}
		// Date fields are read with the compact year-to-second pattern, so JSON dates in any other
		// format make fromJson throw and the catch below emits null.
		Gson localGson = new GsonBuilder().setDateFormat("yyyyMMddHHmmss").create();
		List<ForecastingHistory> localList = null;
		try {
			// The TypeToken subclass keeps the List<ForecastingHistory> generic type, which Gson
			// needs to build typed entries instead of raw maps.
			localList = (List<ForecastingHistory>) localGson.fromJson(string, new HistoryListTypeToken(this).getType());
		} catch (Exception localException) {
			if (ForecastingActivity.DEBUGGABLE) {
				localException.printStackTrace();
			}
			return Observable.just(null);
		}
		if (localList == null) {
			return Observable.just(null);
		}
		List<String> scheduleIds = new ArrayList<String>();
		Iterator<ForecastingHistory> localIterator = localList.iterator();
		while (localIterator.hasNext()) {
			ForecastingHistory localForecastingHistory = localIterator.next();
			if (localForecastingHistory.getScheduleID() != null) {
				scheduleIds.add(localForecastingHistory.getScheduleID());
			}
		}
		return Observable.just(scheduleIds);
	}

	@Override
	public Observable<List<String>> call(String t) {
		return parseHistory(t);
	}
}
