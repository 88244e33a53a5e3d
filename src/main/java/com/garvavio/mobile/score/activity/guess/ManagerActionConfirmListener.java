/*
 * Dialog confirm button on ManagerActivity that sends one request for value, picking the
 * RequestSender method by ScoreApplication.clientType and recording it in activity.requestCount.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestSender;

class ManagerActionConfirmListener implements DialogInterface.OnClickListener {

    final ManagerActivity activity;
    final String value;

    ManagerActionConfirmListener(ManagerActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 16 is the default tag; client type 2 overwrites it with 6, while types 1 and 3 keep 16.
        // For any other client type the loading indicator still shows but no request is sent.
        activity.requestCount = 16;
        activity.showRefreshLoading();
        if (ScoreApplication.clientType == 1) {
            new RequestSender().sendType16(activity, value);
        } else if (ScoreApplication.clientType == 2) {
            activity.requestCount = 6;
            new RequestSender().sendGoingType6(activity, value);
        } else if (ScoreApplication.clientType == 3) {
            new RequestSender().sendBasketType16(activity, value);
        }
    }
}
