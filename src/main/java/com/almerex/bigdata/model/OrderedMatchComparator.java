/*
 * Holds a sortType and an oddsType fixed at construction and hands each compared pair to
 * MatchInfo2.compareOrdered together with them.
 */
package com.almerex.bigdata.model;

import java.util.Comparator;

final class OrderedMatchComparator implements Comparator {

    final String sortType;
    final String oddsType;

    OrderedMatchComparator(String sortType, String oddsType) {
        this.sortType = sortType;
        this.oddsType = oddsType;
    }

    /**
     * Both arguments are cast to MatchInfo2, so any other type throws ClassCastException.
     */
    @Override
    public int compare(Object o1, Object o2) {
        return this.compareWith((MatchInfo2) o1, (MatchInfo2) o2);
    }

    public int compareWith(MatchInfo2 this_obj, MatchInfo2 other_obj) {
        return MatchInfo2.compareOrdered(this_obj, other_obj, this.sortType, this.oddsType);
    }
}
