/*
 * On a playback error, animates a button again and releases the shared AudioPlayer; which button
 * is used depends on the constructor.
 */
package com.almerex.bigdata.activity;

import android.media.MediaPlayer;

import com.almerex.bigdata.mvp.AudioPlayer;

class PlayErrorListener implements MediaPlayer.OnErrorListener {
    final AppBaseActivity activity;
    final PlayButtonClickListener owner;

    /**
     * Built without an owner, so onError falls back to the activity's soundImageButton.
     */
    PlayErrorListener(AppBaseActivity appBaseActivity) {
        this.activity = appBaseActivity;
        this.owner = null;
    }

    /**
     * Takes the activity from the owner, so both refer to the same screen.
     */
    PlayErrorListener(PlayButtonClickListener playButtonClickListener) {
        this.owner = playButtonClickListener;
        this.activity = playButtonClickListener.activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        this.activity.startButtonAnimation(this.owner != null ? this.owner.button : this.activity.soundImageButton);
        AudioPlayer.getInstance().release();
        // Returning false leaves the error unhandled, so MediaPlayer also calls its completion
        // listener, if any.
        return false;
    }
}
