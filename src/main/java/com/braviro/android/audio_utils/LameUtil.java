/*
 * Wraps one jump3r LameEncoder kept in static fields, so only one encoding can run at a time. Call
 * init, then encode as often as needed, then flush, then close; before init or after close the
 * encoder is null.
 */
package com.braviro.android.audio_utils;

import de.sciss.jump3r.lowlevel.LameEncoder;

import javax.sound.sampled.AudioFormat;

/**
 * LAME MP3 编码：init 设定参数，encode 编码一段 16 位 PCM，flush 写出最后的帧，close 释放编码器。
 * 编码由 jump3r (LAME 的 Java 移植) 完成。
 */
public class LameUtil {
    private static LameEncoder encoder;
    /**
     * encode reads this to size and interleave the PCM; it is 1 until init sets it.
     */
    private static int channels = 1;

    public static void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality) {
        channels = outChannel;
        // The input is signed 16-bit little-endian PCM (bigEndian is false), which is the byte
        // order encode writes.
        AudioFormat source = new AudioFormat(inSampleRate, 16, outChannel, true, false);
        encoder = new LameEncoder(source, outBitrate,
                outChannel == 1 ? LameEncoder.CHANNEL_MODE_MONO : LameEncoder.CHANNEL_MODE_JOINT_STEREO,
                quality, false);
        encoder.setFormat(source, new AudioFormat(outSampleRate, 16, outChannel, true, false));
    }

    /**
     * 编码 samples 个采样(单声道只用 left)，返回写入 mp3buf 的字节数。
     */
    public static int encode(short[] left, short[] right, int samples, byte[] mp3buf) {
        // Two bytes per sample per channel: 1152 stereo samples give 4608 bytes.
        byte[] pcm = new byte[samples * 2 * channels];
        for (int i = 0, p = 0; i < samples; i++) {
            pcm[p++] = (byte) left[i];
            pcm[p++] = (byte) (left[i] >> 8);
            if (channels == 2) {
                pcm[p++] = (byte) right[i];
                pcm[p++] = (byte) (right[i] >> 8);
            }
        }
        int chunk = encoder.getPCMBufferSize();
        byte[] out = new byte[encoder.getMP3BufferSize()];
        int written = 0;
        for (int off = 0; off < pcm.length; off += chunk) {
            int n = encoder.encodeBuffer(pcm, off, Math.min(chunk, pcm.length - off), out);
            // mp3buf must have room for all the encoded bytes, or arraycopy throws.
            System.arraycopy(out, 0, mp3buf, written, n);
            written += n;
        }
        return written;
    }

    public static int flush(byte[] mp3buf) {
        return encoder.encodeFinish(mp3buf);
    }

    public static void close() {
        if (encoder != null) {
            encoder.close();
            encoder = null;
        }
    }
}
