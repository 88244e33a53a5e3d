/*
 * Opens a single-choice dialog over the activity's round list, with the current round index
 * checked and the match type prompt as its title.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.widget.DialogBuilder;

class LeagueRoundClickListener implements View.OnClickListener {
    final Zq_LeagueInfoActivity activity;

    LeagueRoundClickListener(Zq_LeagueInfoActivity zqLeagueInfoActivity) {
        activity = zqLeagueInfoActivity;
    }

    @Override
    public void onClick(View v) {
        // Remains 0 for up to 6 rounds; with 7 or more, for example 30, the height from
        // LayoutSizes.getDropdownHeight caps the list.
        int height = 0;
        if (activity.rounds.size() >= 7) {
            height = LayoutSizes.getDropdownHeight(activity);
        }

        // The dialog is tagged btnRound, and the activity is passed as the third argument.
        new DialogBuilder(activity).addSingleChoiceList(
                new ArrayAdapter<>(activity, R.layout.index_dropdown_item, activity.rounds),
                activity.roundIndex,
                activity).setTag("btnRound")
                .setCustomViewHeight(height)
                .setTitle(activity.getStringById(R.string.repository_match_type_prompt))
                .build().show();
    }
}
