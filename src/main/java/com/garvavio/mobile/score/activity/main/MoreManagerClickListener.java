/*
 * Opens ManagerActivity from the More screen and passes the integer extra "initType" with the
 * fixed value 1. The receiving screen must read that exact key.
 */
package com.garvavio.mobile.score.activity.main;

import android.content.Intent;
import android.view.View;

import com.garvavio.mobile.score.activity.guess.ManagerActivity;

/**
 * Manager button click.
 */
final class MoreManagerClickListener implements View.OnClickListener {
    final MoreActivity activity;

    MoreManagerClickListener(MoreActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setClass(activity, ManagerActivity.class);
        intent.putExtra("initType", 1);
        activity.startActivity(intent);
    }
}
