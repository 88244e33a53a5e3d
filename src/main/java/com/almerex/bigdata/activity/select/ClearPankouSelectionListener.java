/*
 * Clears the pankou filter selection: each option button is unselected, selectedPankou is emptied,
 * and matchCount is shown as the hidden number.
 */
package com.almerex.bigdata.activity.select;

import android.view.View;

class ClearPankouSelectionListener implements View.OnClickListener {
    final PankouFilterActivity filterActivity;

    ClearPankouSelectionListener(PankouFilterActivity activityRef) {
        this.filterActivity = activityRef;
    }

    @Override
    public void onClick(View v) {
        // The loop is bounded by pankouItems.size(), so pankouButtons needs at least that many
        // entries.
        for (int i = 0; i < this.filterActivity.pankouItems.size(); i++) {
            this.filterActivity.pankouButtons[i].setSelected(false);
        }
        this.filterActivity.selectedPankou.clear();
        this.filterActivity.setHiddenCount(this.filterActivity.matchCount);
    }
}
