package com.almerex.bigdata.activity;

import android.media.MediaPlayer;

import com.almerex.bigdata.mvp.AudioPlayer;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final AppBaseActivity activity;

    PlayCompletionListener(AppBaseActivity appBaseActivity) {
        this.activity = appBaseActivity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        // Runs the button animation again on completion.
        this.activity.startButtonAnimation(this.activity.soundImageButton);
        // Stops the shared player instance.
        AudioPlayer.getInstance().stop();
    }
}
