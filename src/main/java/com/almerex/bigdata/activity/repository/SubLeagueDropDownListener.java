/*
 * Opens a single-choice dialog of the activity's sub-league names, with subLeagueIndex preselected
 * and the activity as the listener for the choice.
 */
package com.almerex.bigdata.activity.repository;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.almerex.bigdata.R;

class SubLeagueDropDownListener implements View.OnClickListener {
    final Zq_LeagueInfoActivity activity;
    SubLeagueDropDownListener(Zq_LeagueInfoActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Names come from the alt array when ThemeUtils.useAltNames() is true. showScheduleList
        // fills both arrays before it attaches this listener.
        new DialogBuilder(activity).addSingleChoiceList(new ArrayAdapter(activity, R.layout.index_dropdown_item, ThemeUtils.useAltNames()?activity.subLeagueNamesAlt:activity.subLeagueNames),activity.subLeagueIndex,activity)
                .setTag("btnSubLeague").setTitle((CharSequence) activity.getStringById(R.string.repository_select_subleague)).build().show();
    }
}
