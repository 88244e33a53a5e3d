/*
 * Handles clicks on the two cup schedule mode buttons of Lq_RepositoryDetailActivity. It writes
 * the chosen mode into the activity's cupMode field, sets the two buttons' selected states, then
 * asks the activity to reload the cup detail.
 */
package com.garvavio.mobile.score.activity.repository;

import android.view.View;

import com.garvavio.mobile.score.R;

/**
 * 杯赛赛程点击监听器
 */
class CupModeClickListener implements View.OnClickListener {
    final Lq_RepositoryDetailActivity activity;
    final int id;

    CupModeClickListener(Lq_RepositoryDetailActivity activity, int id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        if (id == R.id.btn_repository_cup_scsg) {
            activity.cupMode = 1;
            // 0 is View.VISIBLE; when the xzjf button is not visible, mode 1 is still chosen but
            // the scsg button is left unselected.
            if (activity.cupXzjfButton.getVisibility() == 0) {
                activity.cupScsgButton.setSelected(true);
                activity.cupXzjfButton.setSelected(false);
            } else {
                activity.cupScsgButton.setSelected(false);
            }
        } else if (id == R.id.btn_repository_cup_xzjf) {
            activity.cupMode = 0;
            activity.cupXzjfButton.setSelected(true);
            activity.cupScsgButton.setSelected(false);
        }
        // Runs on every click, even for an id matching neither button, so loadCupDetail reads
        // cupMode as last set.
        activity.loadCupDetail();
    }
}
