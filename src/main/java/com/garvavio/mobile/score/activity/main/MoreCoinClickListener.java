/*
 * Guards a coin payment in three steps. Without a user, the tap goes to login with request code
 * 2014. A hideAdPrice of 0 shows a toast and fetches the pay config. Otherwise a confirm dialog
 * shows the price.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.common.AppUtils;

/**
 * Coin button click.
 */
final class MoreCoinClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreCoinClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.getCurrentUser() == null) {
            LoginActivity.launch(activity, null, 2014);
            return;
        }
        // A zero price is treated as not yet loaded. loadPayConfig is called and the tap ends, so
        // the user must tap again.
        if (activity.hideAdPrice == 0) {
            activity.showToast("数据加载中...");
            activity.loadPayConfig();
            return;
        }
        // The confirm listener receives this listener and reaches the activity through its field.
        AppUtils.showDialogOk(
                activity, "支付" + activity.hideAdPrice + "球币？", new MoreCoinConfirmListener(this));
    }
}
