package com.almerex.bigdata.activity;

import android.media.MediaPlayer;

import com.almerex.bigdata.mvp.AudioPlayer;

class PlayCompletionListener implements MediaPlayer.OnCompletionListener {
    final PlayButtonClickListener owner;

    PlayCompletionListener(PlayButtonClickListener playButtonClickListener) {
        this.owner = playButtonClickListener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        PlayButtonClickListener playButtonClickListener = this.owner;
    	playButtonClickListener.activity.startSoundButton(playButtonClickListener.button);
        AudioPlayer.getInstance().stop();
    }
}
