/*
 * A HandlerThread that receives PCM chunks from the record thread, encodes them with LameUtil and
 * appends the MP3 bytes to a file. enqueue copies each buffer into a synchronized pending list.
 * Each periodic AudioRecord notification, delivered on this thread's handler, encodes at most one
 * chunk. stopEncoding posts a flush message that drains what is left, flushes the encoder and
 * quits the looper, which ends the thread. start must run before getHandler or stopEncoding, which
 * otherwise throw IllegalStateException.
 */
package com.braviro.android.audio_utils;

import android.media.AudioRecord;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LameEncodeThread extends HandlerThread
        implements AudioRecord.OnRecordPositionUpdateListener {

    private static final int MSG_FLUSH = 1;
    private FileOutputStream output;
    private EncodeHandler handler;
    private byte[] mp3Buffer;

    /**
     * The list is synchronized because enqueue runs on the record thread while removal runs on
     * this handler thread.
     */
    private List<PcmChunk> pending = Collections
            .synchronizedList(new ArrayList<PcmChunk>());

    public LameEncodeThread(File file, int bufferSize)
            throws FileNotFoundException {
        super("DataEncodeThread");

        output = new FileOutputStream(file);
        // Example: with bufferSize 3840, the buffer is 7200 + 3840 * 2 * 1.25 = 16800 bytes.
        mp3Buffer = new byte[(int) (7200 + (bufferSize * 2 * 1.25))];
    }

    @Override
    public synchronized void start() {
        super.start();

        // getLooper blocks until the started thread has its looper ready, so the handler can only
        // be built after super.start().
        handler = new EncodeHandler(this.getLooper(), this);
    }

    private void checkStarted() {
        if (handler == null)
            throw new IllegalStateException();
    }

    /**
     * 停止编码
     */
    public void stopEncoding() {
        checkStarted();

        // The flush message is queued behind any notifications already waiting on the same looper.
        handler.sendEmptyMessage(MSG_FLUSH);
    }

    /**
     * 获取编码Handler
     */
    public Handler getHandler() {
        checkStarted();

        return handler;
    }

    @Override
    public void onMarkerReached(AudioRecord recorder) {
    }

    @Override
    public void onPeriodicNotification(AudioRecord recorder) {
        encodeNext();
    }

    /**
     * Returns the number of samples it encoded, or 0 when the queue is empty; the flush loop uses
     * that 0 to stop.
     */
    private int encodeNext() {
        int read = 0;
        if (pending.size() > 0) {
            PcmChunk chunk = pending.remove(0);
            short[] buffer = chunk.getSamples();
            read = chunk.getReadSize();

            // The same mono samples are passed as both buffer arguments.
            int encoded = LameUtil.encode(buffer, buffer, read, mp3Buffer);
            // If writing fails, the error is printed and that chunk's MP3 bytes are lost; encoding
            // continues with the next chunk.
            if (encoded > 0) {
                try {
                    output.write(mp3Buffer, 0, encoded);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return read;
    }

    private void flushEncoder() {
        int flushResult = LameUtil.flush(mp3Buffer);
        if (flushResult > 0) {
            try {
                output.write(mp3Buffer, 0, flushResult);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (output != null) {
                    try {
                        output.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                LameUtil.close();
            }
        }
    }

    public void enqueue(short[] buffer, int readSize) {
        pending.add(new PcmChunk(buffer, readSize));
    }

    /**
     * 待编码的PCM数据块
     */
    private class PcmChunk {
        private short[] samples;
        private int readSize;

        public PcmChunk(short[] buffer, int readSize) {
            // The buffer is cloned because RecordThread reuses one array for every read; without
            // the copy, later reads would overwrite queued data.
            this.samples = buffer.clone();
            this.readSize = readSize;
        }

        public short[] getSamples() {
            return samples;
        }

        public int getReadSize() {
            return this.readSize;
        }
    }

    /**
     * 编码Handler
     */
    private static class EncodeHandler extends Handler {
        private LameEncodeThread encoder;

        public EncodeHandler(Looper looper, LameEncodeThread encoder) {
            super(looper);
            this.encoder = encoder;
        }

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_FLUSH) {
                // Encodes every remaining chunk before the final flush, so audio queued after the
                // last notification still reaches the file.
                while (encoder.encodeNext() > 0)
                    ;
                // Drops any messages still queued for this handler, so none of them runs after the
                // flush.
                removeCallbacksAndMessages(null);
                encoder.flushEncoder();
                // Quitting the looper ends the thread, which lets AudioRecorder.start's join
                // return before a new recording begins.
                getLooper().quit();
                return;
            }
        }
    }
}
