/*
 * Collects the ids of every checked item in the manager's list into the activity's deletedIds.
 * When at least one item is checked, it shows a processing dialog and sends request type 4 with
 * those ids through the sender matching clientType.
 */
package com.almerex.bigdata.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.data.request.RequestSender;
import com.garvavio.mobile.score.model.GuessFollow;
import com.almerex.bigdata.base.MainApplication;

import java.util.ArrayList;
import java.util.List;

class ManagerSelectListener implements android.content.DialogInterface.OnClickListener {
    final ManagerActivity activity;

    ManagerSelectListener(ManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A new list replaces deletedIds on each click, so ids from an earlier confirmation are
        // not carried over.
        this.activity.deletedIds = new ArrayList<>();

        List<GuessFollow> list = this.activity.oddsParser.getMatchItems();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                this.activity.deletedIds.add(list.get(i).getUserId());
            }
        }
        // With nothing checked the dialog is still dismissed, but no loading dialog or request
        // follows.
        if (this.activity.deletedIds.size() > 0) {
            // 去掉列表字符串首尾的方括号
            String ids = this.activity.deletedIds.toString();
            // Example: ids 12 and 34 give "[12, 34]", and the substring becomes "12, 34", with a
            // comma plus a space between values.
            ids = ids.substring(1, ids.length() - 1);

            this.activity.showLoadingDialog("正在处理...");
            this.activity.requestCount = 4;
            if (MainApplication.clientType == 1) {
                new RequestSender().sendTypeWithArg(this.activity, 4, ids);
            } else if (MainApplication.clientType == 2) {
                new RequestSender().sendGoingTypeWithArg(this.activity, 4, ids);
            } else if (MainApplication.clientType == 3) {
                new RequestSender().sendBasketTypeWithArg(this.activity, 4, ids);
            }
        }
    }
}
