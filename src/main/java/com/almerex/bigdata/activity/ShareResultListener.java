/*
 * Reports Umeng share outcomes on the activity. Success and failure each show a message dialog,
 * cancellation shows a toast, and the start event does nothing.
 */
package com.almerex.bigdata.activity;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    final AppBaseActivity activity;

    ShareResultListener(AppBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        activity.showMessageDialog("分享成功", "知道了");
    }

    @Override
    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
        // The throwable is neither shown nor stored; the user sees only the failure dialog.
        activity.showMessageDialog("分享失败", "知道了");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media) {
        activity.showToast("取消分享");
    }
}
