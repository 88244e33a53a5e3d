/*
 * Orders leagues so those with the top flag come before the rest; any two leagues with the same
 * flag compare equal.
 */
package com.garvavio.mobile.score.data;

import com.garvavio.mobile.score.model.League;

import java.util.Comparator;

class FocusComparator implements Comparator {
    public int compareTop(League matchInfo, League matchInfo2) {
        if (matchInfo.top && !matchInfo2.top) {
            return -1;
        }
        if (!matchInfo.top && matchInfo2.top) {
            return 1;
        }
        return 0;
    }

    /**
     * The Comparator is raw, so both arguments are cast to League here and any other type throws
     * ClassCastException.
     */
    public int compare(Object obj, Object obj2) {
        return compareTop((League) obj, (League) obj2);
    }
}
