/*
 * Dialog button handler that opens EditPwdActivity through the owner's activity and then finishes
 * that activity, so the password screen takes its place instead of stacking above it.
 */
package com.almerex.bigdata.activity;

import android.content.DialogInterface;

import com.garvavio.mobile.score.activity.guess.EditPwdActivity;

class GoEditPwdListener implements DialogInterface.OnClickListener {
    final LoginResultListener owner;

    GoEditPwdListener(LoginResultListener loginResultListener) {
        this.owner = loginResultListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.activity.startActivityByClass(EditPwdActivity.class);
        owner.activity.finish();
    }
}
