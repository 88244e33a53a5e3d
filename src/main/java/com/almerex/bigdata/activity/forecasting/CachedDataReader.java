/*
 * Maps an integer code from an Rx chain to a string stream: code -3 emits the cached text for one
 * group and section, and code 3 emits null.
 */
package com.almerex.bigdata.activity.forecasting;

import com.almerex.bigdata.model.ListSection;
import com.almerex.bigdata.model.SortableMatchItem;

import rx.Observable;
import rx.functions.Func1;

class CachedDataReader implements Func1<Integer, Observable<String>> {

	final BaseForecastingActivity activity;
	final SortableMatchItem group;
	final ListSection match;

	CachedDataReader(BaseForecastingActivity baseActivity, SortableMatchItem sortableMatchItem, ListSection listSection) {
		this.activity = baseActivity;
		this.group = sortableMatchItem;
		this.match = listSection;
	}

	public Observable<String> loadCachedData(Integer typeCode) {
		Observable<String> resultObservable = null;
		switch (typeCode) {
			case -3:
				// The key joins the group item id, category, option and subOption with
				// underscores; it must match the key DataFetcher writes, or every lookup misses.
				String cacheKey = group.item.id + "_" + match.category + "_" + match.option + "_" + match.subOption;
				String cachedData = BaseForecastingActivity.cache.get(cacheKey);
				resultObservable = Observable.just(cachedData);
				break;
			case 3:
				resultObservable = Observable.just(null);
				break;
		}
		// Codes other than -3 and 3 leave the result null, so the caller receives null instead of
		// an observable.
		return resultObservable;
	}

	@Override
	public Observable<String> call(Integer t) {
		return loadCachedData(t);
	}
}
