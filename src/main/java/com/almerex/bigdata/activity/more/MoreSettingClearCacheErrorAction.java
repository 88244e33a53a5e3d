/*
 * Handles a failed cache clear by closing the settings activity's progress dialog.
 */
package com.almerex.bigdata.activity.more;

import rx.functions.Action1;

class MoreSettingClearCacheErrorAction implements Action1<Throwable> {
    final MoreSettingActivity activity;

    MoreSettingClearCacheErrorAction(MoreSettingActivity moreSettingActivity) {
        this.activity = moreSettingActivity;
    }

    public void call(Throwable obj) {
        // The error is not used beyond this.
        dismissDialog(obj);
    }

    public void dismissDialog(Throwable error) {
        // Unlike the success action, no toast is shown, so a failure only ends the dialog.
        this.activity.progressDialog.dismiss();
    }
}
