/*
 * Selects exactly the leagues flagged top. It rebuilds selectedLeagueIds from leagueList and sets
 * each button's selected state to match, then reports a count and sets levelChanged to 2.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

import com.garvavio.mobile.score.model.League;

/**
 * 只选中标记为 top 的赛事 - 点击事件监听
 */
class LeagueSelectAllListener implements View.OnClickListener {
    final SelectLeagueActivity activity;

    LeagueSelectAllListener(SelectLeagueActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectedLeagueIds.clear();
        // leagueButtons is indexed in step with leagueList, so it must hold at least as many
        // buttons as leagueList has entries.
        for (int i = 0; i < activity.leagueList.size(); i++) {
            League item = activity.leagueList.get(i);
            if (item.top) {
                activity.leagueButtons[i].setSelected(true);
                activity.selectedLeagueIds.add(item.getLeagueId());
            } else {
                activity.leagueButtons[i].setSelected(false);
                activity.selectedLeagueIds.remove(item.getLeagueId());
            }
        }
        // The value reported is totalLeagueCount minus checkedLeagueCount as they stand;
        // selectedLeagueCount is left unchanged here.
        activity.onCode(activity.totalLeagueCount - activity.checkedLeagueCount);
        activity.levelChanged = 2;
    }
}
