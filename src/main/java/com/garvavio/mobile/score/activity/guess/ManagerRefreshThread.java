/*
 * Lets ManagerActivity.uploadAvatar run on its own thread. The caller must invoke start, not run,
 * for that to happen.
 */
package com.garvavio.mobile.score.activity.guess;

/**
 * Runs uploadAvatar off the UI thread.
 */
class ManagerRefreshThread extends Thread {
    ManagerRefreshThread(ManagerActivity activity) {
        this.activity = activity;
    }

    final ManagerActivity activity;

    @Override
    public void run() {
        activity.uploadAvatar();
    }
}
