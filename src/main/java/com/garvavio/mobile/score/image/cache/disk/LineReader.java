/*
 * Reads lines ending in LF or CR LF from a byte stream, locking on the stream so calls from
 * several threads do not interleave. Only CharsetConstants.CHARSET is accepted. readLine first
 * scans the buffered bytes; if no LF is found there, it copies them into a LineBuffer and refills
 * until an LF appears. When the stream ends before an LF, fill throws EOFException and the partial
 * line is not returned.
 */
package com.garvavio.mobile.score.image.cache.disk;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

class LineReader implements Closeable {
    final Charset charset;

    private static final byte CR = '\r';
    private static final byte LF = '\n';
    /**
     * The buffer. Null once the reader is closed.
     */
    private byte[] buf;
    /**
     * Unread bytes lie in buf from pos up to end.
     */
    private int pos;
    private int end;

    /**
     * Underlying input stream.
     */
    private final InputStream in;

    public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

    public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null)
            throw new NullPointerException();
        if (capacity < 0)
            throw new IllegalArgumentException("capacity <= 0");

        if (!charset.equals(CharsetConstants.CHARSET))
            throw new IllegalArgumentException("Unsupported encoding");
        this.in = in;
        this.charset = charset;
        buf = new byte[capacity];
    }

    public void close() throws IOException {
        synchronized (in) {
            if (buf != null) {
                buf = null;
                in.close();
            }
        }
    }

    public String readLine() throws IOException {
        synchronized (in) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }

            if (pos >= end) {
                fill();
            }
            for (int i = pos; i != end; ++i) {
                if (buf[i] == LF) {
                    // A CR is stripped only when it sits in this same buffer. For "ab\r\n" at pos
                    // 0, the LF is at i=3, so lineEnd is 2 and the line is "ab".
                    int lineEnd = (i != pos && buf[i - 1] == CR) ? i - 1 : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }

            // Sized for the leftover bytes plus room for 80 more.
            ByteArrayOutputStream out = new LineBuffer(this, (end - pos) + 80);
            for (; ; ) {
                out.write(buf, pos, end - pos);

                end = -1;
                fill();
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == LF) {
                        // When the LF is first in the refilled buffer, nothing more is written,
                        // and LineBuffer.toString removes a CR left at the end of the previous
                        // chunk.
                        if (i != pos)
                            out.write(buf, pos, i - pos);
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    private void fill() throws IOException {
        // read may return fewer bytes than buf.length; pos and end then cover only what arrived.
        int read = in.read(buf, 0, buf.length);
        if (read == -1)
            throw new EOFException();
        pos = 0;
        end = read;
    }
}
