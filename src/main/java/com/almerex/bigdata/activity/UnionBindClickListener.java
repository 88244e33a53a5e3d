/*
 * Handles the bind button of the code "112" dialog: it closes the dialog and starts
 * LoginUnionActivity for a result with request code 2016, passing the platform name from the
 * activity's titleText, the requestId received as unionid, and an isbind value of "1".
 */
package com.almerex.bigdata.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.almerex.bigdata.activity.user.LoginUnionActivity;

class UnionBindClickListener implements View.OnClickListener {
    final Dialog dialog;
    final LoginResultListener owner;
    final String unionId;

    UnionBindClickListener(LoginResultListener loginResultListener, Dialog dialog, String unionId) {
        this.owner = loginResultListener;
        this.dialog = dialog;
        this.unionId = unionId;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        Intent intent = new Intent(this.owner.activity, LoginUnionActivity.class);
        intent.putExtra("platform", this.owner.activity.titleText);
        intent.putExtra("unionid", this.unionId);
        intent.putExtra("isbind", "1");
        this.owner.activity.startActivityForResult(intent, 2016);
    }
}
