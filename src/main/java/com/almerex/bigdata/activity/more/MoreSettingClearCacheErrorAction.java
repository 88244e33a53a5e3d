package com.almerex.bigdata.activity.more;

import rx.functions.Action1;

/**
 * Error step of the cache clear: closes the loading dialog without showing any message.
 */
class MoreSettingClearCacheErrorAction implements Action1<Object> {
    final MoreSettingActivity activity;

    MoreSettingClearCacheErrorAction(MoreSettingActivity moreSettingActivity) {
        this.activity = moreSettingActivity;
    }

    public void call(Object obj) {
        // The error is cast to Throwable and not used beyond this.
        dismissDialog((Throwable) obj);
    }

    public void dismissDialog(Throwable error) {
        this.activity.loadingDialog.dismiss();
    }
}
