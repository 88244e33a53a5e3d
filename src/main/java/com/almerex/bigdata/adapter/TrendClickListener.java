/*
 * Opens the trend screen for a tapped odds row. It finds the match record by id, copies its basic
 * fields into a Zq_Match, and starts an activity by action string with that match and an odds type
 * taken from the last selected tab.
 */
package com.almerex.bigdata.adapter;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.model.MatchItem3;
import com.garvavio.mobile.score.model.Zq_Match;
import com.almerex.bigdata.R;
import com.almerex.bigdata.activity.SBGoingFragment;

class TrendClickListener implements View.OnClickListener {
    final GoingOddsNewAdapter owner;
    final MatchItem3 item;

    TrendClickListener(GoingOddsNewAdapter owner, MatchItem3 item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // bindTitleHolder fills the cache; on a miss the whole list is scanned, and every type-3
        // row with the same id is cached, with the last one winning.
        MatchItem3 matchItem3 = owner.matchCache.get(item.getMatchId());
        if (matchItem3 == null) {
            for (MatchItem3 item : owner.list) {
                // The loop variable shadows the field, so this.item names the tapped row.
                if (item.getType() == 3 && this.item.getMatchId().equals(item.getMatchId())) {
                    matchItem3 = item;
                    owner.matchCache.put(item.getMatchId(), item);
                }
            }
        }

        // Fields come from the looked-up row, not the tapped one, so a match must have been found
        // above before this point.
        Zq_Match match = new Zq_Match();
        match.setMatchId(matchItem3.getMatchId());
        match.setHomeName(matchItem3.getHomeName());
        match.setGuestName(matchItem3.getGuestName());
        match.setHomeScore(matchItem3.getHomeScore());
        match.setGuestScore(matchItem3.getGuestScore());
        match.setMatchTime(matchItem3.getMatchTime());
        match.setStatus(AppUtils.toInt(matchItem3.getMatchState()));

        Intent intent = new Intent("com.almerex.bigdata.action.sb_trend");
        intent.putExtra("extra_data_name_match", match);
        // The odds type is 1 when the last tab was btn_rq and 2 otherwise.
        intent.putExtra("extra_data_name_odds_type", SBGoingFragment.lastTabButtonId ==
                R.id.btn_rq ? 1 : 2);
        owner.context.startActivity(intent);

    }
}
