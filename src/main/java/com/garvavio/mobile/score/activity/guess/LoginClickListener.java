/*
 * Login button handler: it reads username and password and either shows a toast asking for both or
 * starts a login through SessionManager.requestLogin with the loading indicator on.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.net.SessionManager;

class LoginClickListener implements View.OnClickListener {

    final LoginActivity activity;

    LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String username = activity.usernameInput.getText().toString();
        String password = activity.passwordInput.getText().toString();

        // Only exactly empty strings are rejected; a value made of spaces passes this check.
        if (username.equals("") || password.equals("")) {
            activity.showToast("请输入用户名和密码");
        } else {
            activity.showRefreshLoading();
            SessionManager.requestLogin(activity, activity, username, password);
        }
    }
}
