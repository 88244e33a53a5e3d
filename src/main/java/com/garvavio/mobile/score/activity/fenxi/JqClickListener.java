package com.garvavio.mobile.score.activity.fenxi;

import android.view.View;

import com.garvavio.mobile.score.model.ItemGroup;

/**
 * Reports a "cb_jq" action for the group with an empty argument and leaves the handling to the
 * callback.
 */
class JqClickListener implements View.OnClickListener {
    final ScoreGroupAdapter owner;
    final ItemGroup model;

    JqClickListener(ScoreGroupAdapter owner, ItemGroup model) {
        this.owner = owner;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        owner.callback.onItemClick(model, "cb_jq", "");
    }
}
