/*
 * Runs on its own thread while the owner's record button is selected, adding 0.1 to recordSeconds
 * after each 100 ms sleep and posting message 2 so the handler refreshes the volume icon.
 */
package com.almerex.bigdata.widget;

class ArtRecordTimerTask implements Runnable {
    final AudioRecorderFArtButton owner;

    ArtRecordTimerTask(AudioRecorderFArtButton paramAudioRecorderButton) {
        this.owner = paramAudioRecorderButton;
    }

    public void run() {
        while (true) {
            if (!owner.recordButton.isSelected()) {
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
