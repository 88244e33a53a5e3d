/*
 * Orders LeagueEntry objects ascending by their count, as a raw Comparator whose compare casts
 * both arguments and passes them to compareCount.
 */
package com.braviro.livescorelibrary.ui;

import com.braviro.livescorelibrary.match.LeagueEntry;

import java.util.Comparator;

class MatchFilterCountComparator implements Comparator {

    final MatchFilterFragment filterFragment;

    MatchFilterCountComparator(MatchFilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareCount((LeagueEntry) object1, (LeagueEntry) object2);
    }

    public int compareCount(LeagueEntry gOne, LeagueEntry gTwo) {
        // Counts 3 and 5 give -1, 5 and 3 give 1, equal counts give 0; comparing instead of
        // subtracting means large counts cannot overflow the result.
        return gOne.getCount() < gTwo.getCount() ? -1 : gOne.getCount() > gTwo.getCount() ? 1 : 0;
    }
}
