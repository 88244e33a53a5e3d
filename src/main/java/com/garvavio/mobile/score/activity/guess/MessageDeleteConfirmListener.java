/*
 * After confirmation, collects the ids of checked GuessMessage items from the adapter into a fresh
 * selectedIds list. When at least one item is checked, it sends them comma-joined through
 * sendType19 under a loading dialog, the same for every client type and without setting
 * requestCount.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.data.request.RequestSender;
import com.garvavio.mobile.score.model.GuessMessage;

import java.util.ArrayList;
import java.util.List;

class MessageDeleteConfirmListener implements DialogInterface.OnClickListener {
    MessageDeleteConfirmListener(MessageDeleteClickListener m) {
        this.m = m;
    }

    final MessageDeleteClickListener m;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        m.activity.selectedIds = new ArrayList<String>();
        List<GuessMessage> list = m.activity.adapter.getItems();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                m.activity.selectedIds.add(list.get(i).getId());
            }
        }
        String tempId = "";
        if (m.activity.selectedIds.size() > 0) {
            tempId = m.activity.selectedIds.toString();
            // "[7, 9]" from toString becomes "7, 9" once the brackets are cut. An empty selection
            // sends nothing.
            tempId = tempId.substring(1, tempId.length() - 1);
            m.activity.showLoadingDialog("正在处理...");
            new RequestSender().sendType19(m.activity, tempId);
        }
    }
}
