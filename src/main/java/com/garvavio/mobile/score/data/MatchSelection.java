/*
 * Holds the league selection and the active match list that MatchDataManager2 fills, plus the
 * match scope, which starts as FIRST. The getters return the live collections, which callers
 * change directly.
 */
package com.garvavio.mobile.score.data;

import com.garvavio.mobile.score.config.MatchType;
import com.garvavio.mobile.score.model.Zq_Match;
import com.garvavio.mobile.score.model.League;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MatchSelection {
    // Which scope is active
    MatchType scope = MatchType.FIRST;

    private List<Zq_Match> matches = new ArrayList<>();
    private Set<String> selectedIds = new HashSet<>();

    public void setScope(MatchType scope) {
        this.scope = scope;
    }

    public List<Zq_Match> getMatches() {
        return matches;
    }

    public MatchType getScope() {
        return scope;
    }

    public Set<String> getSelectedIds() {
        return selectedIds;
    }

    /**
     * An empty list is ignored and the previous selection stays; only a non-empty list replaces
     * it.
     */
    public void setSelectedIds(ArrayList<String> selected) {
        if (selected.size() > 0) {
            selectedIds.clear();
            selectedIds.addAll(selected);
        }
    }

    /**
     * Always replaces the selection, so an empty list clears it, and MatchDataManager2's next
     * parse then selects every league.
     */
    public void updateSelectedFrom(List<League> leagues) {
        selectedIds.clear();
        for (League c: leagues) {
            selectedIds.add(c.leagueId);
        }
    }
}
