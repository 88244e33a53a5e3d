/*
 * OK-button handler of the registration success dialog. With ftype 1 it returns the typed username
 * and password to the caller as the result and finishes. With ftype 2 it shows loading and logs in
 * with those credentials. Other ftype values only dismiss the dialog.
 */
package com.almerex.bigdata.activity.guess;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.garvavio.mobile.score.common.AccountHelper;

/**
 * 对话框确定回调
 */
class RegistConfirmListener implements DialogInterface.OnClickListener {
    final RegistActivity activity;

    RegistConfirmListener(RegistActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        if (this.activity.ftype == 1) {

            // The launching intent is reused as the result data, so any extras it already carried
            // go back along with name and password.
            Intent data = this.activity.getIntent();
            Bundle bundle = new Bundle();
            bundle.putString("name", this.activity.usernameEdit.getText().toString());
            bundle.putString("password", this.activity.passwordEdit.getText().toString());
            data.putExtras(bundle);
            this.activity.setResult(Activity.RESULT_OK, data);
            this.activity.finish();
        } else if (this.activity.ftype == 2) {
            this.activity.showRefreshLoading();
            String username = this.activity.usernameEdit.getText().toString();
            String password = this.activity.passwordEdit.getText().toString();
            AccountHelper.requestLogin(activity, activity, username, password);
        }
    }
}
