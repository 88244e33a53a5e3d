/*
 * After the reminder dialog is confirmed, dismisses it and shows the refresh loading state. It
 * then sends a reminder request for activity.userId, as a decimal string, through the
 * RequestSender method that matches ScoreApplication.clientType.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestSender;

class ReminderConfirmListener implements DialogInterface.OnClickListener {
    ReminderConfirmListener(ReminderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    final ReminderClickListener clickListener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        clickListener.activity.showRefreshLoading();
        // requestCount is chosen per client type just before sending: 28 for type 1, 8 for type 2
        // and 18 for type 3. Any other clientType sends nothing.
        if (ScoreApplication.clientType == 1) {
            clickListener.activity.requestCount = 28;
            new RequestSender().sendType28(
                clickListener.activity,
                String.valueOf(clickListener.activity.userId));
        } else if (ScoreApplication.clientType == 2) {
            clickListener.activity.requestCount = 8;
            new RequestSender().sendGoingType8(
                clickListener.activity,
                String.valueOf(clickListener.activity.userId));
        } else if (ScoreApplication.clientType == 3) {
            clickListener.activity.requestCount = 18;
            new RequestSender().sendBasketType18(
                clickListener.activity,
                String.valueOf(clickListener.activity.userId));
        }
    }
}
