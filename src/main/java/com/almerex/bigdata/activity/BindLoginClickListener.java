/*
 * Handles a click on a dialog button by closing the dialog and opening LoginUnionActivity from the
 * owner's activity, passing its titleText as "platform", the stored unionId as "unionid" and "0"
 * as "isbind".
 */
package com.almerex.bigdata.activity;

import android.app.Dialog;
import android.view.View;

import com.almerex.bigdata.activity.user.LoginUnionActivity;

class BindLoginClickListener implements View.OnClickListener {
    final LoginResultListener owner;
    final Dialog dialog;
    final String unionId;

    BindLoginClickListener(LoginResultListener owner, Dialog dialog, String unionId) {
        this.owner = owner;
        this.dialog = dialog;
        this.unionId = unionId;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        android.content.Intent intent = new android.content.Intent(owner.activity, LoginUnionActivity.class);
        intent.putExtra("platform", owner.activity.titleText);
        intent.putExtra("unionid", unionId);
        intent.putExtra("isbind", "0");
        // Request code 2016 sends the result back to owner.activity's onActivityResult under that
        // code.
        owner.activity.startActivityForResult(intent, 2016);
    }
}
