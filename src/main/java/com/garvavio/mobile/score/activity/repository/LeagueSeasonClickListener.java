/*
 * Shows a single-choice dialog of the activity's seasons with the current season index checked.
 * Its title uses the same season prompt string as the cup season dialog.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.widget.DialogBuilder;

class LeagueSeasonClickListener implements View.OnClickListener {
    final Zq_LeagueInfoActivity activity;

    LeagueSeasonClickListener(Zq_LeagueInfoActivity zqLeagueInfoActivity) {
        activity = zqLeagueInfoActivity;
    }

    @Override
    public void onClick(View v) {
        // Stays 0 below 7 seasons; at 7 or more, for example 8, the dropdown height from
        // LayoutSizes is passed to the dialog.
        int height = 0;
        if (activity.seasons.size() >= 7) {
            height = LayoutSizes.getDropdownHeight(activity);
        }

        // The dialog is tagged btn_league_season, and the activity is passed as the third
        // argument.
        new DialogBuilder(activity).addSingleChoiceList(
                new ArrayAdapter<>(activity,
                        R.layout.index_dropdown_item,
                        activity.seasons),
                activity.seasonIndex,
                activity)
                .setTag("btn_league_season")
                .setCustomViewHeight(height)
                .setTitle(activity.getStringById(R.string.repository_cup_season_prompt))
                .build().show();
    }
}
