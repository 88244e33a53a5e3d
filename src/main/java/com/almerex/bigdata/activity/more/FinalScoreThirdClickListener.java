/*
 * Forwards every click on its view to the final-score activity's initDates method, ignoring which
 * view was clicked.
 */
package com.almerex.bigdata.activity.more;

import android.view.View;

class FinalScoreThirdClickListener implements View.OnClickListener {
    final FinalScoreActivity activity;

    FinalScoreThirdClickListener(FinalScoreActivity finalScoreActivity) {
        this.activity = finalScoreActivity;
    }

    public void onClick(View view) {
        this.activity.initDates();
    }
}
