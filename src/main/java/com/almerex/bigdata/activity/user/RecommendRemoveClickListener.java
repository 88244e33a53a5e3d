/*
 * Forwards a tap on an item's remove control in MyRecommActivity to confirmCancel with the item's
 * position, without any login check.
 */
package com.almerex.bigdata.activity.user;

class RecommendRemoveClickListener implements android.view.View.OnClickListener {
    final MyRecommActivity activity;
    final int position;

    RecommendRemoveClickListener(MyRecommActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(android.view.View v) {
        activity.confirmCancel(position);
    }
}
