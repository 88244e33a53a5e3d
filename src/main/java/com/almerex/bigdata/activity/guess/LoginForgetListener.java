/*
 * Click handler for the login screen's forgotten-password link; it starts ForgetActivity without
 * finishing the login activity.
 */
package com.almerex.bigdata.activity.guess;

import android.content.Intent;
import android.view.View;

/**
 * 登录忘记密码回调
 */
class LoginForgetListener implements View.OnClickListener {
    final LoginActivity activity;

    LoginForgetListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.startActivity(new Intent(this.activity, ForgetActivity.class));
    }
}
