/*
 * When the coin dialog is confirmed, closes it, shows the activity's refresh loading state and
 * sends request type 27 through a new RequestSender. It reaches the activity through the parent
 * click listener.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.DialogInterface;

import com.garvavio.mobile.score.data.request.RequestSender;

/**
 * Confirms the coin payment.
 */
final class MoreCoinConfirmListener implements DialogInterface.OnClickListener {
    final MoreCoinClickListener parent;

    MoreCoinConfirmListener(MoreCoinClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        parent.activity.showRefreshLoading();
        new RequestSender().sendType27(parent.activity);
    }
}
