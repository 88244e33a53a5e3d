/*
 * Launches FinalScoreActivity with a plain explicit Intent and no extras, calling startActivity
 * directly rather than startActivityByClass.
 */
package com.almerex.bigdata.activity;

import android.view.View;

import com.almerex.bigdata.activity.more.FinalScoreActivity;

class OpenFinalScoreListener implements View.OnClickListener {
    final MoreActivity activity;

    OpenFinalScoreListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new android.content.Intent(activity, FinalScoreActivity.class));
    }
}
