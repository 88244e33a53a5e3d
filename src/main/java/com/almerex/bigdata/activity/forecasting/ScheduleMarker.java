package com.almerex.bigdata.activity.forecasting;

import com.almerex.bigdata.model.SortableMatchItem;

import java.util.Iterator;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

class ScheduleMarker implements Func1<List<String>, Observable<String>> {

	final ForecastingActivity activity;

	ScheduleMarker(ForecastingActivity forecastingActivity) {
		this.activity = forecastingActivity;
	}

	/**
	 * Flags items whose id is in the list; ids missing from matchItemMap are skipped and null or
	 * empty input marks nothing.
	 */
	public Observable<String> markSelected(List<String> ids) {
		if (ids != null && !ids.isEmpty()) {
			Iterator<String> localIterator = ids.iterator();
			while (localIterator.hasNext()) {
				SortableMatchItem sortableMatchItem = activity.matchItemMap.get(localIterator.next());
				if (sortableMatchItem != null) {
					sortableMatchItem.flagged = true;
				}
			}
		}
		return Observable.just("");
	}

	@Override
	public Observable<String> call(List<String> t) {
		return markSelected(t);
	}
}
