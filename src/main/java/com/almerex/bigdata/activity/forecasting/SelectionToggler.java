/*
 * Rx step that turns an incoming code into the next code for one section's expand state. For 2 or
 * -6 it first collapses the previously expanded section when a different one was chosen, then
 * toggles this section. Expanding records the section as the selection and emits -3; collapsing
 * emits 3. Codes -4, -5, 5 and 3 pass through, and every other code becomes 0.
 */
package com.almerex.bigdata.activity.forecasting;

import com.almerex.bigdata.model.ListSection;
import com.almerex.bigdata.model.SortableMatchItem;

import rx.Observable;
import rx.functions.Func1;

class SelectionToggler implements Func1<Integer, Observable<Integer>> {

	final BaseForecastingActivity activity;
	final SortableMatchItem group;
	final int position;
	final ListSection match;

	SelectionToggler(BaseForecastingActivity baseActivity, SortableMatchItem sortableMatchItem, int selectedIndex, ListSection listSection) {
		this.activity = baseActivity;
		this.group = sortableMatchItem;
		this.position = selectedIndex;
		this.match = listSection;
	}

	public Observable<Integer> toggleSelection(Integer typeCode) {
		Observable<Integer> resultObservable;
		if (typeCode == 2 || typeCode == -6) {
			// Collapse the previously expanded section when another one is chosen
			if (!group.item.id.equals(activity.forecastKey) || position != activity.selectedIndex) {
				// A null item from createItem, or a null child at the old selectedIndex, leaves
				// nothing to collapse.
				SortableMatchItem currentItem = activity.createItem();
				if (currentItem != null) {
					ListSection previousChild = currentItem.children.get(activity.selectedIndex);
					if (previousChild != null) {
						previousChild.expanded = false;
					}
				}
			}
			if (!match.expanded) {
				match.expanded = true;
				// Expanding updates both selectedIndex and forecastKey, which the collapse check
				// above and DataFetcher compare against.
				activity.selectedIndex = position;
				activity.forecastKey = group.item.id;
				resultObservable = Observable.just(Integer.valueOf(-3));
			} else {
				match.expanded = false;
				resultObservable = Observable.just(Integer.valueOf(3));
			}
		} else if (typeCode == -4 || typeCode == -5
				|| typeCode == 5 || typeCode == 3) {
			resultObservable = Observable.just(typeCode);
		} else {
			resultObservable = Observable.just(Integer.valueOf(0));
		}
		return resultObservable;
	}

	@Override
	public Observable<Integer> call(Integer t) {
		return toggleSelection(t);
	}
}
