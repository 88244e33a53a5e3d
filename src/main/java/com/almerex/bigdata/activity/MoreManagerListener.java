/*
 * Rx action that opens ManagerActivity with extra initType 1, the same launch
 * MoreManagerClickListener does for a click. call forwards to openManagerActivity, and the Void
 * argument is ignored.
 */
package com.almerex.bigdata.activity;

import android.content.Intent;

import com.almerex.bigdata.activity.guess.ManagerActivity;

import rx.functions.Action1;

class MoreManagerListener implements Action1<Void> {
    final MoreActivity activity;

    MoreManagerListener(MoreActivity moreActivity) {
        this.activity = moreActivity;
    }

    @Override
    public void call(Void v) {
        openManagerActivity(v);
    }

    public void openManagerActivity(Void v) {
        Intent intent = new Intent(this.activity, ManagerActivity.class);
        intent.putExtra("initType", 1);
        this.activity.startActivity(intent);
    }
}
