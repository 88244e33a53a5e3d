/*
 * Runs when the dialog's confirm button is pressed. It closes the dialog, shows progress on the
 * ManagerActivity and sends one request for itemId, with the request kind chosen by
 * ScoreApplication.clientType.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestSender;

class ConfirmActionListener implements DialogInterface.OnClickListener {
    final ManagerActivity activity;
    final String itemId;

    ConfirmActionListener(ManagerActivity activity, String itemId) {
        this.activity = activity;
        this.itemId = itemId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showProgress();
        // Client types 1, 2 and 3 set requestCount to 29, 9 and 19 before sending, so the reply
        // can be matched; any other client type sends nothing.
        if(ScoreApplication.clientType == 1){
            activity.requestCount = 29;
            new RequestSender().sendType29(activity, String.valueOf(itemId));
        } else if (ScoreApplication.clientType == 2) {
            activity.requestCount = 9;
            new RequestSender().sendGoingType9(activity, String.valueOf(itemId));
        } else if (ScoreApplication.clientType == 3) {
            activity.requestCount = 19;
            new RequestSender().sendBasketType19(activity, String.valueOf(itemId));
        }
    }
}
