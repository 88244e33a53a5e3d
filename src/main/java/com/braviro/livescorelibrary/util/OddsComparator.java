/*
 * Orders matches ascending by a number taken from the value under key "2" in each league's
 * category map; sortMatches applies it only for the sport-lottery match type.
 */
package com.braviro.livescorelibrary.util;

import com.braviro.livescorelibrary.match.MatchItem;

import java.util.Comparator;
import java.util.Map;


final class OddsComparator
        implements Comparator {

    @Override
    public int compare(Object o1, Object match2) {
        return compareByOdds((MatchItem) o1, (MatchItem) match2);
    }

    public int compareByOdds(MatchItem match1, MatchItem match2) {
        int ret = 0;
        int odds1 = 0;
        int odds2 = 0;
        if (match1.getLeague() != null && match2.getLeague() != null) {
            Map map1 = match1.getLeague().getCategoryMatchIdsMap();
            Map map2 = match2.getLeague().getCategoryMatchIdsMap();
            // values shorter than 5 characters are ignored; the first two characters are skipped
            odds1 = map1 == null || map1.size() <= 0 || map1.get("2") == null || ((String) map1.get("2")).equals("") || ((String) map1.get("2")).length() < 5 ? 0 : LiveScoreUtils.parseIntOrDefault(((String) map1.get("2")).substring(2, ((String) map1.get("2")).length()), 0);
            odds2 = map2 == null || map2.size() <= 0 || map2.get("2") == null || ((String) map2.get("2")).equals("") || ((String) map2.get("2")).length() < 5 ? 0 : LiveScoreUtils.parseIntOrDefault(((String) map2.get("2")).substring(2, ((String) map2.get("2")).length()), 0);
            // Only two positive numbers are compared. If either is 0 the pair compares equal, so
            // such matches keep the place that earlier sorts gave them.
            if (odds1 > 0 && odds2 > 0)
                if (odds2 > odds1)
                    ret = -1;
                else if (odds2 < odds1)
                    ret = 1;
                else
                    ret = 0;
        } else {
            ret = 0;
        }
        return ret;
    }
}
