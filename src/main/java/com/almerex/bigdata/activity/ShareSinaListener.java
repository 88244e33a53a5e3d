/*
 * Closes the share popup and shares the stored UMWeb to SHARE_MEDIA.SINA through a Umeng
 * ShareAction, reporting results to activity.shareListener.
 */
package com.almerex.bigdata.activity;

import android.view.View;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

class ShareSinaListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final UMWeb web;

    ShareSinaListener(AppBaseActivity activity, UMWeb web) {
        this.activity = activity;
        this.web = web;
    }

    @Override
    public void onClick(View v) {
        activity.dismissSharePopup();
        // shareListener is read at click time, so the activity's current listener receives
        // onResult, onError or onCancel.
        new ShareAction(activity).setPlatform(SHARE_MEDIA.SINA)
                .setCallback(activity.shareListener)
                .withMedia(web)
                .share();
    }
}
