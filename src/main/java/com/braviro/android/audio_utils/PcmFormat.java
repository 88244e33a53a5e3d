/*
 * Pairs each supported PCM sample width in bytes with its Android AudioFormat encoding constant.
 * AudioRecorder uses the width to convert buffer bytes to samples and the constant to create the
 * AudioRecord.
 */
package com.braviro.android.audio_utils;

import android.media.AudioFormat;

public enum PcmFormat {
    PCM_8BIT(1, AudioFormat.ENCODING_PCM_8BIT),
    PCM_16BIT(2, AudioFormat.ENCODING_PCM_16BIT);

    private int bytesPerSample;
    private int encoding;

    private PcmFormat(int bytesPerSample, int encoding) {
        this.bytesPerSample = bytesPerSample;
        this.encoding = encoding;
    }

    public int getBytesPerSample() {
        return bytesPerSample;
    }

    public int getEncoding() {
        return encoding;
    }
}
