/*
 * Shows the activity's progress dialog when called and returns null, so any value passed down a
 * chain from it is null.
 */
package com.almerex.bigdata.activity.more;

import rx.functions.Func1;

class MoreSettingShowProgressFunc implements Func1<Void, Object> {
    final MoreSettingActivity activity;

    MoreSettingShowProgressFunc(MoreSettingActivity moreSettingActivity) {
        this.activity = moreSettingActivity;
    }

    public Object call(Void v) {
        return showDialog(v);
    }

    public Object showDialog(Void v) {
        this.activity.progressDialog.show();
        return null;
    }
}
