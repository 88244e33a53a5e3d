/*
 * Click handler that clears the activity's selected leagues, then shows a titled single-choice
 * list of the activity's date labels with selectedPosition preselected and the activity passed as
 * the list's third argument.
 */
package com.garvavio.mobile.score.common;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.widget.DialogBuilder;

class HistoryDropdownListener implements View.OnClickListener {
    final BaseRealtimeIndexActivity activity;

    HistoryDropdownListener(BaseRealtimeIndexActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.selectedLeagues.clear();
        DialogBuilder builder = new DialogBuilder(activity);
        BaseRealtimeIndexActivity owner = activity;
        // Each date label is rendered with the index_dropdown_item layout.
        DialogBuilder listBuilder = builder.addSingleChoiceList(new ArrayAdapter(owner, R.layout.index_dropdown_item, activity.getDateLabels()), activity.selectedPosition, activity);
        String title = activity.getStringById(R.string.dpHistory);
        listBuilder.setTitle((CharSequence) title).build().show();
    }
}
