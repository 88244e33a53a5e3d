/*
 * Orders MatchListHolder objects so that those with a flagged league come before unflagged ones,
 * as a raw Comparator that casts and passes them to compareFlag.
 */
package com.braviro.livescorelibrary.ui;

import com.braviro.livescorelibrary.match.MatchListHolder;

import java.util.Comparator;

class MatchFilterFlagComparator implements Comparator {

    final MatchFilterFragment filterFragment;

    MatchFilterFlagComparator(MatchFilterFragment filterFragment) {
        this.filterFragment = filterFragment;
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareFlag((MatchListHolder) object1, (MatchListHolder) object2);
    }

    public int compareFlag(MatchListHolder mListOne, MatchListHolder mListTwo) {
        // Flagged before unflagged gives -1, the reverse gives 1, and two flagged or two unflagged
        // leagues tie at 0, so a stable sort keeps their existing relative order.
        return (mListOne.getLeague().getFlagged() == true && mListTwo.getLeague().getFlagged() == false) ? -1 : ((mListOne.getLeague().getFlagged() == false && mListTwo.getLeague().getFlagged() == true) ? 1 : 0);
    }
}
