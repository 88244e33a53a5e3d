/*
 * Shows a single-choice season dialog on click. The list is built from the league store's filter
 * strings, with the current selectedIndex checked, so the user can change the season.
 */
package com.garvavio.mobile.score.activity.select;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.garvavio.mobile.score.widget.TaggedDialog;

class SeasonPickerListener implements View.OnClickListener {
    final Wq_SelectRepositoryLeagueActivity activity;

    SeasonPickerListener(Wq_SelectRepositoryLeagueActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int dropdownHeight = LayoutSizes.getDropdownHeight(activity);
        DialogBuilder dialogBuilder = new DialogBuilder(activity);
        // The activity itself is the item listener, so a pick arrives in its onItemClick. The list
        // view is given the dropdown height from LayoutSizes, and the prompt string is the title.
        TaggedDialog dialog = dialogBuilder.addSingleChoiceList(new ArrayAdapter<String>(activity,
                R.layout.index_dropdown_item,
                activity.leagueStore.getFilters()), activity.selectedIndex, activity)
                .setCustomViewHeight(dropdownHeight)
                .setTitle((CharSequence) activity.getStringById(R.string.repository_cup_season_prompt))
                .build();
        dialog.show();
    }
}
