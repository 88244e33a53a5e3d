/*
 * Opens the basketball company selection screen for a result, after emptying the activity's
 * selected league set.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.select.Lq_SelectCompanyActivity;

class CompanySelectClickListener2 implements View.OnClickListener {

    final Lq_RealtimeIndexActivity activity;

    CompanySelectClickListener2(Lq_RealtimeIndexActivity a) {
        activity = a;
    }

    @Override
    public void onClick(View view) {
        // The league set is emptied on every click, before the screen opens, even if the selection
        // is later cancelled.
        activity.selectedLeagues.clear();

        Intent intent = new Intent();
        intent.setClass(activity, Lq_SelectCompanyActivity.class);

        // The result returns under request code 2012.
        activity.startActivityForResult(intent, 2012);
    }
}
