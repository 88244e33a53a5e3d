/*
 * The final step of the load chain. A non-empty result other than "success", such as an error
 * marker, sets needsReload and shows a timeout toast. "success" or "" only logs the group count.
 * lastLoadTime and the empty-state view are updated in every case.
 */
package com.almerex.bigdata.activity.forecasting;

import android.text.TextUtils;

import com.garvavio.mobile.score.common.LogUtil;
import com.almerex.bigdata.R;
import com.almerex.bigdata.util.helper.ToastUtil;

class OnPollResultAction implements rx.functions.Action1 {
    final ForecastingFragment fragment;

    OnPollResultAction(ForecastingFragment forecastingFragment) {
        this.fragment = forecastingFragment;
    }

    @Override
    public void call(Object obj) {
        onDataLoaded((String) obj);
    }

    public void onDataLoaded(String str) {
        // "" counts as success here, which includes the "" that FetchOddsAction emits when a
        // response has fewer than four sections.
        if (!"success".equals(str) && !TextUtils.isEmpty(str)) {
            fragment.needsReload = true;
            ToastUtil.show2(fragment.activity.getStringById(R.string.tipNetOverTime));
        } else {
            LogUtil.info(ForecastingFragment.TAG, "数据全部加载成功! dataList size:" + fragment.matchGroups.size());
        }
        fragment.lastLoadTime = System.currentTimeMillis();
        fragment.updateEmptyState();
    }
}
