/*
 * Yes-button handler of the low-coin dialog built in ManagerRechargeListener; it dismisses the
 * dialog and starts ChangeActivity from the manager activity reached through the parent reference.
 */
package com.almerex.bigdata.activity.guess;

import android.content.DialogInterface;
import android.content.Intent;

class RechargeChangeListener implements android.content.DialogInterface.OnClickListener {
    final ManagerRechargeListener parent;

    RechargeChangeListener(ManagerRechargeListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(this.parent.activity, ChangeActivity.class);
        this.parent.activity.startActivity(intent);
    }
}
