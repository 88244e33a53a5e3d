/*
 * Toggles one handicap option button, whose tag holds its FilterOption. Buttons without a tag are
 * ignored.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;
import android.widget.Button;

import com.garvavio.mobile.score.model.FilterOption;

class PanKouToggleListener implements View.OnClickListener {
    final SelectPanKouActivity activity;

    PanKouToggleListener(SelectPanKouActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Button view = ((Button) v);
        FilterOption league = (FilterOption) view.getTag();
        if (league == null) {
            return;
        }
        int filterCount = league.getCount();

        // The option's match count moves the running unselected total. Deselecting an option with
        // 12 matches raises 30 to 42, and selecting it again lowers 42 back to 30. The button
        // state flips only after the list is updated.
        if (view.isSelected()) {
            activity.selectedLeagues.remove(league.getValue());
            activity.unselectedCount += filterCount;
        } else {
            activity.selectedLeagues.add(league.getValue());
            activity.unselectedCount -= filterCount;
        }

        view.setSelected(!view.isSelected());
        SelectPanKouActivity.updateCount(activity, activity.unselectedCount);
    }
}
