/*
 * When playback completes, puts the activity's soundButton back to type 2 showing the text given
 * at construction, stops its animation and stops the shared AudioPlayer.
 */
package com.almerex.bigdata.activity;

import android.media.MediaPlayer;

import com.almerex.bigdata.mvp.AudioPlayer;

class TextPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    /**
     * Label restored on the button; unlike the listen listeners, the caller chooses it.
     */
    final String text;
    final AppBaseActivity activity;

    TextPlaybackCompletionListener(AppBaseActivity appBaseActivity, String str) {
        this.activity = appBaseActivity;
        this.text = str;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.soundButton.setType(2);
        activity.soundButton.setText(this.text);
        activity.soundButton.stopAnimation();
        AudioPlayer.getInstance().stop();
    }
}
