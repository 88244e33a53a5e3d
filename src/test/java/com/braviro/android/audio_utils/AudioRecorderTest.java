/*
 * Robolectric tests of AudioRecorder and AudioRecorderFArtButton. The recorder reads PCM through
 * ShadowAudioRecord and writes MP3 through LameUtil's encoder thread, named DataEncodeThread. The
 * tests check the written MP3 frame header, a failed start followed by a good one, and a stop
 * followed at once by a new start. They also check what the button reports on repeated taps. The
 * @After hook clears the audio source and waits up to about 10 seconds (200 tries of 50 ms) for
 * every DataEncodeThread to end, because the encoder is static and shared between tests.
 */
package com.braviro.android.audio_utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.almerex.bigdata.R;
import com.almerex.bigdata.mvp.MediaCacheDirs;
import com.almerex.bigdata.widget.AudioRecorderFArtButton;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Microphone PCM (Robolectric's audio-record shadow) recorded to an MP3 file through LameUtil. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AudioRecorderTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** LameUtil's encoder is static: a recording still flushing would close the next test's. */
    @After
    public void waitForTheEncoder() throws Exception {
        // Drops any real-time source a test set, so the next test reads with the shadow's default
        // source.
        ShadowAudioRecord.clearSource();
        // Polls by thread name. It gives up after 200 tries without failing; the test that needs
        // the encoder gone asserts that itself.
        for (int i = 0; i < 200 && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> "DataEncodeThread".equals(t.getName())); i++) {
            Thread.sleep(50);
        }
    }

    @Test
    public void recordingWritesMp3Frames() throws Exception {
        File file = new File(folder.getRoot(), "voice.mp3");
        // The file lives in a TemporaryFolder, which JUnit deletes after the test.
        AudioRecorder recorder = new AudioRecorder(file);
        recorder.start();
        assertTrue(recorder.isRecording());
        // About one second of input before stopping, enough for the 1000 bytes the test waits for.
        Thread.sleep(1000);
        recorder.stop();
        assertFalse(recorder.isRecording());

        // The encoder finishes writing after stop returns, so the test polls for up to 10 seconds
        // until the file reaches 1000 bytes.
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

    /** Reads take as long as the samples last, as a real microphone's do. */
    private static void recordInRealTime() {
        // The source stands in for the microphone read.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] data, int offset, int size, boolean blocking) {
                try {
                    // The sleep lasts as long as the samples would at 44,100 Hz: a read of 4410
                    // shorts sleeps 4410 * 1000 / 44100 = 100 ms.
                    Thread.sleep(size * 1000L / 44100);
                } catch (InterruptedException e) {
                    // An interrupted read returns 0 samples.
                    return 0;
                }
                return size;
            }
        });
    }

    @Test
    public void aStartWhoseFileCannotBeOpenedLeavesTheRecorderIdle() throws Exception {
        recordInRealTime();
        File dir = new File(folder.getRoot(), "voice");
        // The parent folder "voice" does not exist yet, so the file cannot be opened for writing.
        AudioRecorder recorder = new AudioRecorder(new File(dir, "voice.mp3"));
        try {
            // start is expected to throw FileNotFoundException here; the catch lets the test go on
            // to check that the recorder is left idle.
            recorder.start();
        } catch (FileNotFoundException expected) {
        }
        assertFalse(recorder.isRecording());
        // Creating the folder lets a second start on the same recorder open the file.
        assertTrue(dir.mkdir());
        recorder.start();
        Thread.sleep(300);
        recorder.stop();
        // Calls the @After wait directly, so the encoder has finished writing before the file's
        // length is read.
        waitForTheEncoder();
        assertTrue(new File(dir, "voice.mp3").length() > 0);
    }

    @Test
    public void aRecordingStartedRightAfterStopFinishesBoth() throws Exception {
        recordInRealTime();
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Exceptions that reach no handler on any thread, such as the encoder's, are collected
        // here instead of being lost. The old handler is put back in the finally block.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        File file = new File(folder.getRoot(), "voice.mp3");
        AudioRecorder recorder = new AudioRecorder(file);
        try {
            recorder.start();
            Thread.sleep(500);
            recorder.stop();
            // The second start follows the stop at once, while the first recording's encoder may
            // still be flushing.
            recorder.start();
            Thread.sleep(500);
            recorder.stop();
            waitForTheEncoder();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // Comparing with "[]" prints any collected exceptions if the assertion fails.
        assertEquals("[]", crashes.toString());
        // Every encoder thread has ended, since waitForTheEncoder gave up without failing.
        assertFalse("an encoder never finished", Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> "DataEncodeThread".equals(t.getName())));
        byte[] mp3 = Files.readAllBytes(file.toPath());
        assertTrue("mp3 size " + mp3.length, mp3.length >= 1000);
        assertEquals(0xFF, mp3[0] & 0xFF);
    }

    @Test
    public void aTapWhileTheLastRecordingExistsStartsNothing() throws Exception {
        // Sets up the audio folder that the button writes its recording into.
        MediaCacheDirs.getInstance().initAudioDir();
        AudioRecorderFArtButton button = new AudioRecorderFArtButton(RuntimeEnvironment.getApplication());
        List<String> calls = new ArrayList<>();
        button.setAudioFinishRecordListener(new AudioRecorderFArtButton.ArtRecordCallback() {
            public void onRecordFinished(float seconds, String filePath) { calls.add("finished"); }
            public void onRecordError(String message) { calls.add("error"); }
        });
        // The button's inner view with id button takes the taps.
        View tap = button.findViewById(R.id.button);
        tap.performClick();
        tap.performClick(); // the recording is finished and its file kept
        tap.performClick(); // the file exists: the user is told to delete it first
        assertFalse(button.isRecording());
        // The fourth tap is also refused while the file exists, giving the second "error".
        tap.performClick();
        // Two taps finish one recording, and each later tap reports an error because the file is
        // still there.
        assertEquals("[finished, error, error]", calls.toString());
    }
}
