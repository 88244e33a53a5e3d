/*
 * Opens a single-choice date picker for RankDatePrizeActivity. It lists the names from the
 * activity's repository, with the current selectedIndex preselected and the activity itself passed
 * as the choice listener.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.widget.DialogBuilder;

import java.util.List;

class DateClickListener implements View.OnClickListener {
    DateClickListener(RankDatePrizeActivity activity) {
        this.activity = activity;
    }

    final RankDatePrizeActivity activity;

    @Override
    public void onClick(View v) {
        List dateList = activity.repository.getNames();
        // Lists of fewer than 7 names get height 0, and 7 or more get
        // LayoutSizes.getDropdownHeight. For example, 5 names give 0 and 10 names give the
        // dropdown height.
        int height = dateList.size() < 7 ? 0 : LayoutSizes.getDropdownHeight(activity);

        new DialogBuilder(activity)
            .setCustomViewHeight(height)
            .addSingleChoiceList(
                new ArrayAdapter(activity, R.layout.index_dropdown_item, dateList),
                activity.selectedIndex, activity)
            .setTitle((CharSequence) activity.getStringById(R.string.dpSelectDate))
            .build()
            .show();
    }
}
