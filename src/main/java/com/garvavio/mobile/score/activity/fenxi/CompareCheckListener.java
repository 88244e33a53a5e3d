/*
 * Stores the chosen radio option as a level on the group's IntFlagSet data, then reports a
 * "compare" click, so the handler sees the new level.
 */
package com.garvavio.mobile.score.activity.fenxi;

import android.widget.RadioGroup;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.model.ItemGroup;
import com.garvavio.mobile.score.model.bet.IntFlagSet;

class CompareCheckListener implements RadioGroup.OnCheckedChangeListener {
    final FenxiExpandableAdapter2 owner;
    final ItemGroup model;

    CompareCheckListener(FenxiExpandableAdapter2 owner, ItemGroup model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // rbtn_1, rbtn_2 and rbtn_3 give 5, 10 and 15. Any other id keeps the old level but still
        // notifies. model.data must be an IntFlagSet or the cast throws.
        if (checkedId == R.id.rbtn_1) {
            ((IntFlagSet) model.data).level = 5;
        } else if (checkedId == R.id.rbtn_2) {
            ((IntFlagSet) model.data).level = 10;
        } else if (checkedId == R.id.rbtn_3) {
            ((IntFlagSet) model.data).level = 15;
        }
        owner.listener.onItemClick(model, "compare", "");
    }
}
