/*
 * Closes the share popup and then shares the stored web page to QQ through a Umeng ShareAction,
 * with the outcome reported to activity.shareListener.
 */
package com.almerex.bigdata.activity;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

class ShareQqListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final UMWeb web;

    ShareQqListener(AppBaseActivity activity, UMWeb web) {
        this.activity = activity;
        this.web = web;
    }

    @Override
    public void onClick(View v) {
        // The popup is dismissed before share() is called, so it is closed before the platform's
        // share screen opens.
        activity.dismissSharePopup();
        new ShareAction(activity).setPlatform(SHARE_MEDIA.QQ)
                .setCallback(activity.shareListener)
                .withMedia(web)
                .share();
    }
}
