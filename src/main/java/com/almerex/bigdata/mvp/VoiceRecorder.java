/*
 * Uses the AudioRecorder from the audio_utils library, not this package's class of the same name,
 * behind a lazily built singleton. startRecording creates the directory if it is absent, gives the
 * file a random UUID name, starts the encoder and reports onStarted. If anything throws, it
 * reports onCancelled instead. stopRecording stops the encoder, and cancelRecording also deletes
 * the current file.
 */
package com.almerex.bigdata.mvp;

import com.braviro.android.audio_utils.AudioRecorder;

import java.io.File;
import java.util.UUID;

/**
 * Records voice straight to an MP3 file with AudioRecorder.
 */
public class VoiceRecorder {
    private boolean recording = false;
    private VoiceListener listener;
    private String dir;
    private AudioRecorder encoder;
    private static VoiceRecorder instance;
    private File file;

    public void setListener(VoiceListener recordListener) {
        this.listener = recordListener;
    }

    /**
     * Once the instance exists, the dir from later calls is ignored.
     */
    public static VoiceRecorder getInstance(String dir) {
        if (instance == null) {
            synchronized (VoiceRecorder.class) {
                instance = new VoiceRecorder(dir);
            }
        }
        return instance;
    }

    public VoiceRecorder(String dir) {
        this.dir = dir;
    }

    public void startRecording() {
        try {
            // recording stays false if the encoder fails to start, so getVolume then returns 1.
            this.recording = false;
            File directory = new File(dir);
            if (!directory.exists()) {
                directory.mkdir();
            }
            String fileName = newFileName();
            file = new File(directory, fileName);
            if (file != null) {
                encoder = new AudioRecorder(file);
                encoder.start();
                this.recording = true;
                if (listener != null) {
                    listener.onStarted();
                }
            } else {
                if (listener != null) {
                    listener.onCancelled();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onCancelled();
            }
        }
    }

    public int getVolume(int max) {
        if (this.recording) {
            try {
                // Scales the encoder's reading against 32768, e.g. max 7 and a reading of 8192
                // give 1.
                return max * encoder.getVolume() / 32768;
            } catch (Exception e) {
                return 1;
            }
        }
        return 1;
    }

    public void stopRecording() {
        if (encoder != null) {
            encoder.stop();
        }
    }

    public void cancelRecording() {
        if (encoder != null) {
            encoder.stop();
        }
        // file still points to the latest recording after stop, so only that file is removed.
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    public String getOutputPath() {
        // Returns an empty string until the first startRecording assigns a file.
        if (file != null) {
            return file.getAbsolutePath();
        } else {
            return "";
        }
    }


    private String newFileName() {
        return UUID.randomUUID().toString() + ".mp3";
    }

    public interface VoiceListener {

        void onStarted();

        void onStopped();

        void onCancelled();
    }
}
