package com.almerex.bigdata.activity.select;

import android.view.View;

import com.garvavio.mobile.score.model.FilterOption;

/**
 * Selects every handicap option and sets the hidden count to 0. A key already selected is not
 * added again.
 */
class SelectAllPankouListener implements View.OnClickListener {
    final PankouFilterActivity filterActivity;

    SelectAllPankouListener(PankouFilterActivity activityRef) {
        this.filterActivity = activityRef;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < this.filterActivity.pankouItems.size(); i++) {
            this.filterActivity.pankouButtons[i].setSelected(true);
            FilterOption league = this.filterActivity.pankouItems.get(i);
            if (!this.filterActivity.selectedPankou.contains(league.getKey())) {
                this.filterActivity.selectedPankou.add(league.getKey());
            }
        }
        this.filterActivity.setHiddenCount(0);
    }
}
