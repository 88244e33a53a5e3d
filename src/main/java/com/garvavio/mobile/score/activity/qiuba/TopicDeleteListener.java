/*
 * Sends a pay request, through the detail screen's presenter, for the id it was built with.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.DialogInterface;

/**
 * Confirms paying the coins a paid topic costs to read; the reply comes back tagged "pay".
 */
class TopicDeleteListener implements DialogInterface.OnClickListener {
    final TopicDetailActivity activity;
    /**
     * Fixed at construction, so the dialog pays for the topic it was opened for even if the
     * screen's own topicId changes.
     */
    final String id;

    TopicDeleteListener(TopicDetailActivity activity, String id) {
        this.activity = activity;
        this.id = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.showRefreshLoading();
        // The request goes out after the loading state is shown, as with the other detail-screen
        // confirms.
        activity.presenter.requestPay(activity, id);
    }
}
