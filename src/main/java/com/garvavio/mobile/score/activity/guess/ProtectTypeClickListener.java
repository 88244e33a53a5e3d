/*
 * Click handler that shows a single-choice dialog of the types from activity.onScrollBottom, with
 * the current selectedIndex checked and the activity itself receiving the choice.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.widget.DialogBuilder;

import java.util.List;

class ProtectTypeClickListener implements View.OnClickListener {

    final EditPwdProtectActivity activity;

    ProtectTypeClickListener(EditPwdProtectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        List<String> typeList = activity.onScrollBottom();
        // Lists under 7 items pass height 0; 7 or more pass LayoutSizes.getDropdownHeight, so 6
        // types give 0 and 8 types give the dropdown height.
        int customViewHeight = typeList.size() < 7 ? 0 : LayoutSizes.getDropdownHeight(activity);
        new DialogBuilder(activity)
                .setCustomViewHeight(customViewHeight)
                .addSingleChoiceList(
                        new ArrayAdapter<>(activity, R.layout.index_dropdown_item, typeList),
                        activity.selectedIndex,
                        activity
                )
                .setTitle((CharSequence) activity.getStringById(R.string.guess_dp_select_type))
                .build()
                .show();
    }
}
