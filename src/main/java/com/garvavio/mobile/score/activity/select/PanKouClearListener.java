/*
 * Deselects all handicap option buttons and empties the selected list, then passes totalCount to
 * updateCount, where select-all passes zero. The loop is bounded by the option list, so the button
 * array must hold at least that many entries.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

class PanKouClearListener implements View.OnClickListener {
    final SelectPanKouActivity activity;

    PanKouClearListener(SelectPanKouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < activity.leagues.size(); i++) {
            activity.leagueButtons[i].setSelected(false);
        }
        activity.selectedLeagues.clear();
        SelectPanKouActivity.updateCount(activity, activity.totalCount);
    }
}
