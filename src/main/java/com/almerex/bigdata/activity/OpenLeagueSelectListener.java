/*
 * Opens SelectLeagueActivity for a result, passing 7 under "KEY_LEAGUE_FROM" and the current
 * league names from dataManager as "KEY_SELECTED_LEAGUE".
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.almerex.bigdata.activity.select.SelectLeagueActivity;

import java.util.ArrayList;

class OpenLeagueSelectListener implements View.OnClickListener {
    final BigDataBackViewActivity activity;

    OpenLeagueSelectListener(BigDataBackViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent1 = new Intent();
        // The application context only names the target component; the launch itself goes through
        // the activity, so the result can come back to it.
        intent1.setClass(activity.getApplicationContext(), SelectLeagueActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putInt("KEY_LEAGUE_FROM", 7);
        ArrayList<String> selectedList = new ArrayList<>();
        // Copying into a new ArrayList gives putStringArrayList the ArrayList type it needs and
        // fixes the names as they are at click time.
        selectedList.addAll(activity.dataManager.getLeagueNames());
        bundle1.putStringArrayList("KEY_SELECTED_LEAGUE", selectedList);
        intent1.putExtras(bundle1);
        // The result returns to the activity's onActivityResult under leagueRequestCode.
        activity.startActivityForResult(intent1, activity.leagueRequestCode);
    }
}
