/*
 * Starts ManagerActivity through GuessIndexActivity.startActivityByClass whenever the bound view
 * is clicked, and adds no extras here.
 */
package com.almerex.bigdata.activity;

import android.view.View;

import com.almerex.bigdata.activity.guess.ManagerActivity;

class OpenManagerListener implements View.OnClickListener {
    final GuessIndexActivity activity;

    OpenManagerListener(GuessIndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivityByClass(ManagerActivity.class);
    }
}
