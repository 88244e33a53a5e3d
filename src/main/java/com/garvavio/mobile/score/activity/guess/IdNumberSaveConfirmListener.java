/*
 * Confirm button of the ID-number warning dialog: it reads the real name and ID number, encrypts
 * each with AppUtils.rsaEncrypt, shows the loading indicator and sends both through
 * RequestSender.sendType12.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.common.AppUtils;
import com.garvavio.mobile.score.data.request.RequestSender;

class IdNumberSaveConfirmListener implements DialogInterface.OnClickListener {

    final IdNumberSaveClickListener listener;

    IdNumberSaveConfirmListener(IdNumberSaveClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The fields are read when the user confirms, not when the dialog opened, so the values
        // sent are the ones on screen at that moment.
        String realName = listener.activity.realNameEdit.getText().toString();
        String idNumber = listener.activity.idNumberEdit.getText().toString();
        String encRealName = AppUtils.rsaEncrypt(listener.activity, realName);
        String encIdNumber = AppUtils.rsaEncrypt(listener.activity, idNumber);
        listener.activity.showRefreshLoading();
        new RequestSender().sendType12(listener.activity, encRealName, encIdNumber);
    }
}
