/*
 * Rx step that, for code 1, makes sure text for one group's section sits in the shared cache
 * before passing the code on; any other code passes through unchanged. When the section is not the
 * one currently expanded, it reads the cache and falls back to a request URL string on a miss. It
 * emits -6 for the error markers, for text containing 999#, and for empty text.
 */
package com.almerex.bigdata.activity.forecasting;

import android.text.TextUtils;

import com.almerex.bigdata.model.ListSection;
import com.almerex.bigdata.model.SortableMatchItem;
import com.almerex.bigdata.network.ApiUrls;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Func1;

class DataFetcher implements Func1<Integer, Observable<Integer>> {

	final BaseForecastingActivity activity;
	final SortableMatchItem group;
	final int position;
	final ListSection match;

	DataFetcher(BaseForecastingActivity baseActivity, SortableMatchItem sortableMatchItem, int selectedIndex, ListSection listSection) {
		this.activity = baseActivity;
		this.group = sortableMatchItem;
		this.position = selectedIndex;
		this.match = listSection;
	}

	public Observable<Integer> fetchData(Integer startValue) {
		Observable<Integer> resultObservable;
		if (startValue != 1) {
			return Observable.just(startValue);
		}
		// Cache work is skipped only when this group matches forecastKey, this position equals
		// selectedIndex, and the section is already expanded.
		if (!group.item.id.equals(activity.forecastKey) || (group.item.id.equals(activity.forecastKey) && activity.selectedIndex != position) || !match.expanded) {
			String cacheKey = group.item.id + "_" + match.category + "_" + match.option + "_" + match.subOption;
			String dataString = BaseForecastingActivity.cache.get(cacheKey);
			if (dataString == null) {
				dataString = ApiUrls.bigOddsCountByIdUrl(match.requestId);
			}
			if ("NETWORK_ERROR".equals(dataString) || "SERVER_ERROR".equals(dataString) || dataString.contains("999#")) {
				resultObservable = Observable.just(Integer.valueOf(-6));
			} else {
				// Keep the response cached for 30 seconds
				BaseForecastingActivity.cache.put(cacheKey, dataString, 30, TimeUnit.SECONDS);
				// Empty text is still cached but maps to -6; non-empty text passes the original 1
				// on.
				resultObservable = TextUtils.isEmpty(dataString) ? Observable.just(Integer.valueOf(-6))
						: Observable.just(startValue);
			}
		} else {
			resultObservable = Observable.just(startValue);
		}
		return resultObservable;
	}

	@Override
	public Observable<Integer> call(Integer t) {
		return fetchData(t);
	}
}
