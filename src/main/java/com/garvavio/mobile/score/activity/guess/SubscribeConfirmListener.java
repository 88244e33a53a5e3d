/*
 * After the subscription is confirmed, closes the dialog, shows loading and sends a subscribe
 * request for activity.userId. The RequestSender method is picked by ScoreApplication.clientType.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestSender;

class SubscribeConfirmListener implements DialogInterface.OnClickListener {
    SubscribeConfirmListener(SubscribeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    final SubscribeClickListener clickListener;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // requestCount 15 holds for client types 1 and 3. Type 2 replaces it with 5 before
        // sending.
        clickListener.activity.requestCount = 15;
        clickListener.activity.showRefreshLoading();
        if (ScoreApplication.clientType == 1) {
            // An empty string goes in the argument slot where VerifyCodeConfirmListener passes the
            // typed code.
            new RequestSender().sendType15(
                clickListener.activity,
                "",
                String.valueOf(clickListener.activity.userId));
        } else if (ScoreApplication.clientType == 2) {
            clickListener.activity.requestCount = 5;
            new RequestSender().sendGoingType5(
                clickListener.activity,
                "",
                String.valueOf(clickListener.activity.userId));
        } else if (ScoreApplication.clientType == 3) {
            new RequestSender().sendBasketType15(
                clickListener.activity,
                "",
                String.valueOf(clickListener.activity.userId));
        }
    }
}
