/*
 * Runs on its own thread while owner.recording is true, adding 0.1 to recordSeconds after each 100
 * ms sleep and posting message 2 for a volume update. After 5 s the count is about 5.0, and float
 * adding may drift slightly.
 */
package com.almerex.bigdata.widget;

class RecordTimerTask implements Runnable {
    final AudioRecorderButton owner;

    RecordTimerTask(AudioRecorderButton paramAudioRecorderButton) {
        this.owner = paramAudioRecorderButton;
    }

    public void run() {
        while (true) {
            if (!owner.recording) {
                return;
            }

            try {
                Thread.sleep(100L);
                owner.recordSeconds += 0.1F;
                owner.handler.sendEmptyMessage(2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
