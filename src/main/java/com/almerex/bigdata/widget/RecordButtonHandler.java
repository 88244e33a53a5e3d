/*
 * Handles AudioRecorderButton's messages on the looper it was created on. 1 shows the dialog,
 * marks recording and starts the timer thread; 2 sets the dialog volume from level 7; 3 dismisses
 * the dialog; 444 reports recordSeconds and the output path to finishListener.
 */
package com.almerex.bigdata.widget;

import android.os.Handler;
import android.os.Message;

class RecordButtonHandler extends Handler {
    final AudioRecorderButton owner;

    RecordButtonHandler(AudioRecorderButton paramAudioRecorderButton) {
        this.owner = paramAudioRecorderButton;
    }

    public void handleMessage(Message paramMessage) {
        switch (paramMessage.what) {
            case 444:
                this.owner.finishListener.onRecordFinished(this.owner.recordSeconds,
                        this.owner.recordManager.getOutputPath());
                break;
            case 1:
                this.owner.recorder.show();
                // Set before the thread starts, since the timer task returns at once if recording
                // is false.
                this.owner.recording = true;
                new Thread(this.owner.timerTask).start();
                break;
            case 3:
                this.owner.recorder.dismiss();
                break;
            case 2:
                this.owner.recorder.updateVolume(this.owner.recordManager.getVolume(7));
                break;
            default:
                break;
        }
    }
}
