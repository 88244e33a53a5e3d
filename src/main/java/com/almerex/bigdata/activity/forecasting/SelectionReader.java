/*
 * Rx function that returns the item's flagged field, so using it as a filter keeps only flagged
 * items; it reads nothing from the activity.
 */
package com.almerex.bigdata.activity.forecasting;

import com.almerex.bigdata.model.SortableMatchItem;

import rx.functions.Func1;

class SelectionReader implements Func1<SortableMatchItem, Boolean> {

	final ForecastingActivity activity;

	SelectionReader(ForecastingActivity forecastingActivity) {
		this.activity = forecastingActivity;
	}

	public Boolean isSelected(SortableMatchItem sortableMatchItem) {
		return sortableMatchItem.flagged;
	}

	@Override
	public Boolean call(SortableMatchItem t) {
		return isSelected(t);
	}
}
