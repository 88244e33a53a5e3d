/*
 * Holds the activity until the task runs, then calls onDataRefresh only if that activity is not
 * finishing, so a screen closed during the delay is skipped.
 */
package com.garvavio.mobile.score.common;

/**
 * Posted a second after a screen resumes: runs the screen's data refresh, which checks the stored
 * server config for a new version.
 */
class DelayedRefreshTask implements Runnable {
    private final BaseActivity activity;

    DelayedRefreshTask(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.onDataRefresh();
        }
    }
}
