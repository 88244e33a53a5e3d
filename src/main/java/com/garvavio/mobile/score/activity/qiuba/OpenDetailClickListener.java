/*
 * Starts QiuBaDetailActivity for the bar of the topic being shown.
 */
package com.garvavio.mobile.score.activity.qiuba;

import android.content.Intent;
import android.view.View;

/**
 * The bar name over a topic opens that bar.
 */
class OpenDetailClickListener implements View.OnClickListener {
    final TopicDetailActivity activity;

    OpenDetailClickListener(TopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, QiuBaDetailActivity.class);
        // The bar id goes under the extra "qiubaid"; the id is read at click time from the
        // activity.
        intent.putExtra("qiubaid", activity.qiubaId);
        activity.startActivity(intent);
    }
}
