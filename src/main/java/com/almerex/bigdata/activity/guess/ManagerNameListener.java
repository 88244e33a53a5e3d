/*
 * Handles confirmation of the nickname dialog: it normalises the typed name and rejects names over
 * 20 characters with a toast. Otherwise it closes the dialog, shows loading and sends the name
 * through RequestSender.
 */
package com.almerex.bigdata.activity.guess;

import com.garvavio.mobile.score.data.request.RequestSender;
import android.content.DialogInterface;
import android.widget.EditText;

import com.braviro.livescorelibrary.util.ToastUtil;

class ManagerNameListener implements android.content.DialogInterface.OnClickListener {
    final ManagerActivity activity;
    final EditText inputText;

    ManagerNameListener(ManagerActivity activity, EditText inputText) {
        this.activity = activity;
        this.inputText = inputText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Trim runs before the length check, so outer spaces don't count; an inner newline becomes
        // a space, e.g. " ab\ncd " is sent as "ab cd" (5 chars).
        String nickName = inputText.getText().toString().trim().replace("\n", " ");
        // A 21-character name returns here before dismiss(), so nothing is sent; exactly 20
        // characters passes.
        if (nickName.length() > 20) {
            ToastUtil.show(this.activity, "长度不能超过20");
            return;
        }
        dialog.dismiss();
        this.activity.showRefreshLoading();
        this.activity.requestCount = 888;
        new RequestSender().sendType2(this.activity, nickName);
    }
}
