/*
 * Opens Lq_RepositoryActivity from the same package on each tap of the realtime screen's button,
 * using an explicit Intent with no extras.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

/** Repository button click - opens repository list. */
class RealtimeRepositoryClickListener implements View.OnClickListener {
    final Lq_RealtimeMatchActivity activity;

    RealtimeRepositoryClickListener(Lq_RealtimeMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, Lq_RepositoryActivity.class));
    }
}
