/*
 * Closes the share popup and posts the stored web page to SHARE_MEDIA.WEIXIN_CIRCLE through a
 * Umeng ShareAction, with results going to activity.shareListener.
 */
package com.almerex.bigdata.activity;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

class ShareWeixinCircleListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final UMWeb web;

    ShareWeixinCircleListener(AppBaseActivity activity, UMWeb web) {
        this.activity = activity;
        this.web = web;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the popup is closed before share() is called on the new
        // ShareAction.
        activity.dismissSharePopup();
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .setCallback(activity.shareListener)
                .withMedia(web)
                .share();
    }
}
