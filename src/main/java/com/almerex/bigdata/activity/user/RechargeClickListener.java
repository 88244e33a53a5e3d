/*
 * Handles the recharge button in MoneyRechargeActivity. A signed-in user is required, and payment
 * is then gated on two profile values. An empty getLeague() value opens a phone-binding dialog,
 * and an empty getTime() value opens a bank-binding dialog. Each dialog has OK and cancel buttons,
 * and its OK handler keeps this listener as owner. Only when both values are set does the code
 * settle the amount and start the chosen payment method.
 */
package com.almerex.bigdata.activity.user;

import android.view.View;

import com.garvavio.mobile.score.common.AccountHelper;
import com.braviro.livescorelibrary.util.ToastUtil;
import com.garvavio.mobile.score.model.ScoreInfo;
import com.garvavio.mobile.score.widget.DialogBuilder;
import com.almerex.bigdata.R;

class RechargeClickListener implements android.view.View.OnClickListener {
    final MoneyRechargeActivity activity;

    RechargeClickListener(MoneyRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ScoreInfo scoreInfo = AccountHelper.getCurrentUser();
        if (scoreInfo == null) {
            activity.showLoginPrompt();
        } else {
            String phone = scoreInfo.getLeague();
            if (phone.equals(""))
                new DialogBuilder(activity).setMessage("为确保您的交易安全\n" +
                        "首次充值必须进行手机号码绑定")
                        .addButton(activity.getStringById(R.string.ok), new RechargePhoneBindDialogListener(this))
                        .addButton(activity.getStringById(R.string.cancl), null)
                        .build().show();
            else {
                String idCard = scoreInfo.getTime();
                if (idCard.equals(""))
                    new DialogBuilder(activity).setMessage("为确保您的交易安全\n" +
                            "首次充值必须进行身份和银行卡绑定")
                            .addButton(activity.getStringById(R.string.ok), new RechargeBankBindDialogListener(this))
                            .addButton(activity.getStringById(R.string.cancl), null)
                            .build().show();
                else {
                    // A payMoney of zero or less means the other-amount field is used. For example
                    // "50" sets payMoney to 50, while "", "abc" or "-5" leave otherMoney at or
                    // below 0 and show a toast.
                    if (activity.payMoney <= 0) {
                        int otherMoney = 0;
                        try {
                            otherMoney = Integer.parseInt(activity.otherAmountEdit.getText().toString());
                        } catch (Exception e) {

                        }
                        if (otherMoney <= 0) {
                            ToastUtil.show(activity, "请输入正常数值");
                            return;
                        } else {
                            activity.payMoney = otherMoney;
                        }
                    }
                    // payMethod "bill99" opens web pay with "kqpay" and "shengpay" opens it with
                    // "sftpay". Any other value, null excepted, goes to submitWxPay.
                    if (activity.payMethod.equals("bill99"))
                        activity.openWebPay(activity.payMethod, "kqpay");
                    else if (activity.payMethod.equals("shengpay"))
                        activity.openWebPay(activity.payMethod, "sftpay");
                    else
                        activity.submitWxPay();
                }
            }
        }
    }
}
