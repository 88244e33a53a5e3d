/*
 * Holds the settings activity given at construction; which view was clicked is ignored, so any
 * view it is set on triggers the same exit dialog.
 */
package com.almerex.bigdata.activity.more;

import android.view.View;

/**
 * Forwards a click to the activity's exit dialog.
 */
class MoreSettingFirstClickListener implements View.OnClickListener {
    final MoreSettingActivity activity;

    MoreSettingFirstClickListener(MoreSettingActivity moreSettingActivity) {
        this.activity = moreSettingActivity;
    }

    public void onClick(View view) {
        this.activity.showExitDialog();
    }
}
