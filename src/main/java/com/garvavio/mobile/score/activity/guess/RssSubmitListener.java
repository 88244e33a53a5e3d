/*
 * Submits the hour settings chosen with the seek bars. It shows a loading dialog, then passes
 * startHour and durationHours as decimal strings to ParamFetcher.loadPair, with the activity as
 * the first argument.
 */
package com.garvavio.mobile.score.activity.guess;

import android.view.View;

import com.garvavio.mobile.score.data.request.ParamFetcher;

class RssSubmitListener implements View.OnClickListener {
    RssSubmitListener(RssConfigActivity activity) {
        this.activity = activity;
    }

    final RssConfigActivity activity;

    @Override
    public void onClick(View view) {
        activity.showLoadingDialog("正在提交...");
        new ParamFetcher().loadPair(
            activity,
            String.valueOf(activity.startHour),
            String.valueOf(activity.durationHours));
    }
}
