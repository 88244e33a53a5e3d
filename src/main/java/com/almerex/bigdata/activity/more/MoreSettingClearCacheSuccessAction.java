/*
 * On a successful cache clear, closes the activity's progress dialog and then shows a short
 * confirmation toast through ToastUtil.show2; the received value itself is ignored.
 */
package com.almerex.bigdata.activity.more;

import com.almerex.bigdata.util.helper.ToastUtil;

import rx.functions.Action1;

class MoreSettingClearCacheSuccessAction implements Action1<Object> {
    final MoreSettingActivity activity;

    MoreSettingClearCacheSuccessAction(MoreSettingActivity moreSettingActivity) {
        this.activity = moreSettingActivity;
    }

    public void call(Object obj) {
        this.activity.progressDialog.dismiss();
        ToastUtil.show2("清除成功");
    }
}
