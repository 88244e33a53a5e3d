/*
 * Opens the trend page from a row's asian odds line, picking the default tab number from the theme
 * switches.
 */
package com.almerex.bigdata.adapter;

import android.view.View;

import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.model.Zq_Match;

class OddsClickListener implements View.OnClickListener {
    final RealtimeMatchAdapter adapter;
    final Zq_Match match;

    OddsClickListener(RealtimeMatchAdapter adapter, Zq_Match match) {
        this.adapter = adapter;
        this.match = match;
    }

    @Override
    public void onClick(View v) {
        if (ThemeUtils.isAsianOddsShown(adapter.context) && ThemeUtils.isOverUnderShown(adapter.context)) {
            adapter.openTrendPage(match, 1);
        } else if (ThemeUtils.isOverUnderShown(adapter.context)) {
            // With asian off but over-under on, the asian line shows over-under data, so tab 2 is
            // requested; every other combination uses tab 1.
            adapter.openTrendPage(match, 2);
        } else {
            adapter.openTrendPage(match, 1);
        }
    }
}
