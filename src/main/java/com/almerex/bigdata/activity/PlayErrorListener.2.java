package com.almerex.bigdata.activity;

import android.media.MediaPlayer;

import com.almerex.bigdata.mvp.AudioPlayer;

class PlayErrorListener implements MediaPlayer.OnErrorListener {
    final PlayButtonClickListener owner;

    PlayErrorListener(PlayButtonClickListener playButtonClickListener) {
        this.owner = playButtonClickListener;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        PlayButtonClickListener playButtonClickListener = this.owner;
    	playButtonClickListener.activity.startSoundButton(playButtonClickListener.button);
        AudioPlayer.getInstance().release();
        return false;
    }
}
