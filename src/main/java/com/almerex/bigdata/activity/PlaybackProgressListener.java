/*
 * When the player reports the track length, uses it as the soundButton maximum and starts the
 * button's animation; the finished callback does nothing.
 */
package com.almerex.bigdata.activity;

import com.almerex.bigdata.mvp.AudioPlayer;

class PlaybackProgressListener implements AudioPlayer.PlaybackListener {
    final AppBaseActivity activity;

    PlaybackProgressListener(AppBaseActivity appBaseActivity) {
        this.activity = appBaseActivity;
    }

    public void onDurationReady(long j) {
        activity.soundButton.setMax(j);
        activity.soundButton.startAnimation();
    }

    public void onFinished() {
    }
}
