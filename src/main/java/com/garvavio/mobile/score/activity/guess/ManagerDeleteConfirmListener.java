/*
 * Dialog confirm button on ManagerActivity that sends a request for value, with method and
 * requestCount tag chosen by ScoreApplication.clientType: 28, 8 or 18 for types 1, 2 and 3.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestSender;

class ManagerDeleteConfirmListener implements DialogInterface.OnClickListener {

    final ManagerActivity activity;
    final String value;

    ManagerDeleteConfirmListener(ManagerActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showRefreshLoading();
        // requestCount is set only inside a branch, so for a client type outside 1 to 3 it keeps
        // its previous value while the loading indicator is shown and nothing is sent.
        if (ScoreApplication.clientType == 1) {
            activity.requestCount = 28;
            // String.valueOf on a null value gives the text "null".
            new RequestSender().sendType28(activity, String.valueOf(value));
        } else if (ScoreApplication.clientType == 2) {
            activity.requestCount = 8;
            new RequestSender().sendGoingType8(activity, String.valueOf(value));
        } else if (ScoreApplication.clientType == 3) {
            activity.requestCount = 18;
            new RequestSender().sendBasketType18(activity, String.valueOf(value));
        }
    }
}
