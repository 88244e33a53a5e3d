/*
 * Toggles one pankou option button. The FilterOption comes from the button's tag. Its key is
 * removed from or added to selectedPankou, and hiddenTotal grows or shrinks by the option's match
 * count before being shown.
 */
package com.almerex.bigdata.activity.select;

import android.view.View;
import android.widget.Button;

import com.garvavio.mobile.score.model.FilterOption;

class PankouToggleListener implements View.OnClickListener {
    final PankouFilterActivity filterActivity;

    PankouToggleListener(PankouFilterActivity activityRef) {
        this.filterActivity = activityRef;
    }

    @Override
    public void onClick(View pankouButton) {
        Button button = (Button) pankouButton;
        FilterOption league = (FilterOption) button.getTag();
        // A button without a FilterOption tag is ignored.
        if (league != null) {
            int matchCount = league.getCount();
            // A button that is selected now is being deselected, so its count is added to the
            // hidden total. Example: with hiddenTotal at 30, selecting an option with 9 matches
            // leaves 21.
            if (button.isSelected()) {
                this.filterActivity.selectedPankou.remove(league.getKey());
                PankouFilterActivity pankouFilterActivity = this.filterActivity;
                pankouFilterActivity.hiddenTotal += matchCount;
            } else {
                this.filterActivity.selectedPankou.add(league.getKey());
                PankouFilterActivity pankouFilterActivity2 = this.filterActivity;
                pankouFilterActivity2.hiddenTotal -= matchCount;
            }
            button.setSelected(!button.isSelected());
            this.filterActivity.setHiddenCount(this.filterActivity.hiddenTotal);
        }
    }
}
