/*
 * Rx step that ignores its input and emits each distinct league id among the activity's items,
 * collected into a new ArrayList.
 */
package com.almerex.bigdata.activity.forecasting;

import com.almerex.bigdata.model.SortableMatchItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import rx.Observable;
import rx.functions.Func1;

class LeagueIdCollector implements Func1<Void, Observable<ArrayList<String>>> {

	final ForecastingActivity activity;

	LeagueIdCollector(ForecastingActivity forecastingActivity) {
		this.activity = forecastingActivity;
	}

	public Observable<ArrayList<String>> collectLeagueIds(Void nothing) {
		// A HashSet drops repeats when several matches share a league, so the output order is
		// unspecified, and a null leagueId appears at most once.
		Set<String> leagueIds = new HashSet<String>();
		Iterator<SortableMatchItem> localIterator = activity.items.iterator();
		while (localIterator.hasNext()) {
			SortableMatchItem sortableMatchItem = localIterator.next();
			leagueIds.add(sortableMatchItem.item.leagueId);
		}
		ArrayList<String> localArrayList = new ArrayList<String>();
		localArrayList.addAll(leagueIds);
		return Observable.just(localArrayList);
	}

	@Override
	public Observable<ArrayList<String>> call(Void t) {
		return collectLeagueIds(t);
	}
}
