/*
 * Handles confirming a send in ManagerActivity. A logged-out user is sent to LoginActivity.
 * Otherwise, the balance chosen by the coin toggle is checked against the ScoreApplication
 * minimum. The result is a recharge prompt, a shortfall alert, or request 17 (7 for client type 2)
 * sent with type "1" or "2".
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestSender;
import com.garvavio.mobile.score.widget.DialogBuilder;

class ManagerSendListener implements DialogInterface.OnClickListener {
    ManagerSendListener(ManagerActivity activity, CheckedTextView coinChecked, String itemName, CheckedTextView typeChecked) {
        this.activity = activity;
        this.coinChecked = coinChecked;
        this.itemName = itemName;
        this.typeChecked = typeChecked;
    }

    final ManagerActivity activity;
    final CheckedTextView coinChecked;
    final String itemName;
    final CheckedTextView typeChecked;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.getCurrentUser() == null) {
            activity.startActivityByClass(LoginActivity.class);
        } else {
            // isEnough starts true and is cleared only by a shortfall. A balance equal to the
            // minimum counts as enough: with minCoinRequired 5, a user with 5 coins passes and one
            // with 4 fails.
            boolean isEnough = true;
            if (coinChecked.isChecked()) {
                if (activity.getCurrentUser().getCoins() < ScoreApplication.minCoinRequired) {
                    isEnough = false;
                }
            } else {
                // getScore is cast to int before any comparison; the week or month score may
                // replace it below.
                int realScore = (int) activity.getCurrentUser().getScore();
                // clientType 2 takes precedence and uses the week score; for other clients
                // guessKind 2 switches to the month score.
                if (ScoreApplication.clientType == 2) {
                    realScore = activity.getCurrentUser().getWeekScore();
                } else if (ScoreApplication.guessKind == 2) {
                    realScore = activity.getCurrentUser().getMonthScore();
                }
                if (realScore < ScoreApplication.minScoreRequired) {
                    isEnough = false;
                }
            }
            if (!isEnough) {
                // A coin shortfall offers a recharge through RechargeDialogListener, which reaches
                // the activity through this listener. A score shortfall only shows an alert that
                // names itemName.
                if (coinChecked.isChecked()) {
                    new DialogBuilder(activity)
                        .setMessage("您的球币不足，马上充值？")
                        .addButton("是", new RechargeDialogListener(this))
                        .addButton("否", null)
                        .build()
                        .show();
                } else {
                    activity.showSimpleAlert("您的" + itemName + "不足");
                }

            } else {
                String type = "1";
                // type is "2" when the type toggle is checked and "1" otherwise.
                if (typeChecked.isChecked()) {
                    type = "2";
                }
                // requestCount 17 holds for client types 1 and 3. Type 2 overwrites it with 7
                // before sending.
                activity.requestCount = 17;
                activity.showRefreshLoading();
                if (ScoreApplication.clientType == 1) {
                    new RequestSender().sendType17(activity, type);
                } else if (ScoreApplication.clientType == 2) {
                    activity.requestCount = 7;
                    new RequestSender().sendGoingType7(activity, type);
                } else if (ScoreApplication.clientType == 3) {
                    new RequestSender().sendBasketType17(activity, type);
                }
            }
        }
    }
}
