/*
 * Holds a sortType and an oddsType fixed at construction and hands each compared pair to
 * MatchInfo2.compareOrderedStrict, so the chosen column sorts ascending.
 */
package com.almerex.bigdata.model;

import java.util.Comparator;

final class StrictMatchComparator implements Comparator {

    final String sortType;
    final String oddsType;

    StrictMatchComparator(String sortType, String oddsType) {
        this.sortType = sortType;
        this.oddsType = oddsType;
    }

    @Override
    public int compare(Object o1, Object o2) {
        // Both arguments are cast to MatchInfo2, so any other type throws ClassCastException.
        return this.compareWith((MatchInfo2) o1, (MatchInfo2) o2);
    }

    public int compareWith(MatchInfo2 this_obj, MatchInfo2 other_obj) {
        return MatchInfo2.compareOrderedStrict(this_obj, other_obj, this.sortType, this.oddsType);
    }

}
