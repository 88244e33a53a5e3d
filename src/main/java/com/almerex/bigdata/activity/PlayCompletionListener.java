package com.almerex.bigdata.activity;

import android.media.MediaPlayer;

import com.almerex.bigdata.mvp.AudioPlayer;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final AppBaseActivity activity;
    final PlayButtonClickListener owner;

    PlayCompletionListener(AppBaseActivity appBaseActivity) {
        this.activity = appBaseActivity;
        this.owner = null;
    }

    PlayCompletionListener(PlayButtonClickListener playButtonClickListener) {
        this.owner = playButtonClickListener;
        this.activity = playButtonClickListener.activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Runs the button animation again on completion: on the dialog's play button when a
        // PlayButtonClickListener started playback, else on the current sound image button.
        this.activity.startButtonAnimation(this.owner != null ? this.owner.button : this.activity.soundImageButton);
        // Stops the shared player instance.
        AudioPlayer.getInstance().stop();
    }
}
