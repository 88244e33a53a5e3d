/*
 * Orders MatchListHolder objects ascending by their league's sort order, as a raw Comparator that
 * casts both arguments and passes them to compareRound.
 */
package com.braviro.livescorelibrary.ui;

import com.braviro.livescorelibrary.match.MatchListHolder;

import java.util.Comparator;

class MatchFilterRoundComparator implements Comparator {

    final MatchFilterFragment filterFragment;

    MatchFilterRoundComparator(MatchFilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public int compare(Object object1, Object object2) {
        // Any element that is not a MatchListHolder makes this cast throw ClassCastException
        // during the sort.
        return compareRound((MatchListHolder) object1, (MatchListHolder) object2);
    }

    public int compareRound(MatchListHolder mListOne, MatchListHolder mListTwo) {
        // Sort orders 2 and 7 give -1, 7 and 2 give 1, and equal values give 0.
        return mListOne.getLeague().getSortOrder() < mListTwo.getLeague().getSortOrder() ? -1 : mListOne.getLeague().getSortOrder() > mListTwo.getLeague().getSortOrder() ? 1 : 0;

    }
}
