/*
 * Orders wrapped matches for a list. Items with top set come first, then items are ordered by
 * state, with finished states after unfinished ones, and then by matchTime, leagueId and matchId
 * compared as text.
 */
package com.almerex.bigdata.model;

import com.garvavio.mobile.score.model.Zq_Match;

import java.util.List;

public class SortableMatchItem implements Comparable {


    public MatchInfo item;
    public boolean top;
    public boolean flagged;
    public List<ListSection> children;

    @Override
    public int compareTo(Object another) {
        return compareItems((SortableMatchItem) another);
    }

    public int compareItems(SortableMatchItem another) {
        int pos = -1;
        if (this.top) {
            if (!another.top)
                return pos;
        } else {
            if (another.top)
                return 1;
        }

        // When states differ, a finished this against an unfinished other gives 1 and the reverse
        // keeps -1; otherwise the higher state comes first, e.g. states 1 and 3 give 3 - 1 = 2,
        // putting 3 first.
        if (this.item.state != another.item.state) {
            boolean flag = Zq_Match.isFinished(this.item.state);
            boolean flag2 = Zq_Match.isFinished(another.item.state);
            if (flag && !flag2)
                pos = 1;
            else if (flag || !flag2)
                pos = another.item.state - this.item.state;
        } else {
            // Needs non-null matchTime, leagueId and matchId, since each is dereferenced to call
            // equals.
            if (!this.item.matchTime.equals(another.item.matchTime))
                pos = this.item.matchTime.compareTo(another.item.matchTime);
            else if (!this.item.leagueId.equals(another.item.leagueId))
                pos = this.item.leagueId.compareTo(another.item.leagueId);
            else if (!this.item.matchId.equals(another.item.matchId))
                pos = this.item.matchId.compareTo(another.item.matchId);
            else
                pos = 0;
        }

        return pos;
    }
}
