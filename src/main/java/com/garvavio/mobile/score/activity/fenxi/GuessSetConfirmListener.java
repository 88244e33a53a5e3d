/*
 * Dialog confirmation that sends a guess through the activity's betHelper after it marks
 * "Key_Guess_Image_Set" as true, dismisses the dialog and shows the refresh loading indicator. The
 * guessType fixed at construction picks one of three send calls, and each call receives a
 * different subset of the stored odds strings.
 */
package com.garvavio.mobile.score.activity.fenxi;

import com.almerex.bigdata.activity.fenxi.Zq_FenXi;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;

class GuessSetConfirmListener implements DialogInterface.OnClickListener {

    final Zq_FenXi fenxiActivity;
    final int guessType;
    final String hostName;
    final String odds1;
    final String odds2;
    final String odds3;
    final String odds4;
    final int value;
    final String extra;

    GuessSetConfirmListener(Zq_FenXi fenxiActivity, int guessType, String hostName,
            String odds1, String odds2, String odds3, String odds4, int value, String extra) {
        this.fenxiActivity = fenxiActivity;
        this.guessType = guessType;
        this.hostName = hostName;
        this.odds1 = odds1;
        this.odds2 = odds2;
        this.odds3 = odds3;
        this.odds4 = odds4;
        this.value = value;
        this.extra = extra;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ScoreApplication.putBooleanSetting(fenxiActivity, "Key_Guess_Image_Set", true);
        dialog.dismiss();
        fenxiActivity.showRefreshLoading();

        // Type 2 passes all four odds; type 5 passes extra with odds1 and odds3; every other type
        // passes odds3 before odds1 to sendType13, and odds2, odds4 and extra are not used there.
        if (guessType == 2) {
            fenxiActivity.betHelper.sendGoingType1(fenxiActivity, hostName, odds1, odds2, odds3, odds4, value);
        } else if (guessType == 5) {
            fenxiActivity.betHelper.sendJcType1(fenxiActivity, hostName, extra, odds1, odds3, value);
        } else {
            fenxiActivity.betHelper.sendType13(fenxiActivity, hostName, odds3, odds1, value);
        }
    }
}
