/*
 * Dialog confirmation for a bet on one schedule: it closes the dialog, shows the activity's
 * refresh loading indicator, then has a new RequestSender send the request that the activity's
 * guessKind selects.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;

import android.content.DialogInterface;

import com.garvavio.mobile.score.data.request.RequestSender;

/**
 * guessKind 1 sends the type-2 request; every other value sends the going variant for the same
 * schedule.
 */
class ConfirmBetClickListener implements DialogInterface.OnClickListener {

    final Zq_FenXi fenxiActivity;
    final String scheduleId;

    ConfirmBetClickListener(Zq_FenXi fenxiActivity, String scheduleId) {
        this.fenxiActivity = fenxiActivity;
        this.scheduleId = scheduleId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        fenxiActivity.showRefreshLoading();
        // guessKind is read at click time, not when the listener is built, so a change made while
        // the dialog is open decides which request goes out.
        if (fenxiActivity.guessKind == 1) {
            new RequestSender().sendType2(fenxiActivity, scheduleId);
        } else {
            new RequestSender().sendGoingType2(fenxiActivity, scheduleId);
        }
    }
}
