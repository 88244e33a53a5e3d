package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.almerex.bigdata.activity.select.SelectLeagueActivity;

import java.util.ArrayList;

class DxPanKouSelectClickListener2 implements View.OnClickListener {

    final Zq_RealtimeMatchActivity activity;

    DxPanKouSelectClickListener2(Zq_RealtimeMatchActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectLeagueActivity.class);

        Bundle bundle = new Bundle();
        // Type 2 opens the picker on its over/under page; source 1 is the live list's store.
        bundle.putInt("type", 2);
        bundle.putInt("KEY_LEAGUE_FROM", 1);

        ArrayList<String> ids = new ArrayList<String>();
        ids.addAll(activity.scoreLevelStore.getSelectedLeagueIds());
        bundle.putStringArrayList(
                "KEY_SELECTED_LEAGUE", ids);
        bundle.putInt("KEY_LEAGUE_SCORE_TYPE",
                activity.scoreLevelStore.getTypeFilter().getValue());

        intent.putExtras(bundle);
        // The over/under choice comes back under defaultYear with REQUEST_DX_PANKOU_FILTER as its
        // result code.
        activity.startActivityForResult(intent, activity.defaultYear);
    }
}
