/*
 * Confirm handler of the remind dialog. It closes the dialog, shows the activity's refresh
 * loading, then sets a request code and sends the matching request for clientType 1, 2 or 3 with
 * the activity's userId.
 */
package com.almerex.bigdata.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestSender;

final class ReceiveRemindConfirmListener implements DialogInterface.OnClickListener {
    final ReceiveRemindClickListener owner;

    ReceiveRemindConfirmListener(ReceiveRemindClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.showRefreshLoading();

        // Codes per branch are 1 → 28, 2 → 8 and 3 → 18. Other clientType values send nothing and
        // leave requestCount unchanged.
        if (ScoreApplication.clientType == 1) {
            owner.activity.requestCount = 28;
            new RequestSender().sendType28(owner.activity, String.valueOf(owner.activity.userId));
        } else if (ScoreApplication.clientType == 2) {
            owner.activity.requestCount = 8;
            new RequestSender().sendGoingType8(owner.activity, String.valueOf(owner.activity.userId));
        } else if (ScoreApplication.clientType == 3) {
            owner.activity.requestCount = 18;
            new RequestSender().sendBasketType18(owner.activity,
                    String.valueOf(owner.activity.userId));
        }
    }
}
