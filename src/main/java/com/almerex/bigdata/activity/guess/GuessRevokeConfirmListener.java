/*
 * Confirm handler that reaches the activity through UserViewCancelListener. It dismisses the
 * dialog, stores a request code on the activity, shows loading and sends the request for the
 * current clientType using the activity's userId.
 */
package com.almerex.bigdata.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestSender;

final class GuessRevokeConfirmListener implements DialogInterface.OnClickListener {
    final UserViewCancelListener owner;

    GuessRevokeConfirmListener(UserViewCancelListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 16 is the default code and is kept for clientType 1 and 3. The clientType 2 branch
        // overwrites it with 6 before sending.
        owner.activity.requestCount = 16;
        owner.activity.showRefreshLoading();

        if (ScoreApplication.clientType == 1) {
            new RequestSender().sendType16(owner.activity, String.valueOf(owner.activity.userId));
        } else if (ScoreApplication.clientType == 2) {
            owner.activity.requestCount = 6;
            new RequestSender().sendGoingType6(owner.activity, String.valueOf(owner.activity.userId));
        } else if (ScoreApplication.clientType == 3) {
            new RequestSender().sendBasketType16(owner.activity, String.valueOf(owner.activity.userId));
        }
    }
}
