/*
 * Handles the OK button of the phone-binding dialog from RechargeClickListener: it dismisses the
 * dialog, then opens BingPhoneActivity through the owner's activity.
 */
package com.almerex.bigdata.activity.user;

import android.content.DialogInterface;

class RechargePhoneBindDialogListener implements DialogInterface.OnClickListener {
    final RechargeClickListener owner;

    RechargePhoneBindDialogListener(RechargeClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        owner.activity.startActivityByClass(BingPhoneActivity.class);
    }
}
