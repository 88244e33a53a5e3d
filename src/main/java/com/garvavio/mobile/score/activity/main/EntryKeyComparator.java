/*
 * Orders Map.Entry objects by their keys through MatchItem.compareWith; the entries' values play
 * no part.
 */
package com.garvavio.mobile.score.activity.main;

import java.util.Comparator;
import java.util.Map;

class EntryKeyComparator implements Comparator {

    final Lq_RealtimeIndexActivity activity;

    EntryKeyComparator(Lq_RealtimeIndexActivity a) {
        activity = a;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        // Each compared object must be a Map.Entry with a MatchItem key, otherwise the casts throw
        // ClassCastException.
        Map.Entry e1 = (Map.Entry) lhs;
        Map.Entry e2 = (Map.Entry) rhs;
        return ((com.garvavio.mobile.score.model.MatchItem) e1
                .getKey()).compareWith((com.garvavio.mobile.score.model.MatchItem) e2.getKey());
    }
}
