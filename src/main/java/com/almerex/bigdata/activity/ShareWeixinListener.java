/*
 * Closes the share popup and shares the stored UMWeb to SHARE_MEDIA.WEIXIN through a Umeng
 * ShareAction, reporting to activity.shareListener.
 */
package com.almerex.bigdata.activity;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

class ShareWeixinListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final UMWeb web;

    ShareWeixinListener(AppBaseActivity activity, UMWeb web) {
        this.activity = activity;
        this.web = web;
    }

    @Override
    public void onClick(View v) {
        activity.dismissSharePopup();
        // setPlatform, setCallback and withMedia configure one new ShareAction, and share() comes
        // last because it sends what those calls set.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN)
                .setCallback(activity.shareListener)
                .withMedia(web)
                .share();
    }
}
