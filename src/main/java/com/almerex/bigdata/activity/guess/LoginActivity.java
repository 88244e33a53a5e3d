/*
 * Extends the library's login screen. btnGoBack finishes it, and setListeners sets this package's
 * register and forgot-password listeners after the base ones, so these take the place of any the
 * base set on those views.
 */
package com.almerex.bigdata.activity.guess;

import android.view.View;

/**
 * 登录界面
 */
@SuppressWarnings("unused")
public class LoginActivity extends com.garvavio.mobile.score.activity.guess.LoginActivity {

    public void btnGoBack(View v) {
        finish();
    }

    @Override
     protected void setListeners(){
        super.setListeners();
        registerView.setOnClickListener(new LoginRegisterListener(this));
       forgetView.setOnClickListener(new LoginForgetListener(this));
    }
}
