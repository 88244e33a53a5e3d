package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;

import android.view.View;

import com.garvavio.mobile.score.common.AppUtils;

class GuessClickListener implements View.OnClickListener {
    final Zq_FenXi activity;

    GuessClickListener(Zq_FenXi activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Opens a single-choice dialog with the activity's guess options under the "guess" key. The
        // activity serves both as context and as listener.
        AppUtils.showSingleChoiceDialog(activity, activity, "",
                activity.guessOptions, activity.guessIndex, "guess", null);
    }
}
