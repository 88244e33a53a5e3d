/*
 * Dialog confirm button on ManagerActivity that sends value as the second argument of a request
 * chosen by ScoreApplication.clientType, with an empty string as the first.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestSender;

class ManagerLengthConfirmListener implements DialogInterface.OnClickListener {

    final ManagerActivity activity;
    final String value;

    ManagerLengthConfirmListener(ManagerActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // requestCount is 15 for client types 1 and 3 and becomes 5 for type 2; with any other
        // type it stays 15 and no request goes out.
        activity.requestCount = 15;
        activity.showRefreshLoading();
        if (ScoreApplication.clientType == 1) {
            new RequestSender().sendType15(activity, "", value);
        } else if (ScoreApplication.clientType == 2) {
            activity.requestCount = 5;
            new RequestSender().sendGoingType5(activity, "", value);
        } else if (ScoreApplication.clientType == 3) {
            new RequestSender().sendBasketType15(activity, "", value);
        }
    }
}
