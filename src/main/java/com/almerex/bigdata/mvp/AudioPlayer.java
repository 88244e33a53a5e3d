/*
 * Plays one audio URL at a time through a single shared MediaPlayer held by a lazily built
 * singleton. play and playWithProgress reset the player, set the source and prepare it
 * asynchronously. onPrepared then starts playback and, if a PlaybackListener was given, reports
 * the duration. stop and release both drop the player, so the next play builds a fresh one.
 */
package com.almerex.bigdata.mvp;

import android.media.MediaPlayer;

public class AudioPlayer implements MediaPlayer.OnPreparedListener {
    private boolean playing = false;
    private PlaybackListener listener;
    private static AudioPlayer instance;
    public MediaPlayer player;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    public boolean isPlaying() {
        return this.playing;
    }

    public void play(String url, MediaPlayer.OnCompletionListener onCompletionListener, MediaPlayer.OnErrorListener onErrorListener) {
        // The completion, error and prepared listeners are attached only when a new player is
        // built; while a player exists, the listeners passed in later calls are not used.
        if (player == null) {
            player = new MediaPlayer();
            player.reset();
            player.setAudioStreamType(3);
            player.setOnCompletionListener(onCompletionListener);
            player.setOnErrorListener(onErrorListener);
            player.setOnPreparedListener(this);
        }
        try {
            player.reset();
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
        }
    }

    public void playWithProgress(String url, MediaPlayer.OnCompletionListener onCompletionListener, MediaPlayer.OnErrorListener onErrorListener, PlaybackListener callback) {
        // Only this method assigns the listener, so it also stays in effect for later plain play
        // calls.
        this.listener = callback;
        if (player == null) {
            player = new MediaPlayer();
            player.reset();
            player.setAudioStreamType(3);
            player.setOnCompletionListener(onCompletionListener);
            player.setOnErrorListener(onErrorListener);
            player.setOnPreparedListener(this);
        }
        try {
            player.reset();
            player.setDataSource(url);
            player.prepareAsync();
            // playing turns true as soon as preparation is requested, before onPrepared runs.
            playing = true;
        } catch (Exception e) {
        }
    }

    public void stop() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
            playing = false;
        }
    }

    public void release() {
        if (player != null) {
            player.reset();
            player.release();
            // The player is reset and released, then dropped; the next play creates a new one.
            player = null;
            playing = false;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        if (mediaPlayer != null) {
            if (listener != null) {
                // The duration is in milliseconds, and integer division truncates it to seconds,
                // e.g. 65400 ms gives 65.
                listener.onDurationReady(player.getDuration() / 1000);
            }
            mediaPlayer.start();
            playing = true;
        }
    }

    public interface PlaybackListener {
        void onFinished();

        void onDurationReady(long seconds);

    }
}
