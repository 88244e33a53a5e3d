/*
 * Orders matches so selected ones come before unselected ones. A pair with the same selection
 * state, or where either match has no league, compares equal.
 */
package com.braviro.livescorelibrary.util;

import com.braviro.livescorelibrary.match.MatchItem;

import java.util.Comparator;


final class FavoriteComparator
        implements Comparator {

    @Override
    public int compare(Object o1, Object match2) {
        return compareByFavorite((MatchItem) o1, (MatchItem) match2);
    }

    public int compareByFavorite(MatchItem match1, MatchItem match2) {
        int ret = 0;
        // Both leagues must be present, although only isSelected is read.
        if (match1.getLeague() != null && match2.getLeague() != null) {
            if (match1.isSelected() && !match2.isSelected()) {
                ret = -1;
            } else if (!match1.isSelected() && match2.isSelected()) {
                ret = 1;
            } else
                ret = 0;
        }
        return ret;
    }
}
