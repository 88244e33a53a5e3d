package com.braviro.android.audio_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;

/** Microphone PCM (Robolectric's audio-record shadow) recorded to an MP3 file through LameUtil. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioRecorderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void recordingWritesMp3Frames() throws Exception {
        File file = new File(folder.getRoot(), "voice.mp3");
        AudioRecorder recorder = new AudioRecorder(file);
        recorder.start();
        assertTrue(recorder.isRecording());
        Thread.sleep(1000);
        recorder.stop();
        assertFalse(recorder.isRecording());

        long end = System.currentTimeMillis() + 10000;
        while (file.length() < 1000 && System.currentTimeMillis() < end) {
            Thread.sleep(100);
        }
        byte[] mp3 = Files.readAllBytes(file.toPath());
        assertTrue("mp3 size " + mp3.length, mp3.length >= 1000);
        // an MPEG audio frame header starts with 11 set sync bits; layer III is 01 in bits 2-1
        assertEquals(0xFF, mp3[0] & 0xFF);
        assertEquals(0xE0, mp3[1] & 0xE0);
        assertEquals(0x02, mp3[1] & 0x06);
        // MPEG-1 (version bits 11) at sample-rate index 0: the 44,100 Hz the recorder asks for
        assertEquals(0x18, mp3[1] & 0x18);
        assertEquals(0x00, mp3[2] & 0x0C);
    }
}
