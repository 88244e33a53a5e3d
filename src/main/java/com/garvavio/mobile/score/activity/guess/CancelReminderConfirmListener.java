/*
 * Runs once the cancel-reminder dialog is confirmed. It closes the dialog, shows the refresh
 * loading state on UserViewActivity, and sends a cancel request for activity.userId as a decimal
 * string. The request goes through the RequestSender method that matches
 * ScoreApplication.clientType.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestSender;

class CancelReminderConfirmListener implements DialogInterface.OnClickListener {
    CancelReminderConfirmListener(CancelReminderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    final CancelReminderClickListener clickListener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        clickListener.activity.showRefreshLoading();
        // Each client type stores its own requestCount just before sending: 29 for type 1, 9 for
        // type 2 and 19 for type 3. For any other clientType, neither requestCount nor a request
        // is touched.
        if (ScoreApplication.clientType == 1) {
            clickListener.activity.requestCount = 29;
            new RequestSender().sendType29(
                clickListener.activity,
                String.valueOf(clickListener.activity.userId));
        } else if (ScoreApplication.clientType == 2) {
            clickListener.activity.requestCount = 9;
            new RequestSender().sendGoingType9(
                clickListener.activity,
                String.valueOf(clickListener.activity.userId));
        } else if (ScoreApplication.clientType == 3) {
            clickListener.activity.requestCount = 19;
            new RequestSender().sendBasketType19(
                clickListener.activity,
                String.valueOf(clickListener.activity.userId));
        }
    }
}
