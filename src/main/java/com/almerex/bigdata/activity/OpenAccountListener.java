/*
 * Opens AccountActivity through MoreActivity's startActivityByClass whenever the bound view is
 * clicked.
 */
package com.almerex.bigdata.activity;

import android.view.View;

import com.almerex.bigdata.activity.guess.AccountActivity;

class OpenAccountListener implements View.OnClickListener {
    final MoreActivity activity;

    OpenAccountListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityByClass(AccountActivity.class);
    }
}
