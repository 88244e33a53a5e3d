/*
 * Checks the verification code typed into codeInput. If the code is present, it sends request 15
 * with that code and activity.userId through sendType15, whatever the client type.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;
import android.widget.EditText;

import com.garvavio.mobile.score.data.request.RequestSender;

class VerifyCodeConfirmListener implements DialogInterface.OnClickListener {
    VerifyCodeConfirmListener(UserViewActivity activity, EditText codeInput) {
        this.activity = activity;
        this.codeInput = codeInput;
    }

    final UserViewActivity activity;
    final EditText codeInput;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The check does not trim, so input of only spaces passes. dismiss is called only for
        // non-empty input, and requestCount is set to 15 before loading is shown.
        if (codeInput.getText().toString().equals("")) {
            activity.showToast("请输入验证码");
        } else {
            activity.requestCount = 15;
            dialog.dismiss();
            activity.showRefreshLoading();
            new RequestSender().sendType15(
                activity,
                codeInput.getText().toString(),
                String.valueOf(activity.userId));
        }
    }
}
