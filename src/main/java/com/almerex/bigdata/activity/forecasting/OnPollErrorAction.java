/*
 * The error handler of the loading chain. A NetworkErrorException shows a short toast, and any
 * other error logs its message. In both cases the fragment's updateEmptyState runs afterwards, so
 * the empty-state view reflects the failed load.
 */
package com.almerex.bigdata.activity.forecasting;

import android.accounts.NetworkErrorException;
import android.widget.Toast;

import com.garvavio.mobile.score.common.LogUtil;

class OnPollErrorAction implements rx.functions.Action1 {
    final ForecastingFragment fragment;

    OnPollErrorAction(ForecastingFragment forecastingFragment) {
        this.fragment = forecastingFragment;
    }

    @Override
    public void call(Object obj) {
        onLoadError((Throwable) obj);
    }

    public void onLoadError(Throwable th) {
        if (th instanceof NetworkErrorException) {
            Toast.makeText(fragment.activity, "网络有问题", Toast.LENGTH_SHORT).show();
        } else {
            LogUtil.error(th.getMessage());
        }
        fragment.updateEmptyState();
    }
}
