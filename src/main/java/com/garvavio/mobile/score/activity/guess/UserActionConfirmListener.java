/*
 * On confirm, dismisses the dialog, shows loading and sends request 2 with the given value through
 * the RequestSender method for the current client type.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestSender;

class UserActionConfirmListener implements DialogInterface.OnClickListener {
    UserActionConfirmListener(UserViewActivity activity, String value) {
        this.activity = activity;
        this.value = value;
    }

    final UserViewActivity activity;
    final String value;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showRefreshLoading();
        // requestCount is 2 for all three client types, and value is passed on unchanged.
        activity.requestCount = 2;
        if (ScoreApplication.clientType == 1) {
            new RequestSender().sendType2(activity, value);
        } else if (ScoreApplication.clientType == 2) {
            new RequestSender().sendGoingType2(activity, value);
        } else if (ScoreApplication.clientType == 3) {
            new RequestSender().sendBasketType2(activity, value);
        }
    }
}
