/*
 * Completes the confirm path of the recharge button: closes the dialog, shows loading and sends
 * request 22 with false. The path without a dialog passes true.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.DialogInterface;

import com.garvavio.mobile.score.data.request.RequestSender;

/**
 * Confirms the recharge payment.
 */
final class MoreCoinRechargeConfirmListener implements DialogInterface.OnClickListener {
    final MoreCoinRechargeClickListener parent;

    MoreCoinRechargeConfirmListener(MoreCoinRechargeClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.activity.showRefreshLoading();
        new RequestSender().sendType22(parent.activity, false);
    }
}
