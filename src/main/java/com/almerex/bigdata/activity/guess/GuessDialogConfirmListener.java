/*
 * Confirm handler for a dialog that supplies a user id string directly. It dismisses the dialog,
 * shows loading and sets requestCount to 2 for every client type, then sends the type-2 request
 * variant that matches clientType 1, 2 or 3.
 */
package com.almerex.bigdata.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestSender;

final class GuessDialogConfirmListener implements DialogInterface.OnClickListener {
    final UserViewActivity activity;
    final String userId;

    GuessDialogConfirmListener(UserViewActivity activity, String userId) {
        this.activity = activity;
        this.userId = userId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showRefreshLoading();
        // Set before the branch, so it is 2 even when clientType matches none and no request is
        // sent.
        activity.requestCount = 2;

        if (ScoreApplication.clientType == 1) {
            new RequestSender().sendType2(activity, userId);
        } else if (ScoreApplication.clientType == 2) {
            new RequestSender().sendGoingType2(activity, userId);
        } else if (ScoreApplication.clientType == 3) {
            new RequestSender().sendBasketType2(activity, userId);
        }
    }
}
