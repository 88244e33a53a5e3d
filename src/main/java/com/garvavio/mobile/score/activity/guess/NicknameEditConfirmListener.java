/*
 * Confirm button of the nickname dialog on ManagerActivity: it cleans the EditText text and sends
 * it with RequestSender.sendType2 under requestCount 888, or shows a toast when it is too long.
 */
package com.garvavio.mobile.score.activity.guess;

import com.garvavio.mobile.score.data.request.RequestSender;
import android.content.DialogInterface;
import android.widget.EditText;

import com.braviro.livescorelibrary.util.ToastUtil;

class NicknameEditConfirmListener implements DialogInterface.OnClickListener {

    final ManagerActivity activity;
    final EditText text;

    NicknameEditConfirmListener(ManagerActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trimming happens before newlines become spaces, so "  ab\ncd " turns into "ab cd",
        // length 5.
        String value = text.getText().toString().trim().replace("\n", " ");
        // Over 20 characters, the toast says the length may not exceed 20; the listener does not
        // dismiss the dialog and sends nothing.
        if (value.length() > 20) {
            ToastUtil.showToast(activity, "长度不能超过20");
        } else {
            dialog.dismiss();
            activity.showRefreshLoading();
            activity.requestCount = 888;
            new RequestSender().sendType2(activity, value);
        }
    }
}
