/*
 * Toggles one option button in the rqTableLayout grid of SelectLeagueActivity. Its key is removed
 * from or added to ssSelectedKeys, ssSelectedSum grows or shrinks by the option's count, and
 * updateSsRemaining refreshes the shown number.
 */
package com.almerex.bigdata.activity.select;

import android.view.View;
import android.widget.Button;

import com.garvavio.mobile.score.model.FilterOption;

class SelectLeagueFirstToggleListener implements View.OnClickListener {
    final SelectLeagueActivity activity;

    SelectLeagueFirstToggleListener(SelectLeagueActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onClick(View button) {
        Button button1 = (Button) button;
        FilterOption league = (FilterOption) button1.getTag();
        // An untagged button is ignored. Example: with a sum of 20, selecting an option of 8 gives
        // 12, and with a total of 50 the screen shows 38.
        if (league != null) {
            int count = league.getCount();
            if (button1.isSelected()) {
                this.activity.ssSelectedKeys.remove(league.getKey());
                this.activity.ssSelectedSum += count;
            } else {
                this.activity.ssSelectedKeys.add(league.getKey());
                this.activity.ssSelectedSum -= count;
            }
            button1.setSelected(!button1.isSelected());
            this.activity.updateSsRemaining(this.activity.ssSelectedSum);
        }
    }
}
