/*
 * Toggles playback of one audio URL from a button: each tap animates the button, then either stops
 * the shared AudioPlayer if it is playing or starts this URL with completion and error listeners
 * tied to this button.
 */
package com.almerex.bigdata.activity;

import android.view.View;
import android.widget.ImageButton;

import com.almerex.bigdata.mvp.AudioPlayer;

class PlayButtonClickListener implements View.OnClickListener {
    final String audioUrl;
    final ImageButton button;
    final AppBaseActivity activity;

    PlayButtonClickListener(AppBaseActivity appBaseActivity, ImageButton imageButton, String str) {
        this.activity = appBaseActivity;
        this.button = imageButton;
        this.audioUrl = str;
    }

    public void onClick(View view) {
        // Animated on every tap, before the play-or-stop choice.
        this.activity.startButtonAnimation(this.button);
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stop();
        } else {
            // Passing this lets both listeners reach the same button when playback ends or fails.
            AudioPlayer.getInstance().play(this.audioUrl, new PlayCompletionListener(this), new PlayErrorListener(this));
        }
    }
}
