/*
 * Click handler on the login screen that starts ForgetActivity on top of LoginActivity, which
 * stays on the back stack behind it.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.Intent;
import android.view.View;

class ForgetClickListener implements View.OnClickListener {

    final LoginActivity activity;

    ForgetClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ForgetActivity.class));
    }
}
