/*
 * Keeps RssConfigActivity.startHour in step with the start-hour seek bar and redraws through
 * refreshDisplay. RssSubmitListener later sends this value.
 */
package com.garvavio.mobile.score.activity.guess;

import android.widget.SeekBar;

class StartHourSeekListener implements SeekBar.OnSeekBarChangeListener {
    StartHourSeekListener(RssConfigActivity activity) {
        this.activity = activity;
    }

    final RssConfigActivity activity;

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Reads seekBar.getProgress(), equal to the progress argument. The same copy repeats when
        // touch tracking stops.
        activity.startHour = seekBar.getProgress();
        activity.refreshDisplay();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        activity.startHour = seekBar.getProgress();
        activity.refreshDisplay();
    }
}
