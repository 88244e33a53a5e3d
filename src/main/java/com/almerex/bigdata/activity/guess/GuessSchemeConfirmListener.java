/*
 * Confirm handler of the scheme dialog. It dismisses the dialog, stores a request code on the
 * activity reached through GuessSchemeClickListener, shows loading and sends the
 * clientType-specific request for the activity's userId.
 */
package com.almerex.bigdata.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestSender;

final class GuessSchemeConfirmListener implements DialogInterface.OnClickListener {
    final GuessSchemeClickListener owner;

    GuessSchemeConfirmListener(GuessSchemeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // 15 stays for clientType 1 and 3; clientType 2 replaces it with 5 before its send.
        owner.activity.requestCount = 15;
        owner.activity.showRefreshLoading();

        if (ScoreApplication.clientType == 1) {
            // Every branch passes an empty string as the second argument and the activity's
            // userId, converted with String.valueOf, as the third.
            new RequestSender().sendType15(owner.activity, "",
                    String.valueOf(owner.activity.userId));
        } else if (ScoreApplication.clientType == 2) {
            owner.activity.requestCount = 5;
            new RequestSender().sendGoingType5(owner.activity, "",
                    String.valueOf(owner.activity.userId));
        } else if (ScoreApplication.clientType == 3) {
            new RequestSender().sendBasketType15(owner.activity, "",
                    String.valueOf(owner.activity.userId));
        }
    }
}
