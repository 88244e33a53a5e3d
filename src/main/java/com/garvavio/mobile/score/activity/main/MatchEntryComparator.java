/*
 * Orders Map.Entry objects by their Zq_Match keys through compareByStartTime and ignores the
 * values; any element that is not such an entry throws ClassCastException.
 */
package com.garvavio.mobile.score.activity.main;

import com.garvavio.mobile.score.model.Zq_Match;

import java.util.Comparator;
import java.util.Map;

final class MatchEntryComparator implements Comparator<Object> {
	@Override
	public int compare(Object o1, Object o2) {
		Map.Entry<?, ?> entry1 = (Map.Entry<?, ?>) o1;
		Map.Entry<?, ?> entry2 = (Map.Entry<?, ?>) o2;
		return ((Zq_Match) entry1.getKey()).compareByStartTime((Zq_Match) entry2.getKey());
	}
}
