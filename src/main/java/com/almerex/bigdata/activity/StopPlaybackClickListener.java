/*
 * Closes a dialog, first stopping the shared AudioPlayer when it is playing.
 */
package com.almerex.bigdata.activity;

import android.app.Dialog;
import android.view.View;

import com.almerex.bigdata.mvp.AudioPlayer;

class StopPlaybackClickListener implements View.OnClickListener {
    final AppBaseActivity activity;
    final Dialog dialog;

    StopPlaybackClickListener(AppBaseActivity appBaseActivity, Dialog dialog) {
        this.activity = appBaseActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Stop is skipped when nothing plays; the dismiss below runs either way, so the dialog
        // always closes.
        if (AudioPlayer.getInstance().isPlaying()) {
            AudioPlayer.getInstance().stop();
        }
        this.dialog.dismiss();
    }
}
