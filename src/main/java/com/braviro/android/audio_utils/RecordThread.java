/*
 * Reads microphone PCM in a loop while the recorder's recording flag is set, queuing each read for
 * encoding and updating the recorder's volume. Once the flag clears, it stops and releases the
 * AudioRecord and then asks the encoder to flush. It works directly on AudioRecorder's
 * package-private fields.
 */
package com.braviro.android.audio_utils;

class RecordThread extends Thread {
    final AudioRecorder recorder;
    RecordThread(AudioRecorder r) {
        super();
        recorder = r;
    }
    @Override
    public void run() {
        // Runs this thread at urgent audio priority to reduce gaps between reads.
        android.os.Process.setThreadPriority(
            android.os.Process.THREAD_PRIORITY_URGENT_AUDIO);
        while (recorder.recording) {
            int read = recorder.audioRecord.read(recorder.buffer, 0,
                recorder.bufferSize);
            // A return of 0 or a negative error code is skipped, so only real data is queued and
            // measured.
            if (read > 0) {
                recorder.encoder.enqueue(recorder.buffer, read);
                computeVolume(recorder.buffer, read);
            }
        }
        recorder.audioRecord.stop();
        recorder.audioRecord.release();
        recorder.audioRecord = null;
        // Flushing is requested only after reading has stopped, so no chunk can be enqueued after
        // the encoder drains its queue.
        recorder.encoder.stopEncoding();
    }

    /**
     * 计算音量
     */
    private void computeVolume(short[] buffer, int readSize) {
        double amplitude = 0;
        for (int i = 0; i < readSize; i++) {
            amplitude += buffer[i] * buffer[i];
        }
        if (readSize > 0) {
            // Root mean square of the samples read. Example: samples 3 and -4 give (9 + 16) / 2 =
            // 12.5, whose square root 3.53 truncates to 3.
            recorder.volume = (int)Math.sqrt(amplitude / readSize);
        }
    }

}
