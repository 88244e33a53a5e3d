/*
 * Toggles one option button in the dxTableLayout grid. It updates dxSelectedKeys and dxSelectedSum
 * the same way the first listener does, then calls updateDxRemaining.
 */
package com.almerex.bigdata.activity.select;

import android.view.View;
import android.widget.Button;

import com.garvavio.mobile.score.model.FilterOption;

class SelectLeagueSecondToggleListener implements View.OnClickListener {
    final SelectLeagueActivity activity;

    SelectLeagueSecondToggleListener(SelectLeagueActivity activityRef) {
        this.activity = activityRef;
    }

    @Override
    public void onClick(View button) {
        Button button1 = (Button) button;
        FilterOption league = (FilterOption) button1.getTag();
        // An untagged button is ignored. Example: with a sum of 15, deselecting an option of 4
        // gives 19, and with a total of 30 the screen shows 11.
        if (league != null) {
            int count = league.getCount();
            if (button1.isSelected()) {
                this.activity.dxSelectedKeys.remove(league.getKey());
                this.activity.dxSelectedSum += count;
            } else {
                this.activity.dxSelectedKeys.add(league.getKey());
                this.activity.dxSelectedSum -= count;
            }
            button1.setSelected(!button1.isSelected());
            this.activity.updateDxRemaining(this.activity.dxSelectedSum);
        }
    }
}
