/*
 * Starts ChangeActivity through MoreActivity.startActivityByClass on each click, doing the same as
 * OpenChangeListener does from a GuessIndexActivity.
 */
package com.almerex.bigdata.activity;

import android.view.View;

import com.almerex.bigdata.activity.guess.ChangeActivity;

class OpenMoreChangeListener implements View.OnClickListener {
    final MoreActivity activity;

    OpenMoreChangeListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityByClass(ChangeActivity.class);
    }
}
