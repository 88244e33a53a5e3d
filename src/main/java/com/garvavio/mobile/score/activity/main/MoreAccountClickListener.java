/*
 * Sends a tap on the More screen's account button to AccountActivity through the activity's
 * startActivityByClass helper.
 */
package com.garvavio.mobile.score.activity.main;

import android.view.View;

import com.garvavio.mobile.score.activity.guess.AccountActivity;

/**
 * Account button click.
 */
final class MoreAccountClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreAccountClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivityByClass(AccountActivity.class);
    }
}
