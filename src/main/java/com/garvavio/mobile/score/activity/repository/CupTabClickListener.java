/*
 * Switches the cup screen between two views by setting the activity's viewMode, updates which tab
 * button looks selected, and then reloads from cache.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;
import android.widget.Button;

import com.garvavio.mobile.score.R;

class CupTabClickListener implements View.OnClickListener {
    final Zq_CupInfoActivity activity;

    CupTabClickListener(Zq_CupInfoActivity zqCupInfoActivity) {
        activity = zqCupInfoActivity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view must be a Button, because it is cast before its id is read.
        if (((Button) v).getId() == R.id.btn_repository_cup_scsg) {
            // Mode 1 marks the scsg tab selected only while the xzjf button is visible; when xzjf
            // is hidden, scsg is deselected instead.
            activity.viewMode = 1;
            if (activity.xzjfButton.getVisibility() == View.VISIBLE) {
                activity.scsgButton.setSelected(true);
                activity.xzjfButton.setSelected(false);
            } else {
                activity.scsgButton.setSelected(false);
            }
        } else if (((Button) v).getId() == R.id.btn_repository_cup_xzjf) {
            activity.viewMode = 0;
            activity.xzjfButton.setSelected(true);
            activity.scsgButton.setSelected(false);
        }

        // This runs for any clicked view, so a click from another id still reloads with viewMode
        // unchanged.
        activity.reloadFromCache();

    }
}
