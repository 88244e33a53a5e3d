/*
 * On a playback error, restores the soundButton to type 2 with the caller's text, stops its
 * animation and releases the shared AudioPlayer.
 */
package com.almerex.bigdata.activity;

import android.media.MediaPlayer;

import com.almerex.bigdata.mvp.AudioPlayer;

class TextPlaybackErrorListener implements MediaPlayer.OnErrorListener {
    final String text;
    final AppBaseActivity activity;

    TextPlaybackErrorListener(AppBaseActivity appBaseActivity, String str) {
        this.activity = appBaseActivity;
        this.text = str;
    }

    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        activity.soundButton.setType(2);
        activity.soundButton.setText(this.text);
        activity.soundButton.stopAnimation();
        AudioPlayer.getInstance().release();
        // Returning false leaves the error unhandled, so MediaPlayer goes on to call its
        // completion listener, if one is set.
        return false;
    }
}
