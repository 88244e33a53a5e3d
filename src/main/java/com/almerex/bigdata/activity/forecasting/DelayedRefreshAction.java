/*
 * Receives a timer tick and ignores its value. It posts ListRefreshTask to the activity's handler,
 * which ends the pull-to-refresh animation on the handler's thread without loading any data.
 */
package com.almerex.bigdata.activity.forecasting;

class DelayedRefreshAction implements rx.functions.Action1 {
    final PullRefreshListener listener;

    DelayedRefreshAction(PullRefreshListener pullRefreshListener) {
        this.listener = pullRefreshListener;
    }

    @Override
    public void call(Object obj) {
        postRefresh((Long) obj);
    }

    public void postRefresh(Long l) {
        listener.activity.handler.post(new ListRefreshTask(this));
    }
}
