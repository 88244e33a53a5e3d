/*
 * Guards the odds payment in order. Without a logged-in user, the tap goes to login with request
 * code 2014. An oddsPrice of 0 calls loadPayConfig and stops. A goal count of -1 sends request 22
 * at once. Any other account gets a confirm dialog first, and its confirmed path sends request 22
 * with false.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.activity.guess.LoginActivity;
import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.data.request.RequestSender;
import com.garvavio.mobile.score.model.TeamStanding;

/**
 * Coin recharge button click.
 */
final class MoreCoinRechargeClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreCoinRechargeClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The account is read once and reused for the goal-count check below.
        TeamStanding account = activity.getCurrentUser();
        if (account == null) {
            LoginActivity.launch(activity, null, 2014);
            return;
        }
        // This is the same zero-price rule as the coin button, checked against oddsPrice instead
        // of hideAdPrice.
        if (activity.oddsPrice == 0) {
            activity.showToast("数据加载中...");
            activity.loadPayConfig();
            return;
        }
        // An account whose odds service was never opened (-1) sends request 22 with true at once,
        // with no confirm dialog.
        if (account.getGoalCount() == -1) {
            activity.showRefreshLoading();
            new RequestSender().sendType22(activity, true);
            return;
        }
        AppUtils.showDialogOk(
                activity, "支付" + activity.oddsPrice + "球币？", new MoreCoinRechargeConfirmListener(this));
    }
}
