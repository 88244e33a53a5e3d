/*
 * Shows the sub-league single-choice dialog with the current sub-league index checked. It shares
 * the tag btnSubLeague with LeagueSubLeagueClickListener.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;
import android.widget.ArrayAdapter;

import com.garvavio.mobile.score.R;
import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.widget.DialogBuilder;

class LeagueSubLeagueFilterClickListener implements View.OnClickListener {
    final Zq_LeagueInfoActivity activity;

    LeagueSubLeagueFilterClickListener(Zq_LeagueInfoActivity zqLeagueInfoActivity) {
        activity = zqLeagueInfoActivity;
    }

    @Override
    public void onClick(View v) {
        // Uses subLeagueNamesAlt under traditional Chinese and subLeagueNames otherwise. One index
        // serves both lists, so their entries must line up. No height cap is applied.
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
