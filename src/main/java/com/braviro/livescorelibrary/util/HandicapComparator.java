/*
 * Orders matches ascending by the integer stored under key "3" in each league's category map;
 * sortMatches applies it only for the single-lottery match type.
 */
package com.braviro.livescorelibrary.util;

import com.braviro.livescorelibrary.match.MatchItem;

import java.util.Comparator;
import java.util.Map;


final class HandicapComparator
        implements Comparator {

    @Override
    public int compare(Object o1, Object match2) {
        return compareByHandicap((MatchItem) o1, (MatchItem) match2);
    }

    public int compareByHandicap(MatchItem match1, MatchItem match2) {
        int point1 = 0;
        int point2 = 0;
        int ret = 0;
        if (match1.getLeague() != null && match2.getLeague() != null) {
            Map map1 = match1.getLeague().getCategoryMatchIdsMap();
            Map map2 = match2.getLeague().getCategoryMatchIdsMap();
            // A missing or empty map, a missing value or an unparsable one counts as 0. For
            // example, points 2 and 5 give -1, which puts the first match ahead.
            point1 = map1 != null && map1.size() > 0 ? LiveScoreUtils.parseIntOrDefault((String) map1.get("3"), 0) : 0;
            point2 = map2 != null && map2.size() > 0 ? LiveScoreUtils.parseIntOrDefault((String) map2.get("3"), 0) : 0;
            if (point2 > point1)
                ret = -1;
            else if (point2 < point1)
                ret = 1;
            else
                ret = 0;
        } else {
            ret = 0;
        }
        return ret;
    }
}
