/*
 * Confirms the league filter. When at least one league id is selected, it returns the list to the
 * caller with result code 1021, saves the filter level as an int setting and closes the activity.
 * A null or empty selection only shows a toast and leaves the activity open.
 */
package com.almerex.bigdata.activity.select;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.braviro.livescorelibrary.util.ToastUtil;
import com.almerex.bigdata.base.MainApplication;

import java.util.ArrayList;

class LeagueFilterConfirmListener implements View.OnClickListener {
    final LeagueFilterActivity filterActivity;

    LeagueFilterConfirmListener(LeagueFilterActivity activityRef) {
        this.filterActivity = activityRef;
    }

    @Override
    public void onClick(View confirmButton) {
        // The early return means no result is set and the filter level is not saved.
        if (this.filterActivity.selectedLeagues == null || this.filterActivity.selectedLeagues.isEmpty()) {
            ToastUtil.showToast(MainApplication.getAppContext(), "至少要选择一个赛事");
            return;
        }
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The cast needs selectedLeagues to be an ArrayList at runtime; any other List type would
        // throw ClassCastException here.
        bundle.putStringArrayList("extra_data_name_selected_leagues_list", (ArrayList) this.filterActivity.selectedLeagues);
        intent.putExtras(bundle);
        this.filterActivity.setResult(1021, intent);
        // The level saved here is the one last set by the select-all (2), preferred (1) or clear
        // (0) buttons.
        MainApplication.putIntSetting(this.filterActivity.getApplicationContext(), "forecasting_league_filter_level", this.filterActivity.filterLevel);
        this.filterActivity.finish();
    }
}
