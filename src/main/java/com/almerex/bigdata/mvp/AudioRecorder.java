/*
 * Records microphone audio into a new, uniquely named file inside a given directory, through a
 * lazily built singleton. startRecording creates the directory if it is absent, builds and starts
 * a MediaRecorder with MPEG-4 output and AAC encoding, then notifies the RecordListener. getVolume
 * scales the current peak amplitude while recording is on. stopRecording releases the recorder,
 * and cancelRecording also deletes the file at the last output path.
 */
package com.almerex.bigdata.mvp;

import android.media.MediaRecorder;
import android.os.Build;

import java.io.File;
import java.util.UUID;

public class AudioRecorder {
    private String dir;
    private boolean recording = false;
    private static AudioRecorder instance;
    private MediaRecorder recorder;
    private String outputPath;
    private RecordListener listener;
    private int format = 1;

    public void setRecordListener(RecordListener recordListener) {
        this.listener = recordListener;
    }

    /**
     * Once the instance exists, the dir passed on later calls is ignored.
     */
    public static AudioRecorder getInstance(String dir) {
        if (instance == null) {
            synchronized (AudioRecorder.class) {
                instance = new AudioRecorder(dir);
            }
        }
        return instance;
    }

    public AudioRecorder(String dir) {
        this.dir = dir;
    }

    public void startRecording() {
        try {
            // recording becomes true only after start succeeds; any exception is printed, leaves
            // it false and skips the listener.
            this.recording = false;
            File directory = new File(dir);
            if (!directory.exists()) {
                directory.mkdir();
            }
            String fileName = newFileName();
            File audioFile = new File(directory, fileName);
            outputPath = audioFile.getAbsolutePath();
            recorder = new MediaRecorder();
            recorder.setOutputFile(audioFile.getAbsolutePath());
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            if (Build.VERSION.SDK_INT >= 10) {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            } else {
                recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            }
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.prepare();
            recorder.start();
            this.recording = true;
            if (listener != null) {
                listener.onStarted();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public int getVolume(int max) {
        if (this.recording) {
            try {
                // getMaxAmplitude reports a 16-bit peak of at most 32767, so the result runs from
                // 0 to just under max, e.g. max 7 and peak 16384 give 3.
                return max * recorder.getMaxAmplitude() / 32768;
            } catch (Exception e) {
                return 1;
            }
        }
        return 1;
    }

    public void stopRecording() {
        // If stop throws, as MediaRecorder does when stopped right after starting, the recorder is
        // still released and dropped.
        if (recorder != null) {
            try {
                recorder.stop();
                recorder.release();
                recorder = null;
            } catch (Exception e) {
                recorder.release();
                recorder = null;
            }
        }
    }

    public void cancelRecording() {
        stopRecording();
        // outputPath keeps the most recent file's path after stop, so cancel deletes that file.
        if (outputPath != null) {
            File file = new File(outputPath);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    public String getOutputPath() {
        return outputPath;
    }

    public String newFileName() {
        return UUID.randomUUID().toString() + ".mp3";
    }

    public interface RecordListener {
        void onStarted();
    }
}
