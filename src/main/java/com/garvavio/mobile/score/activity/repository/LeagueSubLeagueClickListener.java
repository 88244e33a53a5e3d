/*
 * Opens a single-choice dialog of sub-league names with the activity's current sub-league index
 * checked. No custom height is set, whatever the length of the list.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.widget.DialogBuilder;

class LeagueSubLeagueClickListener implements View.OnClickListener {
    final Zq_LeagueInfoActivity activity;

    LeagueSubLeagueClickListener(Zq_LeagueInfoActivity zqLeagueInfoActivity) {
        activity = zqLeagueInfoActivity;
    }

    @Override
    public void onClick(View v) {

        // The alternate name list is used when ThemeUtils reports traditional Chinese, and the
        // default list otherwise. Both lists are indexed by the same subLeagueIndex, so their
        // entries must be in the same order.
        new DialogBuilder(activity).addSingleChoiceList(
                new ArrayAdapter<>(activity,
                        R.layout.index_dropdown_item,
                        ThemeUtils.isTraditionalChinese() ?
                                activity.subLeagueNamesAlt
                                : activity.subLeagueNames),
                activity.subLeagueIndex,
                activity).setTag("btnSubLeague")
                .setTitle(activity.getStringById(R.string.repository_select_subleague))
                .build().show();
    }
}
