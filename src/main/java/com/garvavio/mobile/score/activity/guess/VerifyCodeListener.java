/*
 * Checks the verification code for ManagerActivity. If the code is present, it sends request 15
 * with that code and the param given at construction, where VerifyCodeConfirmListener sends the
 * user id.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;
import android.widget.EditText;

import com.garvavio.mobile.score.data.request.RequestSender;

class VerifyCodeListener implements DialogInterface.OnClickListener {
    VerifyCodeListener(ManagerActivity activity, EditText codeInput, String param) {
        this.activity = activity;
        this.codeInput = codeInput;
        this.param = param;
    }

    final ManagerActivity activity;
    final EditText codeInput;
    final String param;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // An empty code only shows a toast, and dismiss is never called on that path. Untrimmed
        // spaces count as input.
        if (codeInput.getText().toString().equals("")) {
            activity.showToast("请输入验证码");
        } else {
            activity.requestCount = 15;
            dialog.dismiss();
            activity.showRefreshLoading();
            new RequestSender().sendType15(activity, codeInput.getText().toString(), param);
        }
    }
}
