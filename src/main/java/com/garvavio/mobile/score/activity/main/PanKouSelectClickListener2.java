/*
 * Opens the handicap selection screen for a result. The score level store's currently selected
 * handicaps are passed under SelectPanKouActivity.EXTRA_SELECTED_PANKOU.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvavio.mobile.score.activity.select.SelectPanKouActivity;

import java.util.ArrayList;

class PanKouSelectClickListener2 implements View.OnClickListener {

    final Zq_RealtimeMatchActivity activity;

    PanKouSelectClickListener2(Zq_RealtimeMatchActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectPanKouActivity.class);

        Bundle bundle = new Bundle();
        // The selected handicaps are copied into a new ArrayList because putStringArrayList takes
        // an ArrayList<String>.
        ArrayList<String> selectedCompanies = new ArrayList<String>();
        selectedCompanies.addAll(activity.scoreLevelStore.getSelectedHandicaps());
        bundle.putStringArrayList(
                SelectPanKouActivity.EXTRA_SELECTED_PANKOU, selectedCompanies);

        intent.putExtras(bundle);
        // The result returns to the activity under its leagueRequestCode, where the activity must
        // tell it apart from its other results.
        activity.startActivityForResult(intent, activity.leagueRequestCode);
    }
}
