/*
 * Filter-popup handler that closes the popup and starts SelectLeagueActivity for a result with
 * request code 2013. It passes the fragment's current filter state: the followed IDs as the
 * selected list, the category code, the date, the company ID and the odds type code.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.almerex.bigdata.activity.select.SelectLeagueActivity;

import java.util.ArrayList;

class ZqOddsLeagueClickListener implements View.OnClickListener {
    final ZqGoingOddsActivity2 activity;

    ZqOddsLeagueClickListener(ZqGoingOddsActivity2 zqGoingOddsActivity2) {
        this.activity = zqGoingOddsActivity2;
    }

    @Override
    public void onClick(View view) {
        this.activity.dismissFilterPopup();
        Intent intent = new Intent();
        intent.setClass(this.activity, SelectLeagueActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("KEY_LEAGUE_FROM", 2);
        // The IDs are copied into a new ArrayList because Bundle.putStringArrayList accepts only
        // an ArrayList. The copy also keeps the cache's own collection out of the bundle.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.addAll(this.activity.realIndexFragment.matchCache.getFollowedIds());
        bundle.putStringArrayList("KEY_SELECTED_LEAGUE", arrayList);
        bundle.putInt("KEY_LEAGUE_SCORE_TYPE", this.activity.realIndexFragment.filter.getCategory().getCode());
        bundle.putString("OddsIndexDate", this.activity.realIndexFragment.selectedDate);
        bundle.putString("OddsIndexCompanyId", this.activity.realIndexFragment.companyId);
        bundle.putInt("OddsType", this.activity.realIndexFragment.oddsSettings.getOddsType().getCode());
        intent.putExtras(bundle);
        this.activity.startActivityForResult(intent, 2013);
    }
}
