/*
 * Orders matches by league match time, latest first. Equal times or a missing league give 0.
 * sortMatches applies it just before the favorite sort.
 */
package com.braviro.livescorelibrary.util;

import com.braviro.livescorelibrary.match.MatchItem;

import java.util.Comparator;


final class MatchOrderComparator
        implements Comparator {

    @Override
    public int compare(Object o1, Object match2) {
        return compareByOrder((MatchItem) o1, (MatchItem) match2);
    }

    public int compareByOrder(MatchItem match1, MatchItem match2) {
        int ret = 0;
        if (match1.getLeague() != null && match2.getLeague() != null) {
            if (match1.getLeague().getMatchTime() > match2.getLeague().getMatchTime())
                ret = -1;
            else if (match1.getLeague().getMatchTime() < match2.getLeague().getMatchTime())
                ret = 1;
        }
        return ret;
    }
}
