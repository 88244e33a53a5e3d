/*
 * On a playback error, resets the activity's soundButton to type 2 with the listen label, stops
 * its animation and releases the shared AudioPlayer.
 */
package com.almerex.bigdata.activity;

import android.media.MediaPlayer;

import com.almerex.bigdata.R;
import com.almerex.bigdata.mvp.AudioPlayer;

class ListenErrorListener implements MediaPlayer.OnErrorListener {
    final AppBaseActivity activity;

    ListenErrorListener(AppBaseActivity appBaseActivity) {
        this.activity = appBaseActivity;
    }

    public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        activity.soundButton.setType(2);
        activity.soundButton.setText(activity.getStringById(R.string.ar_listen));
        activity.soundButton.stopAnimation();
        AudioPlayer.getInstance().release();
        // Returning false tells MediaPlayer the error was not handled, so it also calls its
        // completion listener, if one is set.
        return false;
    }
}
