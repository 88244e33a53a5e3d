/*
 * Shows a single-choice dialog, titled with dpHistory, of the activity's date options.
 * selectedDateIndex is checked in advance, and the activity receives the chosen item.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.widget.DialogBuilder;

class HistoryDropdownClickListener implements View.OnClickListener {

    final Lq_RealtimeIndexActivity activity;

    HistoryDropdownClickListener(Lq_RealtimeIndexActivity a) {
        activity = a;
    }

    @Override
    public void onClick(final View view) {
        // The league selection is emptied on every click, before the dialog opens, whether or not
        // a date is then picked.
        activity.selectedLeagues.clear();

        DialogBuilder builder = new DialogBuilder(activity);
        builder.addSingleChoiceList(
                new ArrayAdapter<String>(activity,
                        R.layout.index_dropdown_item,
                        activity.getDateOptions()),
                activity.selectedDateIndex, activity)
                .setTitle(activity.getStringById(R.string.dpHistory));
        builder.build().show();
    }
}
