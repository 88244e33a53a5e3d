/*
 * Opens the trend page from a row's over-under line, with a default tab number picked from the
 * theme switches.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.Zq_Match;

class TotalClickListener implements View.OnClickListener {
    final RealtimeMatchAdapter adapter;
    final Zq_Match match;

    TotalClickListener(RealtimeMatchAdapter adapter, Zq_Match match) {
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        if (ThemeUtils.isOverUnderShown(adapter.context) && ThemeUtils.isEuroOddsShown(adapter.context)) {
            adapter.openTrendPage(match, 4);
        } else if (ThemeUtils.isOverUnderShown(adapter.context)) {
            // Tab 2 is requested only when over-under is on and euro is off; every other
            // combination, including both on, requests tab 4.
            adapter.openTrendPage(match, 2);
        } else {
            adapter.openTrendPage(match, 4);
        }
    }
}
