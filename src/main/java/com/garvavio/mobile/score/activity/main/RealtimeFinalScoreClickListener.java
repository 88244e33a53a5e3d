/*
 * On each tap in the realtime match screen, starts FinalScoreActivity with an explicit Intent
 * built on that activity, passing no extras or flags.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.more.FinalScoreActivity;

/** Final score button click - opens final score activity. */
class RealtimeFinalScoreClickListener implements View.OnClickListener {
    final Lq_RealtimeMatchActivity activity;

    RealtimeFinalScoreClickListener(Lq_RealtimeMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, FinalScoreActivity.class));
    }
}
