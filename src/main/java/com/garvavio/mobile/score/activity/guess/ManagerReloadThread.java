package com.garvavio.mobile.score.activity.guess;

/**
 * Same work as ManagerRefreshThread: calls uploadAvatar on a new thread.
 */
class ManagerReloadThread extends Thread {
    ManagerReloadThread(ManagerActivity activity) {
        this.activity = activity;
    }

    final ManagerActivity activity;

    @Override
    public void run() {
        activity.uploadAvatar();
    }
}
