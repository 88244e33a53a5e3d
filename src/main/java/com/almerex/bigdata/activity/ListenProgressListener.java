/*
 * Once the player reports the track length, sets it as the soundButton maximum and starts the
 * button's animation; onFinished does nothing.
 */
package com.almerex.bigdata.activity;

import com.almerex.bigdata.mvp.AudioPlayer;

class ListenProgressListener implements AudioPlayer.PlaybackListener {
    final AppBaseActivity activity;

    ListenProgressListener(AppBaseActivity appBaseActivity) {
        this.activity = appBaseActivity;
    }

    public void onDurationReady(long j) {
        activity.soundButton.setMax(j);
        activity.soundButton.startAnimation();
    }

    public void onFinished() {
    }
}
