/*
 * Lets the user pick a nearby date on the realtime index screen: for the ALL and FIRST categories
 * it shows a single-choice dialog of date options, and for any other category it only shows a
 * toast.
 */
package com.almerex.bigdata.activity;

import android.view.View;

import com.garvavio.mobile.score.adapter.DropdownAdapter;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.config.LayoutSizes;
import com.garvavio.mobile.score.config.MatchType;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.almerex.bigdata.R;

class NearbyClickListener implements View.OnClickListener {
    final Zq_RealtimeIndexActivity activity;

    NearbyClickListener(Zq_RealtimeIndexActivity zq_RealtimeIndexActivity) {
        this.activity = zq_RealtimeIndexActivity;
    }

    public void onClick(View view) {
        // Runs before the category check, so it happens on every tap, the toast branch included.
        activity.updateEmptyView();
        if (activity.filterSettings.getCategory() == MatchType.ALL || activity.filterSettings.getCategory() == MatchType.FIRST) {
            int dropdownHeight = LayoutSizes.getDropdownHeight(activity);
            DropdownAdapter dropdownAdapter = new DropdownAdapter(activity.getDateOptions(), activity, 6);
            // The current selectedDayIndex is preselected and the activity is passed as the choice
            // listener, so it receives the pick; the dialog height comes from
            // LayoutSizes.getDropdownHeight.
            new DialogBuilder(activity).addSingleChoiceList(dropdownAdapter, activity.selectedDayIndex, activity).setTitle((CharSequence) activity.getStringById(R.string.dpNearBy)).setCustomViewHeight(dropdownHeight).build().show();
            return;
        }
        ToastUtil.showActivityToast(activity, activity.getStringById(R.string.not_support_lookback));
    }
}
