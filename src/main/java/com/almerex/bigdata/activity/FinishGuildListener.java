/*
 * Finishes the GuildActivity it was built with whenever the bound view is clicked.
 */
package com.almerex.bigdata.activity;

import android.view.View;

class FinishGuildListener implements View.OnClickListener {
    final GuildActivity activity;

    FinishGuildListener(GuildActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
