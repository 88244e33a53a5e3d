/*
 * Starts ChangeActivity through GuessIndexActivity.startActivityByClass on each click;
 * OpenMoreChangeListener does the same from a MoreActivity.
 */
package com.almerex.bigdata.activity;

import android.view.View;

import com.almerex.bigdata.activity.guess.ChangeActivity;

class OpenChangeListener implements View.OnClickListener {
    final GuessIndexActivity activity;

    OpenChangeListener(GuessIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityByClass(ChangeActivity.class);
    }
}
