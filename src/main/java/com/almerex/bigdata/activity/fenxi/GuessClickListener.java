/*
 * Opens a single-choice dialog tagged "guess" over the activity's guessOptions, with guessIndex
 * passed as the current choice and the activity passed as the first two arguments.
 */
package com.almerex.bigdata.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;

class GuessClickListener implements View.OnClickListener {
    final Zq_FenXi activity;

    GuessClickListener(Zq_FenXi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppUtils.showSingleChoiceDialog(activity, activity, "", activity.guessOptions, activity.guessIndex, "guess", null);
    }
}
