package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.model.Zq_Match;

/**
 * Handicap area click; opens the trend for the current tab and does nothing on other tabs.
 */
class PankouClickListener implements View.OnClickListener {
    final FinalScoreAdapter adapter;
    final Zq_Match match;

    PankouClickListener(FinalScoreAdapter adapter, Zq_Match match) {
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        if (adapter.selected == 2016) {
            adapter.openTrend(match, 1);
        } else if (adapter.selected == 2017) {
            adapter.openTrend(match, 2);
        }
    }
}
