/*
 * Confirms a paid action from the manager screen. After dismissing the dialog it sends a user
 * without an account to the login action. It then checks the balance for the chosen currency:
 * coins against minCoinRequired, or points against minScoreRequired. A coin shortfall offers a
 * recharge dialog and a points shortfall shows an alert. If the balance is enough, it takes a pay
 * type from the second box and sends a request chosen by clientType.
 */
package com.almerex.bigdata.activity.guess;

import android.content.DialogInterface;
import android.widget.CheckedTextView;

import com.garvavio.mobile.score.data.request.RequestSender;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.almerex.bigdata.base.MainApplication;

class ManagerRechargeListener implements android.content.DialogInterface.OnClickListener {
    final CheckedTextView coinCheckBox;
    final String itemName;
    final CheckedTextView typeCheckBox;
    final ManagerActivity activity;

    ManagerRechargeListener(ManagerActivity activity, CheckedTextView coinCheck, String itemName, CheckedTextView zfType) {
        this.activity = activity;
        this.coinCheckBox = coinCheck;
        this.itemName = itemName;
        this.typeCheckBox = zfType;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (this.activity.getCurrentUser() == null) {
            this.activity.startActivityByAction("com.almerex.bigdata.action.login");
            return;
        }

        if (coinCheckBox.isChecked()) {
            // Example: with 50 coins and minCoinRequired 100 the recharge dialog appears; choosing
            // yes opens ChangeActivity through RechargeChangeListener.
            if (this.activity.getCurrentUser().getCoins() < MainApplication.minCoinRequired) {
                new DialogBuilder(activity).setMessage("您的球币不足，马上充值？")
                        .addButton("是", new RechargeChangeListener(this))
                        .addButton("否", null).build().show();
                return;
            }
        } else {
            int nScore = this.activity.getCurrentUser().getPoints();
            // Points come from the client type balance first, then guess kind 2, else the general
            // balance.
            if (MainApplication.clientType == 2) {
                nScore = this.activity.getCurrentUser().getWeekScore();
            } else if (MainApplication.guessKind == 2) {
                nScore = this.activity.getCurrentUser().getMonthScore();
            }
            if (nScore < MainApplication.minScoreRequired) {
                this.activity.showSimpleAlert("您的" + itemName + "不足");
                return;
            }
        }

        // Pay type is 1 by default and 2 when typeCheckBox is checked; it is passed as a string to
        // each request variant.
        String zfType = "1";
        if (typeCheckBox.isChecked()) {
            zfType = "2";
        }

        // requestCount stays 17 for client types 1 and 3 and is overwritten to 7 for client type
        // 2; any other client type sends nothing after the loading indicator appears.
        this.activity.requestCount = 17;
        this.activity.showRefreshLoading();
        if (MainApplication.clientType == 1) {
            new RequestSender().sendType17(this.activity, zfType);
        } else if (MainApplication.clientType == 2) {
            this.activity.requestCount = 7;
            new RequestSender().sendGoingType7(this.activity, zfType);
        } else if (MainApplication.clientType == 3) {
            new RequestSender().sendBasketType17(this.activity, zfType);
        }
    }
}
