/*
 * Shows the detail screen's loading state and sends the delete request for the open topic through
 * its presenter.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;

/**
 * Confirms deleting the topic. The reply comes back with request code 1 and the topic id as its
 * tag, which the screen hands back to the bar as "deleteid".
 */
class TopicActionListener implements DialogInterface.OnClickListener {
    final TopicDetailActivity activity;

    TopicActionListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Loading is shown before the request so the user sees progress until the reply comes
        // back.
        activity.showRefreshLoading();
        activity.presenter.requestSubmit(activity, activity.topicId);
    }
}
