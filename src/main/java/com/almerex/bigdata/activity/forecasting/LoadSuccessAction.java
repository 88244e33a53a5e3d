/*
 * Result callback for the activity's load chain. A result that is neither "success" nor empty
 * shows the network-timeout toast; otherwise the item count is logged.
 */
package com.almerex.bigdata.activity.forecasting;

import android.text.TextUtils;

import com.garvavio.mobile.score.common.LogUtil;
import com.almerex.bigdata.R;
import com.almerex.bigdata.util.helper.ToastUtil;

import rx.functions.Action1;

class LoadSuccessAction implements Action1 {

    final ForecastingActivity activity;

    LoadSuccessAction(ForecastingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object data) {
        handleLoadResult((String) data);
    }

    public void handleLoadResult(String result) {
        if (!"success".equals(result) && !TextUtils.isEmpty(result)) {
            ToastUtil.show2(activity.getStringById(R.string.tipNetOverTime));
        } else {
            LogUtil.info(ForecastingActivity.TAG, "数据全部加载成功! dataList size:" + activity.items.size());
        }
        // Set on both paths, so a result that triggered the toast still counts as the latest load
        // time.
        activity.lastLoadTime = System.currentTimeMillis();
        activity.updateListVisibility();
    }
}
