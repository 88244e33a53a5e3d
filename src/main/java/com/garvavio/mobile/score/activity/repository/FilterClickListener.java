/*
 * Shows the picker dialog when a filter button is tapped; the activity owns the option lists and
 * receives the choice through onItemClick, where the dialog tag tells kind from month.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.widget.DialogBuilder;

import java.util.List;

/**
 * Opens a single-choice dialog of the kinds or of the months (rounds) the basketball league page
 * offers, reported to the activity under the tag "kind" or "month".
 */
class FilterClickListener implements View.OnClickListener {
    final Lq_RepositoryDetailActivity activity;
    final String tag;

    FilterClickListener(Lq_RepositoryDetailActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    @Override
    public void onClick(View view) {
        // Any tag other than "kind" selects the month names.
        List<String> names = tag.equals("kind") ? activity.kindNames : activity.monthNames;
        // The preselected entry is the button's current label; a label not in the list makes
        // indexOf return -1, so nothing starts checked.
        new DialogBuilder(activity).addSingleChoiceList(
                new ArrayAdapter<>(activity, R.layout.index_dropdown_item, R.id.tv_Title, names),
                names.indexOf(((Button) view).getText().toString()), activity).setTag(tag)
                .build().show();
    }
}
