/*
 * Sends request 4 for the viewed user after showing the refresh loading state. The RequestSender
 * method is chosen by ScoreApplication.clientType, and userId is sent as a decimal string.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.app.ScoreApplication;
import com.garvavio.mobile.score.data.request.RequestSender;

class StatsRequestListener implements View.OnClickListener {
    StatsRequestListener(UserViewActivity activity) {
        this.activity = activity;
    }

    final UserViewActivity activity;

    @Override
    public void onClick(View v) {
        activity.showRefreshLoading();
        // Unlike the subscribe and reminder listeners, requestCount stays 4 for every client type,
        // matching the number passed as the request argument. clientType values outside 1 to 3
        // send nothing.
        activity.requestCount = 4;
        if (ScoreApplication.clientType == 1) {
            new RequestSender().sendTypeWithArg(
                activity,
                4,
                String.valueOf(activity.userId));
        } else if (ScoreApplication.clientType == 2) {
            new RequestSender().sendGoingTypeWithArg(
                activity,
                4,
                String.valueOf(activity.userId));
        } else if (ScoreApplication.clientType == 3) {
            new RequestSender().sendBasketTypeWithArg(
                activity,
                4,
                String.valueOf(activity.userId));
        }
    }
}
