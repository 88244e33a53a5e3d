/*
 * Rx step that sets the given item's flagged field to false and emits an empty string; a null item
 * throws NullPointerException.
 */
package com.almerex.bigdata.activity.forecasting;

import com.almerex.bigdata.model.SortableMatchItem;

import rx.Observable;
import rx.functions.Func1;

class SelectionClearer implements Func1<SortableMatchItem, Observable<String>> {

	final ForecastingActivity activity;

	SelectionClearer(ForecastingActivity forecastingActivity) {
		this.activity = forecastingActivity;
	}

	public Observable<String> clearSelected(SortableMatchItem sortableMatchItem) {
		sortableMatchItem.flagged = false;
		return Observable.just("");
	}

	@Override
	public Observable<String> call(SortableMatchItem t) {
		return clearSelected(t);
	}
}
