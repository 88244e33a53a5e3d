/*
 * Handles AudioRecorderFArtButton's messages on the looper it was created on: what 1 starts the
 * timer thread, and what 2 sets the volume icon from the recorder's volume at level 4.
 */
package com.almerex.bigdata.widget;

import android.os.Handler;
import android.os.Message;

class ArtRecordButtonHandler extends Handler {
    final AudioRecorderFArtButton owner;

    ArtRecordButtonHandler(AudioRecorderFArtButton paramAudioRecorderButton) {
        this.owner = paramAudioRecorderButton;
    }

    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 1:
                new Thread(this.owner.timerTask).start();
                break;
            case 2:
                this.owner.updateVolumeIcon(this.owner.recordManager.getVolume(4));
                break;

        }
    }
}
