/*
 * Click handler bound to one MatchStatusFilter: it stores that filter in scoreLevelStore, then
 * calls isMenuShowing and onScrollBottom on the activity, in that order.
 */
package com.garvavio.mobile.score.common;

import android.view.View;

import com.garvavio.mobile.score.config.MatchStatusFilter;

class MatchFilterListener implements View.OnClickListener {
    final BaseRealtimeMatchActivity activity;
    final MatchStatusFilter selectedItem;

    MatchFilterListener(BaseRealtimeMatchActivity activity, MatchStatusFilter selectedItem) {
        this.activity = activity;
        this.selectedItem = selectedItem;
    }

    public void onClick(View view) {
        activity.scoreLevelStore.setStatusFilter(this.selectedItem);
        activity.isMenuShowing();
        activity.onScrollBottom();
    }
}
