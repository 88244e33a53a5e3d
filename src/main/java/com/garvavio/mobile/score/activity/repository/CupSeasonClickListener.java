/*
 * Shows a single-choice dialog of the activity's season list, with the current season index
 * checked and the season prompt string as its title.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.widget.DialogBuilder;

class CupSeasonClickListener implements View.OnClickListener {
    final Zq_CupInfoActivity activity;

    CupSeasonClickListener(Zq_CupInfoActivity zqCupInfoActivity) {
        activity = zqCupInfoActivity;
    }

    @Override
    public void onClick(View v) {
        // Left at 0 below 7 seasons; from 7 on, for example 7 or 12, the shared dropdown height
        // from LayoutSizes is applied.
        int height = 0;
        if (activity.seasonList.size() >= 7) {
            height = LayoutSizes.getDropdownHeight(activity);
        }

        // The dialog is tagged btn_cup_season, and the activity is passed as the third argument.
        new DialogBuilder(activity).addSingleChoiceList(
                new ArrayAdapter<>(activity,
                        R.layout.index_dropdown_item,
                        activity.seasonList),
                activity.seasonIndex,
                activity).setTag("btn_cup_season")
                .setCustomViewHeight(height)
                .setTitle(activity.getStringById(R.string.repository_cup_season_prompt))
                .build().show();
    }
}
