/*
 * Dialog button handler that first dismisses the dialog it belongs to. It then uses an explicit
 * intent to start ChangeActivity, with the owning Zq_FenXi as the context.
 */
package com.almerex.bigdata.activity.fenxi;

import android.content.DialogInterface;
import android.content.Intent;

import com.almerex.bigdata.activity.guess.ChangeActivity;

class ChangeActivityClickListener
        implements android.content.DialogInterface.OnClickListener {

    ChangeActivityClickListener(Zq_FenXi owner) {
        super();
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(owner, ChangeActivity.class);
        owner.startActivity(intent);
    }

    final Zq_FenXi owner;
}
