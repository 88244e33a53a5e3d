/*
 * On confirm, gathers the user ids of every checked GuessFollow from the activity's oddsParser. If
 * there are any, it sends them as one comma-separated argument with request 4 for the current
 * client type, showing a loading dialog while it waits.
 */
package com.garvavio.mobile.score.activity.guess;

import android.content.DialogInterface;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestSender;
import com.garvavio.mobile.score.model.GuessFollow;

import java.util.ArrayList;
import java.util.List;

class ManagerProcessListener implements DialogInterface.OnClickListener {
    ManagerProcessListener(ManagerActivity activity) {
        this.activity = activity;
    }

    final ManagerActivity activity;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // A fresh list replaces deletedIds on each confirm, so ids from an earlier run are not
        // carried over.
        activity.deletedIds = new ArrayList<String>();
        List<GuessFollow> list = activity.oddsParser.getMatchItems();
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChecked()) {
                activity.deletedIds.add(list.get(i).getUserId());
            }
        }
        String tempId = "";
        // With nothing checked, no loading dialog is shown and no request is sent.
        if (activity.deletedIds.size() > 0) {
            tempId = activity.deletedIds.toString();
            // ArrayList.toString gives "[12, 34]". Dropping the first and last characters leaves
            // "12, 34" as the argument.
            tempId = tempId.substring(1, tempId.length() - 1);
            activity.showLoadingDialog("正在处理...");
            activity.requestCount = 4;
            if (ScoreApplication.clientType == 1) {
                new RequestSender().sendTypeWithArg(activity, 4, tempId);
            } else if (ScoreApplication.clientType == 2) {
                new RequestSender().sendGoingTypeWithArg(activity, 4, tempId);
            } else if (ScoreApplication.clientType == 3) {
                new RequestSender().sendBasketTypeWithArg(activity, 4, tempId);
            }
        }
    }
}
