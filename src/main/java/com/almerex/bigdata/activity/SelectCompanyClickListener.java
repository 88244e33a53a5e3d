package com.almerex.bigdata.activity;

import android.content.Intent;
import android.view.View;

import com.almerex.bigdata.activity.select.SelectCompanyActivity;

class SelectCompanyClickListener implements View.OnClickListener {
    final Zq_RealtimeIndexActivity activity;

    SelectCompanyClickListener(Zq_RealtimeIndexActivity zq_RealtimeIndexActivity) {
        this.activity = zq_RealtimeIndexActivity;
    }

    public void onClick(View view) {
        // The league selection is cleared before the picker opens, since it no longer holds for
        // a new company.
        activity.updateEmptyView();
        activity.selectedLeagueIds.clear();
        Intent intent = new Intent();
        intent.setClass(activity, SelectCompanyActivity.class);
        // Request code 2012 identifies this result in onActivityResult.
        activity.startActivityForResult(intent, 2012);
    }
}
