/*
 * Builds the league filter from leagues passed in the intent rather than loading them, then counts
 * MatchInfo items per league before the inherited button grid is drawn. initData must index the
 * leagues before refreshSelection, because counting looks each league up by id.
 */
package com.almerex.bigdata.activity.select;

import com.garvavio.mobile.score.model.League;
import com.almerex.bigdata.model.MatchInfo;

import java.util.List;

public class ForecastingLeagueFilterActivity extends LeagueFilterActivity {
    private List<MatchInfo> matchItems;

    @Override
    protected void initData() {
        selectedLeagues = getIntent().getStringArrayListExtra("extra_data_name_selected_leagues_list");
        matchItems = (List<MatchInfo>) getIntent().getSerializableExtra("extra_data_name_matches_list");
        leagues = (List<League>) getIntent().getSerializableExtra("extra_data_name_league_list");
        matchCount = matchItems.size();
        indexLeagues();
        refreshSelection();
        sumSelected();
        initTitle();
    }

    @Override
    protected void refreshSelection() {
        League l;
        for (MatchInfo item : matchItems) {
            l = leaguesById.get(item.leagueId);
            if (l != null) {
                l.incrementCount();
            }
        }
    }

    /**
     * Leagues that share an id leave only the last one in the map.
     */
    private void indexLeagues() {
        for (League l : leagues) {
            leaguesById.put(l.getLeagueId(), l);
        }
    }
}
