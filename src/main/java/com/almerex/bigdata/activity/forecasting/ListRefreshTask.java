package com.almerex.bigdata.activity.forecasting;

/**
 * A Runnable posted by DelayedRefreshAction. It tells the activity's pull-to-refresh list view
 * that its refresh is complete, which closes the spinner without reloading.
 */
class ListRefreshTask implements Runnable {
    final DelayedRefreshAction owner;

    ListRefreshTask(DelayedRefreshAction delayedRefreshAction) {
        this.owner = delayedRefreshAction;
    }

    @Override
    public void run() {
        owner.listener.activity.listView.onRefreshComplete();
    }
}
