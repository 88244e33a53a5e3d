/*
 * Handles the confirm button of the cancel-prompt dialog. It closes the dialog, shows the
 * activity's refresh loading, then sends one request chosen by ScoreApplication.clientType,
 * passing the activity's userId as a string. Before each send it writes a client-type-specific
 * code into the shared activity's requestCount.
 */
package com.almerex.bigdata.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestSender;

final class CancelPromptConfirmListener implements DialogInterface.OnClickListener {
    final CancelPromptClickListener owner;

    CancelPromptConfirmListener(CancelPromptClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        owner.activity.showRefreshLoading();

        // Codes per branch are 1 → 29, 2 → 9 and 3 → 19. Any other clientType sends nothing and
        // leaves requestCount unchanged, although loading is already showing.
        if (ScoreApplication.clientType == 1) {
            owner.activity.requestCount = 29;
            new RequestSender().sendType29(owner.activity, String.valueOf(owner.activity.userId));
        } else if (ScoreApplication.clientType == 2) {
            owner.activity.requestCount = 9;
            new RequestSender().sendGoingType9(owner.activity,
                    String.valueOf(owner.activity.userId));
        } else if (ScoreApplication.clientType == 3) {
            owner.activity.requestCount = 19;
            new RequestSender().sendBasketType19(owner.activity, String.valueOf(owner.activity.userId));
        }
    }
}
