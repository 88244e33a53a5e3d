/*
 * Error callback for the activity's load chain. A NetworkErrorException shows a short toast, and
 * any other throwable has its message logged. In both cases the activity then updates which of its
 * list or empty views is visible.
 */
package com.almerex.bigdata.activity.forecasting;

import android.accounts.NetworkErrorException;
import android.widget.Toast;

import com.garvavio.mobile.score.common.LogUtil;

import rx.functions.Action1;

class LoadErrorAction implements Action1 {

    final ForecastingActivity activity;

    LoadErrorAction(ForecastingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object error) {
        handleError((Throwable)error);
    }

    public void handleError(Throwable error) {
        if (error instanceof NetworkErrorException) {
            Toast.makeText(activity, "网络有问题", Toast.LENGTH_SHORT).show();
        } else {
            LogUtil.error(error.getMessage());
        }
        activity.updateListVisibility();
    }
}
