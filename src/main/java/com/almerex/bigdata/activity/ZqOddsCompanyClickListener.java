/*
 * Filter-popup handler that closes the popup, empties the fragment's selectedLeagues and starts
 * SelectCompanyActivity for a result. It uses request code 2012, which comes back to the
 * activity's onActivityResult.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.view.View;

import com.almerex.bigdata.activity.select.SelectCompanyActivity;

class ZqOddsCompanyClickListener implements View.OnClickListener {
    final ZqGoingOddsActivity2 activity;

    ZqOddsCompanyClickListener(ZqGoingOddsActivity2 zqGoingOddsActivity2) {
        this.activity = zqGoingOddsActivity2;
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissFilterPopup();
        this.activity.realIndexFragment.selectedLeagues.clear();
        Intent intent = new Intent();
        intent.setClass(this.activity, SelectCompanyActivity.class);
        this.activity.startActivityForResult(intent, 2012);
    }
}
