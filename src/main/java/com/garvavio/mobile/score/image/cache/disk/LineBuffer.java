/*
 * Holds the bytes of a line that is longer than LineReader's buffer and decodes them with the
 * owner's charset, dropping one trailing CR.
 */
package com.garvavio.mobile.score.image.cache.disk;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

class LineBuffer extends ByteArrayOutputStream {
    final LineReader owner;

    LineBuffer(LineReader owner, int ExpectedSize) {
        super(ExpectedSize);
        this.owner = owner;
    }

    @Override
    public String toString() {
        // Example: count 5 with '\r' last gives length 4.
        int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
        try {
            return new String(buf, 0, length, owner.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e); // Since we control the charset this will never happen.
        }
    }
}
