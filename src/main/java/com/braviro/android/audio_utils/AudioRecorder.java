/*
 * Records mono 16-bit microphone PCM at 44100 Hz and passes it to a background LAME encoder that
 * writes MP3 to the given file. start() first waits for any earlier record and encode threads to
 * end. It then calls initRecorder to size the buffer, create the AudioRecord, set up LameUtil, and
 * start a LameEncodeThread that AudioRecord notifies every 160 frames. Finally a RecordThread
 * reads into the shared buffer while recording is true. stop() only clears that flag; RecordThread
 * then releases the AudioRecord and asks the encoder to flush.
 */
package com.braviro.android.audio_utils;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.InterruptedIOException;

public class AudioRecorder {

    private static final int SAMPLE_RATE = 44100;
    private static final int AUDIO_SOURCE = MediaRecorder.AudioSource.MIC;
    private static final int CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO;
    private static final PcmFormat ENCODING = PcmFormat.PCM_16BIT;

    private static final int CHANNEL_COUNT = 1;
    private static final int BITRATE = 32;
    private static final int LAME_QUALITY = 7;
    /**
     * Period in frames between AudioRecord notifications; each notification lets the encoder take
     * one queued chunk.
     */
    private static final int NOTIFY_PERIOD = 160;
    /**
     * Upper bound that getLevel clamps the volume to.
     */
    private static final int MAX_LEVEL = 2000;

    private File outputFile;

    /**
     * These fields are package-private because RecordThread reads and writes them directly.
     */
    AudioRecord audioRecord = null;

    boolean recording = false;

    int volume;

    int bufferSize;

    LameEncodeThread encoder;

    RecordThread recordThread;

    short[] buffer;

    /**
     * 录音机实例化
     *
     * @param file 生成MP3文件的保存地址
     */
    public AudioRecorder(File file) {
        outputFile = file;
    }

    /**
     * 开始录音
     */
    public void start() throws IOException {
        if (!recording) {
            // The last recording's thread and encoder use these fields and LameUtil until they end.
            if (recordThread != null) {
                try {
                    recordThread.join();
                    encoder.join();
                } catch (InterruptedException e) {
                    // The interrupt is turned into an InterruptedIOException so that start keeps
                    // its IOException signature.
                    throw new InterruptedIOException();
                }
                recordThread = null;
            }
            // initRecorder must run first because it creates the audioRecord that is started on
            // the next line.
            initRecorder();
            audioRecord.startRecording();
            recording = true;

            // The thread is created only after recording is true, since its read loop exits as
            // soon as the flag is false.
            recordThread = new RecordThread(this);
            recordThread.start();
        }
    }

    /**
     * 获取当前音量
     */
    public int getVolume() {
        return volume;
    }

    /**
     * 获取当前音量等级, 取值[0, MaxLevel]
     */
    public int getLevel() {
        // For example, a volume of 3500 gives 2000, and a volume of 800 is returned as it is.
        if (volume < MAX_LEVEL)
            return volume;
        return MAX_LEVEL;
    }

    /**
     * 获取最高音量
     */
    public int getMaxLevel() {
        return MAX_LEVEL;
    }

    /**
     * 结束录音
     */
    public void stop() {
        recording = false;
    }

    public boolean isRecording() {
        return recording;
    }

    private void initRecorder() throws IOException {
        bufferSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG,
                ENCODING.getEncoding());
        // Turns the byte count into samples, using 2 bytes per sample for PCM_16BIT.
        int bufferSamples = bufferSize / ENCODING.getBytesPerSample();

        // 缓冲区采样数向上取整为通知周期的整数倍
        if (bufferSamples % NOTIFY_PERIOD != 0) {
            // Example: 3584 bytes gives 1792 samples, and 1792 % 160 = 32, so 128 samples are
            // added. That makes 1920 samples, or 3840 bytes.
            bufferSamples += (NOTIFY_PERIOD - (bufferSamples % NOTIFY_PERIOD));
            bufferSize = bufferSamples * ENCODING.getBytesPerSample();
        }

        this.audioRecord = new AudioRecord(AUDIO_SOURCE, SAMPLE_RATE,
                CHANNEL_CONFIG, ENCODING.getEncoding(), bufferSize);

        // The short array is sized by the byte count, and RecordThread asks read for up to
        // bufferSize shorts, which this length allows.
        buffer = new short[bufferSize];

        LameUtil.init(SAMPLE_RATE, 1, SAMPLE_RATE, BITRATE, LAME_QUALITY);

        // Opening the output file can throw FileNotFoundException, which is an IOException and
        // reaches the caller of start.
        encoder = new LameEncodeThread(outputFile, bufferSize);
        encoder.start();

        // getHandler needs the encoder thread already started, so this call comes after
        // encoder.start(); notifications then run on the encoder's looper.
        audioRecord.setRecordPositionUpdateListener(encoder, encoder.getHandler());
        audioRecord.setPositionNotificationPeriod(NOTIFY_PERIOD);
    }

}
