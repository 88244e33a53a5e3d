/*
 * Long-click handler that marks the press as long and starts recording; AudioRecorderButton's
 * touch handling reads that mark on release.
 */
package com.almerex.bigdata.widget;

import android.view.View;

class RecordLongClickListener implements View.OnLongClickListener {

    final AudioRecorderButton owner;

    RecordLongClickListener(AudioRecorderButton paramAudioRecorderButton) {
        this.owner = paramAudioRecorderButton;
    }

    public boolean onLongClick(View paramView) {
        owner.longPressed = true;
        owner.recordManager.startRecording();
        // Returning false leaves the long press unconsumed, so the View may still perform a click
        // on release.
        return false;
    }
}
