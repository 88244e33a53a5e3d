/*
 * Reads the fee dialog's text field when OK is pressed and updates the editor's payAmount and fee
 * checkbox together, so the two never disagree.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;
import android.widget.EditText;

import com.garvavio.mobile.score.common.AppUtils;

/**
 * Sets the coins a paid topic costs to read. Only 10 to 50 is taken; anything else leaves the
 * topic free.
 */
class FeeInputListener implements DialogInterface.OnClickListener {
    final EditActivity activity;
    final EditText input;

    FeeInputListener(EditActivity activity, EditText input) {
        this.activity = activity;
        this.input = input;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Input is trimmed before parsing, so " 20 " is read as 20.
        int fee = AppUtils.parseIntSafe(input.getText().toString().trim());
        // Both ends are inclusive. For example, "25" sets payAmount to 25 and the label to
        // "收费25球币", while "60" or "9" go to the else branch.
        if (fee >= 10 && fee <= 50) {
            activity.payAmount = fee;
            activity.payMoneyCheck.setText("收费" + fee + "球币");
        } else {
            activity.showToast("收费金额需在 10-50 之间");
            // A rejected fee clears all three pieces of state: amount back to 0, checkbox
            // unchecked, label back to its default.
            activity.payAmount = 0;
            activity.payMoneyCheck.setChecked(false);
            activity.payMoneyCheck.setText("设置收费");
        }
    }
}
