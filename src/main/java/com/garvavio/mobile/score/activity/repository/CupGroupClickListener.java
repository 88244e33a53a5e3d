/*
 * Opens a single-choice dialog listing the activity's group names, with the current group index
 * preselected, and caps the dialog height once the list is long.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.widget.DialogBuilder;

class CupGroupClickListener implements View.OnClickListener {
    final Zq_CupInfoActivity activity;

    CupGroupClickListener(Zq_CupInfoActivity zqCupInfoActivity) {
        activity = zqCupInfoActivity;
    }

    @Override
    public void onClick(View v) {
        // Stays 0 for short lists; with 7 or more names, for example 7, the dropdown height from
        // LayoutSizes is used instead.
        int height = 0;

        if (activity.groupNames.size() >= 7) {
            height = LayoutSizes.getDropdownHeight(activity);
        }

        // The activity itself is passed as the third argument, together with the tag string.
        new DialogBuilder(activity).addSingleChoiceList(
                new ArrayAdapter<>(activity, R.layout.index_dropdown_item, activity.groupNames), activity.groupIndex, activity)
                .setTag("btn_repository_group")
                .setCustomViewHeight(height)
                .setTitle(activity.getStringById(R.string.score_filter_type_prompt))
                .build().show();
    }
}
