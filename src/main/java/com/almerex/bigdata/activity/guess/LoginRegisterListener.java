/*
 * Opens the registration screen from the login screen with ftype 2, the value
 * RegistConfirmListener reads to log the new account in after registering.
 */
package com.almerex.bigdata.activity.guess;

import android.content.Intent;
import android.view.View;

/**
 * 登录界面注册回调
 */
class LoginRegisterListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginRegisterListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, RegistActivity.class).putExtra("ftype", 2));
    }
}
