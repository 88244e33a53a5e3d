/*
 * Opens the activity-held LikePopup under a ListenerRecordActivity row's goodIcon, targeted at the
 * row's text value. It does so when the viewer is a guest or a user whose name differs from
 * userId; otherwise the click has no effect.
 */
package com.almerex.bigdata.activity.user;

import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.widget.LikePopup;

class UserPopupListener implements android.view.View.OnClickListener {
    final ListenerRecordActivity activity;
    final String userId;
    final String text;
    final ListenerRecordActivity.ViewHolder holder;

    UserPopupListener(ListenerRecordActivity activity, String userId, String text, ListenerRecordActivity.ViewHolder holder) {
        this.activity = activity;
        this.userId = userId;
        this.text = text;
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View v) {
        if (AccountHelper.getCurrentUser() == null ||
                !AccountHelper.getCurrentUser().getName().equals(userId)) {
            // The popup is built on first use and stored on the activity, so later taps reuse it
            // and only setTargetId changes.
            if (activity.loadMoreHelper == null) {
                activity.loadMoreHelper = new LikePopup(activity, activity);
            }
            activity.loadMoreHelper.setTargetId(text);
            activity.loadMoreHelper.showAsDropDown(holder.goodIcon, -holder.goodIcon.getWidth() - AppUtils.dpToPx(activity, 152.0F), 0);
        }
    }
}
