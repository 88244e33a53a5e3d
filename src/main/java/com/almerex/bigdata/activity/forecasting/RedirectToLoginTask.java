/*
 * A Runnable posted by FetchRecordFunc when no user is signed in. It finishes the record activity
 * first, then starts LoginActivity.
 */
package com.almerex.bigdata.activity.forecasting;

import com.almerex.bigdata.activity.guess.LoginActivity;

class RedirectToLoginTask implements Runnable {
    final FetchRecordFunc owner;

    RedirectToLoginTask(FetchRecordFunc fetchRecordFunc) {
        this.owner = fetchRecordFunc;
    }

    @Override
    public void run() {
        owner.activity.finish();
        owner.activity.startActivityByClass(LoginActivity.class);
    }
}
