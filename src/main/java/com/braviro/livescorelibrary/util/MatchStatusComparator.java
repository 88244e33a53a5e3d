/*
 * Orders matches ascending by league state code, and a missing league gives 0. sortMatches applies
 * it after league rank and before the handicap, odds, time and favorite sorts.
 */
package com.braviro.livescorelibrary.util;

import com.braviro.livescorelibrary.match.MatchItem;

import java.util.Comparator;


final class MatchStatusComparator
        implements Comparator {

    @Override
    public int compare(Object o1, Object match2) {
        return compareByStatus((MatchItem) o1, (MatchItem) match2);
    }

    public int compareByStatus(MatchItem match1, MatchItem match2) {
        int ret = 0;
        if (match1.getLeague() != null && match2.getLeague() != null) {
            if (match1.getLeague().getStateCode() > match2.getLeague().getStateCode())
                ret = 1;
            else if (match1.getLeague().getStateCode() < match2.getLeague().getStateCode())
                ret = -1;
        }
        return ret;
    }
}
