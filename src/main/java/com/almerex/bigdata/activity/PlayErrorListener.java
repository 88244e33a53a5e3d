package com.almerex.bigdata.activity;

import android.media.MediaPlayer;

import com.almerex.bigdata.mvp.AudioPlayer;

class PlayErrorListener implements MediaPlayer.OnErrorListener {
    final AppBaseActivity activity;

    PlayErrorListener(AppBaseActivity appBaseActivity) {
        this.activity = appBaseActivity;
    }

    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        // Same animation call as on completion.
        this.activity.startButtonAnimation(this.activity.soundImageButton);
        // The player is released, not stopped, after an error.
        AudioPlayer.getInstance().release();
        return false;
    }
}
