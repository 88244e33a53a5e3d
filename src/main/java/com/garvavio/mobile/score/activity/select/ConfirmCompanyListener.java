/*
 * Saves the chosen company index as a string setting, so index 3 is stored as "3". It then returns
 * result code 20120423 with an empty intent so the caller can react, and closes the activity.
 */
package com.garvavio.mobile.score.activity.select;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;

class ConfirmCompanyListener implements View.OnClickListener {
    final Lq_SelectCompanyActivity activity;

    ConfirmCompanyListener(Lq_SelectCompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ScoreApplication.putStringSetting(activity, "ShareKey_ClientSet_Lq_Index_Company", "" + (activity.selectedIndex));

        Intent intent = new Intent();
        activity.setResult(20120423, intent);

        activity.finish();
    }
}
