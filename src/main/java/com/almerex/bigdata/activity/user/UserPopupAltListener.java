/*
 * Shows the LikePopup for a ListenerRecordActivity row unless the signed-in user's name equals
 * userId, and guests always see it. The popup is created only when the activity's loadMoreHelper
 * field is null and is then kept there. Taps from rows of this listener therefore reuse one
 * instance, retargeted each time.
 */
package com.almerex.bigdata.activity.user;

import com.garvavio.mobile.score.common.AccountHelper;
import com.garvavio.mobile.score.common.AppUtils;
import com.almerex.bigdata.widget.LikePopup;

class UserPopupAltListener implements android.view.View.OnClickListener {
    final ListenerRecordActivity activity;
    final String userId;
    final String text;
    final ListenerRecordActivity.ViewHolder holder;

    UserPopupAltListener(ListenerRecordActivity activity, String userId, String text, ListenerRecordActivity.ViewHolder holder) {
        this.activity = activity;
        this.userId = userId;
        this.text = text;
        this.holder = holder;
    }

    @Override
    public void onClick(android.view.View v) {
        if (AccountHelper.getCurrentUser() == null ||
                !AccountHelper.getCurrentUser().getName().equals(userId)) {
            if (activity.loadMoreHelper == null) {
                activity.loadMoreHelper = new LikePopup(activity, activity);
            }
            activity.loadMoreHelper.setTargetId(text);
            // The x offset is the icon's negative width minus 152 dp in pixels, which places the
            // popup left of goodIcon. For example, a 60 px icon with 152 dp as 304 px gives -364.
            activity.loadMoreHelper.showAsDropDown(holder.goodIcon, -holder.goodIcon.getWidth() - AppUtils.dpToPx(activity, 152.0F), 0);
        }
    }
}
