/*
 * Opens a single-choice dialog that lists the dates from the activity's data manager. The
 * activity's selectedIndex is checked in advance, and the activity itself receives the chosen
 * item.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.widget.DialogBuilder;

import java.util.List;

class BackViewDatePickerClickListener implements View.OnClickListener {

    final BackViewActivity activity;

    BackViewDatePickerClickListener(BackViewActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        List<String> dateRange = activity.dataManager.getDates();
        int listHeight = 0;

        // listHeight stays 0 when there are fewer than seven dates. From seven dates up, the
        // dialog's custom view height comes from LayoutSizes.getDropdownHeight.
        if (dateRange.size() >= 7) {
            listHeight = LayoutSizes.getDropdownHeight(activity);
        }

        DialogBuilder builder = new DialogBuilder(activity)
                .setCustomViewHeight(listHeight)
                .addSingleChoiceList(
                        new ArrayAdapter<String>(activity,
                                R.layout.index_dropdown_item, dateRange),
                        activity.selectedIndex, activity)
                .setTitle(activity.getStringById(R.string.dpSelectDate));

        builder.build().show();
    }
}
