/*
 * Forwards every click on its view to the final-score activity's updateDateTitle method; the
 * clicked view itself is never used.
 */
package com.almerex.bigdata.activity.more;

import android.view.View;

class FinalScoreFourthClickListener implements View.OnClickListener {
    final FinalScoreActivity activity;

    FinalScoreFourthClickListener(FinalScoreActivity finalScoreActivity) {
        this.activity = finalScoreActivity;
    }

    public void onClick(View view) {
        this.activity.updateDateTitle();
    }
}
