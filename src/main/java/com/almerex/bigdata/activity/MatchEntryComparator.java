/*
 * Orders Map entries by their Zq_Match keys through compareWith. An entry or key of any other type
 * makes the casts throw ClassCastException.
 */
package com.almerex.bigdata.activity;

import com.garvavio.mobile.score.model.Zq_Match;

import java.util.Comparator;
import java.util.Map;

final class MatchEntryComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        return ((Zq_Match) ((Map.Entry) obj).getKey()).compareWith((Zq_Match) ((Map.Entry) obj2).getKey());
    }
}
