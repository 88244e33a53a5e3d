/*
 * After the cancel-subscription dialog is confirmed, it dismisses the dialog, shows loading and
 * sends a cancel request for activity.userId. The RequestSender method is chosen by
 * ScoreApplication.clientType.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestSender;

class CancelSubscribeConfirmListener implements DialogInterface.OnClickListener {
    CancelSubscribeConfirmListener(CancelSubscribeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    final CancelSubscribeClickListener clickListener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // requestCount is set to 16 before the branch and is kept for client types 1 and 3. Only
        // type 2 overwrites it, with 6, before its own request.
        clickListener.activity.requestCount = 16;
        clickListener.activity.showRefreshLoading();
        if (ScoreApplication.clientType == 1) {
            new RequestSender().sendType16(
                clickListener.activity,
                String.valueOf(clickListener.activity.userId));
        } else if (ScoreApplication.clientType == 2) {
            clickListener.activity.requestCount = 6;
            new RequestSender().sendGoingType6(
                clickListener.activity,
                String.valueOf(clickListener.activity.userId));
        } else if (ScoreApplication.clientType == 3) {
            new RequestSender().sendBasketType16(
                clickListener.activity,
                String.valueOf(clickListener.activity.userId));
        }
    }
}
