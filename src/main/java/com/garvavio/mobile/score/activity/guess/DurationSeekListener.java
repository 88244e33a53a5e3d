/*
 * Keeps RssConfigActivity.durationHours in step with the duration seek bar and redraws through
 * refreshDisplay. RssSubmitListener later sends this value.
 */
package com.garvavio.mobile.score.activity.guess;

import android.widget.SeekBar;

class DurationSeekListener implements SeekBar.OnSeekBarChangeListener {
    DurationSeekListener(RssConfigActivity activity) {
        this.activity = activity;
    }

    final RssConfigActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads seekBar.getProgress(), which equals the progress argument. The same copy runs
        // again when touch tracking stops.
        activity.durationHours = seekBar.getProgress();
        activity.refreshDisplay();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.durationHours = seekBar.getProgress();
        activity.refreshDisplay();
    }
}
