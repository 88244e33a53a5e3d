/*
 * On confirming the recharge prompt raised by ManagerSendListener, dismisses the dialog and opens
 * ChangeActivity with an explicit Intent started from that listener's ManagerActivity.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;
import android.content.Intent;

class RechargeDialogListener implements DialogInterface.OnClickListener {
    RechargeDialogListener(ManagerSendListener managerSendListener) {
        m = managerSendListener;
    }

    final ManagerSendListener m;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent();
        intent.setClass(m.activity, ChangeActivity.class);
        m.activity.startActivity(intent);
    }
}
