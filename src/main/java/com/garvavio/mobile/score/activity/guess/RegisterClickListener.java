/*
 * Login-screen click handler that starts RegistActivity on top of LoginActivity, which stays open
 * behind it.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.view.View;

class RegisterClickListener implements View.OnClickListener {

    final LoginActivity activity;

    RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, RegistActivity.class));
    }
}
