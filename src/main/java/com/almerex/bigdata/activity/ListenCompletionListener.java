/*
 * When playback ends, puts the activity's soundButton back to type 2 with the listen label, stops
 * its animation and stops the shared AudioPlayer.
 */
package com.almerex.bigdata.activity;

import android.media.MediaPlayer;

import com.almerex.bigdata.R;
import com.almerex.bigdata.mvp.AudioPlayer;

class ListenCompletionListener implements MediaPlayer.OnCompletionListener {
    final AppBaseActivity activity;

    ListenCompletionListener(AppBaseActivity appBaseActivity) {
        this.activity = appBaseActivity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.soundButton.setType(2);
        activity.soundButton.setText(activity.getStringById(R.string.ar_listen));
        activity.soundButton.stopAnimation();
        // AudioPlayer is a singleton, so this stops whatever it is playing.
        AudioPlayer.getInstance().stop();
    }
}
