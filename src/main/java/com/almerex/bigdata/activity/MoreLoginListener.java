package com.almerex.bigdata.activity;

import com.almerex.bigdata.activity.guess.LoginActivity;

import rx.functions.Action1;

/**
 * Opens the login screen on each emission; the emitted value is ignored.
 */
class MoreLoginListener implements Action1<Void> {
    final MoreActivity activity;

    MoreLoginListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void call(Void v) {
        openLoginActivity(v);
    }

    public void openLoginActivity(Void v) {
        // No extra data is passed; 2014 goes to LoginActivity.launch unchanged as its int
        // argument.
        LoginActivity.launch(this.activity, null, 2014);
    }
}
