/*
 * Selects every handicap option: each button is marked selected and each option value is added to
 * the selected list once. The contains check keeps repeated clicks from adding duplicates, and
 * zero is reported as the remaining count.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;

import com.garvavio.mobile.score.model.FilterOption;

class PanKouSelectAllListener implements View.OnClickListener {
    final SelectPanKouActivity activity;

    PanKouSelectAllListener(SelectPanKouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < activity.leagues.size(); i++) {
            activity.leagueButtons[i].setSelected(true);

            FilterOption league = activity.leagues.get(i);
            if (!activity.selectedLeagues.contains(league.getValue())) {
                activity.selectedLeagues.add(league.getValue());
            }
        }
        SelectPanKouActivity.updateCount(activity, 0);
    }
}
