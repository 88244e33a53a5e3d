/*
 * Drives a timed reload of a report detail while its match is ongoing. scheduleNextRefresh posts
 * message 1501061124 after the refresh interval in seconds, and handleMessage reloads the detail
 * and schedules again. The status is checked at each step, so the chain stops once the filter
 * leaves ONGOING.
 */
package com.garvavio.mobile.score.activity.main;

import android.os.Handler;
import android.os.Message;

import com.garvavio.mobile.score.common.ThemeUtils;
import com.garvavio.mobile.score.config.MatchStatusFilter;

/** Handler for periodic report detail refresh. */
class WordReportDetailHandler extends Handler {
    final Lq_WordReportDetailActivity activity;

    WordReportDetailHandler(Lq_WordReportDetailActivity activity) {
        this.activity = activity;
    }

    /**
     * Schedules the next refresh if the match is ongoing.
     */
    public void scheduleNextRefresh() {
        if (activity.matchItem.getStatusFilter() == MatchStatusFilter.ONGOING) {
            Message msg = new Message();
            msg.what = 1501061124;
            int interval = ThemeUtils.getRefreshSeconds(activity);
            // The message goes through activity.handler, so the chain continues only if that field
            // holds this handler. The delay converts seconds to milliseconds: 30 seconds gives
            // 30000 ms.
            activity.handler.sendMessageDelayed(msg, interval * 1000);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1501061124:
                if (activity.matchItem.getStatusFilter() == MatchStatusFilter.ONGOING) {
                    // The reload runs only while the match is still ongoing, and
                    // scheduleNextRefresh checks the status again before posting.
                    activity.loadDetail(true);
                }
                scheduleNextRefresh(); // Schedule next refresh
                break;

            default:
                break;
        }
    }
}
